/*
 * Lists IndexedRunnable entries as icon-and-text rows: onCreateViewHolder builds an IconTextHolder
 * linked to this adapter, and bindItem runs the base binding before giving the holder the entry at
 * that position.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.databinding.MenuItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.holder.IconTextHolder;
import free.music.songs.offline.music.apps.audio.iplay.data.IndexedRunnable;

public class MusicStoreListAdapter extends BaseRecyclerAdapter<IconTextHolder, IndexedRunnable> {
    @Override
    public IconTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false because RecyclerView attaches it itself.
        IconTextHolder iconTextHolder = new IconTextHolder(MenuItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
        iconTextHolder.setAdapter(this);
        return iconTextHolder;
    }

    @Override
    public void bindItem(IconTextHolder holder, int position) {
        super.bindItem(holder, position);
        holder.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return items == null ? 0 : items.size();
    }
}
