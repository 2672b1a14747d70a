/*
 * Business subscriber that carries one Music object. The object is fixed at construction and only
 * readable through getMusic, so code holding the subscriber can reach the track it was built for.
 */
package free.music.songs.offline.music.apps.audio.iplay.callback;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;

/**
 * 携带 Music 的订阅器
 *
 */

public class MusicEvent<T> extends BusinessSubscriber<T> {
    private Music music;

    public MusicEvent(Music music) {
        this.music = music;
    }

    public Music getMusic() {
        return music;
    }
}
