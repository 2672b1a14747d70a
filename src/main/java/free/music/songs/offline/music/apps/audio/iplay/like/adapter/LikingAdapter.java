/*
 * Adapter over Music rows, each inflated from LikingHolderBinding into a LikingMusicHolder that
 * does all binding through setData; removeMusic removes an entry from the backing data.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.databinding.LikingHolderBinding;
import free.music.songs.offline.music.apps.audio.iplay.like.holder.LikingMusicHolder;

public class LikingAdapter extends BaseQuickAdapter<Music, LikingMusicHolder> {

    public LikingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected LikingMusicHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected LikingMusicHolder createHolder(ViewGroup parent, int viewType) {
        LikingHolderBinding binding = LikingHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LikingMusicHolder(binding);
    }

    @Override
    protected void convert(LikingMusicHolder holder, Music musicEntity) {
        bindMusic(holder, musicEntity);
    }

    protected void bindMusic(LikingMusicHolder holder, Music musicEntity) {
        holder.setData(musicEntity);
    }

    public boolean removeMusic(Music music) {
        // Returns true only when the data list exists, the song is non-null, present and actually
        // removed. Only the first equal entry goes, and the adapter is not notified, so the caller
        // must refresh the list.
        return mData != null && music != null && mData.contains(music) && mData.remove(music);
    }
}
