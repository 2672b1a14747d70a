/*
 * Base for song-list adapters: stores the current track id and whether it plays, for subclasses to
 * read when binding rows, and removes songs with a row-removal notice.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter;

import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.holder.AbstractMusicHolder;

public abstract class AbstractMusicAdapter extends BaseRecyclerAdapter<AbstractMusicHolder, Music> {
    protected long playingId = -1L;
    protected boolean isPlaying;

    /**
     * Removes the first equal entry and animates only that row; a song not in the list is ignored.
     */
    public void removeMusic(Music music) {
        if (items.contains(music)) {
            int position = items.indexOf(music);
            items.remove(music);
            notifyItemRemoved(position);
        }
    }

    /**
     * Only stores the values; rows show them after their next bind.
     */
    public void setPlayingState(long playingId, boolean isPlaying, boolean selectable) {
        this.playingId = playingId;
        this.isPlaying = isPlaying;
        this.selectable = selectable;
    }
}
