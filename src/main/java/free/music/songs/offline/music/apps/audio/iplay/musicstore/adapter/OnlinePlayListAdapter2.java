/*
 * Shows a plain, non-draggable list of Music items, each bound by a MusicInfoHolder that uses the
 * ItemLikeBinding row layout. Both bind entry points cast the holder and pass it to
 * bindViewHolder, which runs the base binding and then sets the row's data.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemLikeBinding;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.holder.MusicInfoHolder;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;

public class OnlinePlayListAdapter2 extends BaseRecyclerAdapter<BaseViewHolder2, Music> {

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        bindViewHolder((MusicInfoHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MusicInfoHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MusicInfoHolder createHolder(ViewGroup parent, int viewType) {
        MusicInfoHolder holder = new MusicInfoHolder(ItemLikeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // Gives the holder a reference to this adapter so the row can reach it later.
        holder.setAdapter(this);
        return holder;
    }

    public void bindViewHolder(final MusicInfoHolder holder, int position) {
        // Goes to the base bindItem, because this class's bindItem override would recurse into
        // this method.
        super.bindItem(holder, position);
        holder.setData(items.get(position));
    }
}
