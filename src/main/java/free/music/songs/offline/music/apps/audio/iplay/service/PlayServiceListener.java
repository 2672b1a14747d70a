package free.music.songs.offline.music.apps.audio.iplay.service;

import com.free.music.lite.player.MusicPlayer;

import free.music.songs.offline.music.apps.audio.iplay.constant.PlayMode;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;

/**
 * What PlayService tells the screens bound to it (PlayService.addListener). Called on the main
 * thread.
 */
public interface PlayServiceListener {

    /** A new song became current (it starts preparing, or the queue moved without playing). */
    void onMusicChanged(Music music);

    void onPlayModeChanged(PlayMode mode);

    /** The player started or resumed; the state is now PLAYING. */
    void onPlaybackStarted();

    /** Playback paused, by the user or while preparing. */
    void onPlaybackPaused();

    /** Playback stopped; the state is now IDLE. */
    void onPlaybackStopped();

    /** The periodic tick while playing, and a seek: the position in ms. */
    void onProgressUpdated(int progress);

    /** How much of the stream is buffered, in percent. */
    void onBufferingUpdate(int percent);

    /** The player's info codes, e.g. 701/702 for buffering start and end. */
    void onPlayerInfo(MusicPlayer player, int what, int extra);

    /** The queue was cleared; there is no current song. */
    void onPlaybackReset();

    /** The queue was loaded or lost songs. */
    void onPlayListChanged();

    /** The current song started preparing. */
    void onPrepareStart();

    /** The current song is prepared. */
    void onPrepareFinished();

    /**
     * For screens that follow the player itself (PlayService.addStateListener): told when the
     * player is stopped and its resources are let go.
     */
    interface PlayStateListener {
        void onPlayerStopped();
    }
}
