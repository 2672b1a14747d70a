/*
 * Adapter over Music rows that inflates ItemLikeBinding for each row and leaves all binding to
 * LikeMusicManagerHolder.setData. Overriding onCreateDefViewHolder replaces BaseQuickAdapter's
 * layout-id inflation, so no layout id is passed in.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemLikeBinding;
import free.music.songs.offline.music.apps.audio.iplay.like.holder.LikeMusicManagerHolder;

import java.util.List;

public class LikeMusicManagerAdapter extends LikeManagerAdapter<Music, LikeMusicManagerHolder> {

    /**
     * The raw list is accepted unchecked; its elements must be Music, because convert receives
     * each one as Music.
     */
    public LikeMusicManagerAdapter(List list) {
        super(list);
    }

    @Override
    protected LikeMusicManagerHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected LikeMusicManagerHolder createHolder(ViewGroup parent, int viewType) {
        ItemLikeBinding binding = ItemLikeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LikeMusicManagerHolder(binding);
    }

    @Override
    protected void convert(LikeMusicManagerHolder holder, Music musicEntity) {
        bindMusic(holder, musicEntity);
    }

    protected void bindMusic(LikeMusicManagerHolder holder, Music musicEntity) {
        holder.setData(musicEntity);
    }
}
