package free.music.songs.offline.music.apps.audio.iplay.base;

/**
 * A no-argument, no-result action with a single method, call().
 */
public interface Callback {
    void call();
}
