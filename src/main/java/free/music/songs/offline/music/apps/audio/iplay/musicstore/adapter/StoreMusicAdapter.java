/*
 * Binds songs to PlayingMusicHolder rows built from PlayingItemBinding2 and marks the row of the
 * current track, using the playing id, flag and selectable value kept by AbstractMusicAdapter.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayingItemBinding2;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.holder.AbstractMusicHolder;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.holder.PlayingMusicHolder;

public class StoreMusicAdapter extends AbstractMusicAdapter {
    @Override
    public AbstractMusicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PlayingMusicHolder holder = new PlayingMusicHolder(PlayingItemBinding2.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void bindItem(AbstractMusicHolder holder, int position) {
        super.bindItem(holder, position);
        holder.setData(items.get(position));
        // A row is marked only while playback runs and its id matches: with playingId 42 and
        // isPlaying true only music 42 is marked, with isPlaying false none is.
        holder.setPlaying(isPlaying && playingId == items.get(position).getMusicId(), selectable);
    }
}
