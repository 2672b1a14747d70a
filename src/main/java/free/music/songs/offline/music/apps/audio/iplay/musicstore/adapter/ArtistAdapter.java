/*
 * Shows artists in a RecyclerView: each row is an ArtistHolder inflated from its binding and
 * linked to this adapter, then filled with the artist at its position. The adapter also carries a
 * selectable flag and a selected artist id that callers set and read.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ArtistHolderBinding;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Artist;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.holder.ArtistHolder;

public class ArtistAdapter extends BaseRecyclerAdapter<ArtistHolder, Artist> {
    @Override
    public ArtistHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ArtistHolder artistHolder = new ArtistHolder(ArtistHolderBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
        artistHolder.setAdapter(this);
        return artistHolder;
    }

    @Override
    public void bindItem(ArtistHolder holder, int position) {
        super.bindItem(holder, position);
        holder.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Drops the first equal artist but sends no change notice, so the caller must refresh the
     * list.
     */
    public void removeArtist(Artist artist) {
        if (items.contains(artist)) {
            items.remove(artist);
        }
    }

    @Override
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public boolean isSelectable() {
        return selectable;
    }

    /**
     * Only stored and returned here; it is 0 until set.
     */
    private long selectedId;

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    public long getSelectedId() {
        return selectedId;
    }
}
