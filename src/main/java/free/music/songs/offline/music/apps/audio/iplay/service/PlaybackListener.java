package free.music.songs.offline.music.apps.audio.iplay.service;

/**
 * State changes of the alarm tone playback in AlarmService.
 */
public interface PlaybackListener {

    void onPlaybackStarted();

    void onPlaybackPaused();

    void onPlaybackStopped();

    void onPlaybackError();
}
