/*
 * Top-level expandable group header that shows a string resource as its title, with
 * MultiItemEntity children.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExpandableHeaderItem extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity {

    public int subtype;
    public int titleRes;

    public ExpandableHeaderItem(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override public int getItemType() {
        // The fixed type -2 tells headers apart from the TypedItem rows. Level 0 marks them as
        // top-level.
        return -2;
    }


    @Override
    public int getLevel() {
        return 0;
    }
}
