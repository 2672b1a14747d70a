/*
 * List entry that only carries the view type given to its constructor.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TypedItem implements MultiItemEntity {
    /**
     * transient leaves the type out of Java serialization.
     */
    private transient int itemType;

    public TypedItem(int itemType) {
        this.itemType = itemType;
    }

    @Override public int getItemType() {
        return itemType;
    }
}
