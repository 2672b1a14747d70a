/*
 * Abstract BaseQuickAdapter base whose rows are DownloadItem data bound to LikeManagerHolder
 * holders; the package-private constructor just forwards the data list.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import free.music.songs.offline.music.apps.audio.iplay.data.DownloadItem;
import free.music.songs.offline.music.apps.audio.iplay.like.holder.LikeManagerHolder;

import java.util.List;

public abstract class LikeManagerAdapter<T extends DownloadItem, K extends LikeManagerHolder>
        extends BaseQuickAdapter<T, K> {

    LikeManagerAdapter(List<T> data) {
        super(data);
    }
}
