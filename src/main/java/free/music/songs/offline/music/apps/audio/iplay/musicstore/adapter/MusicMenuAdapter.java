/*
 * Turns a list of IndexedRunnable entries into menu rows: every row, whatever its view type, is a
 * MenuViewHolder inflated from MenuItemBinding2, and convert hands each entry to the holder to
 * display.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import free.music.songs.offline.music.apps.audio.iplay.databinding.MenuItemBinding2;
import free.music.songs.offline.music.apps.audio.iplay.data.IndexedRunnable;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.holder.MenuViewHolder;

import java.util.List;

public class MusicMenuAdapter extends BaseQuickAdapter<IndexedRunnable, MenuViewHolder> {
    /**
     * The raw list goes straight to BaseQuickAdapter as the row data.
     */
    public MusicMenuAdapter(List data) {
        super(data);
    }

    @Override
    protected MenuViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(MenuItemBinding2.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    protected void convert(MenuViewHolder holder, IndexedRunnable item) {
        holder.setData(item);
    }
}
