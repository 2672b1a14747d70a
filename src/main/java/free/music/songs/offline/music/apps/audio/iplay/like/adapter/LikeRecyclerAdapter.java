/*
 * Adapter for the selectable list in LitePlayListLikeAllActivity. Each row inflates
 * ItemLikeBinding into a LikeEntityHolder that is given this adapter. Both bind entry points run
 * the base bindItem and then hand the MusicEntity at that position to the holder; the fragment
 * handles selection toggling.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemLikeBinding;
import free.music.songs.offline.music.apps.audio.iplay.like.holder.LikeEntityHolder;

public class LikeRecyclerAdapter extends BaseRecyclerAdapter {

    @Override
    public void bindItem(BaseViewHolder2 holder, int i) {
        // The cast holds because onCreateViewHolder only ever creates LikeEntityHolder instances.
        bindLikeHolder((LikeEntityHolder) holder, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLikeHolder((LikeEntityHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLikeHolder(parent, viewType);
    }

    public LikeEntityHolder createLikeHolder(ViewGroup parent, int viewType) {
        ItemLikeBinding binding = ItemLikeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        LikeEntityHolder holder = new LikeEntityHolder(binding);
        holder.setAdapter(this);
        return holder;
    }

    public void bindLikeHolder(LikeEntityHolder holder, int position) {
        // Calls the superclass bindItem rather than the override, so binding does not loop back
        // into bindLikeHolder. The items list must hold MusicEntity objects for the cast below.
        super.bindItem(holder, position);
        MusicEntity item = (MusicEntity)this.items.get(position);
        holder.setData(item);
    }
}
