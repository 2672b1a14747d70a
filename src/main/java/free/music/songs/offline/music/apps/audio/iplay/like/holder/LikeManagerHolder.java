/*
 * Base for rows that show a DownloadItem subtype with ItemLikeBinding; it adds no behavior, and
 * its package-private constructor keeps subclasses in this package.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.holder;

import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemLikeBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.helper.BaseQuickHolder;
import free.music.songs.offline.music.apps.audio.iplay.data.DownloadItem;

public abstract class LikeManagerHolder<D extends DownloadItem> extends BaseQuickHolder<D, ItemLikeBinding> {

    LikeManagerHolder(ItemLikeBinding binding) {
        super(binding);
    }
}
