package free.music.songs.offline.music.apps.audio.iplay.ads.b;

/**
 * registry base class
 *
 */
public abstract class AdsRegistry<K, T> {
}
