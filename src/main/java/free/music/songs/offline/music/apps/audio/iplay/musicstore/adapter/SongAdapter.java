/*
 * Binds downloadable song rows for a RecyclerView on top of AbstractMusicAdapter. It inflates a
 * DownloadableMusicHolder for every row and marks which row is currently playing.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import free.music.songs.offline.music.apps.audio.iplay.databinding.DownloadItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.holder.AbstractMusicHolder;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.holder.DownloadableMusicHolder;

public class SongAdapter extends AbstractMusicAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, so the cast to AbstractMusicHolder matches what
        // was created.
        bindItem((AbstractMusicHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AbstractMusicHolder createHolder(ViewGroup parent, int viewType) {
        AbstractMusicHolder holder = new DownloadableMusicHolder(
                DownloadItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        ((DownloadableMusicHolder)holder).setAdapter(this);
        return holder;
    }

    @Override
    public void bindItem(AbstractMusicHolder holder, int position) {
        super.bindItem(holder, position);
        holder.setData(items.get(position));
        // A row is marked playing only when playback is on and its music id equals playingId. For
        // example, with isPlaying true and playingId 7, only the item whose id is 7 is marked;
        // when isPlaying is false, no row is.
        holder.setPlaying(isPlaying && playingId == items.get(position).getMusicId().longValue(), selectable);
    }
}
