/*
 * DataHolder specialised to Music, so the track is read through the inherited public data field.
 */
package free.music.songs.offline.music.apps.audio.iplay.event;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;

public class MusicEvent extends DataHolder<Music> {
    public MusicEvent(Music music) {
        super(music);
    }
}
