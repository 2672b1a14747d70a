package free.music.songs.offline.music.apps.audio.iplay.play;

import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;

/**
 * Counts playback events in the preferences.
 */
public class PlayStatistics {

    /** Number of times playback was paused or stopped. */
    public static void onPlayPaused() {
        PrefsUtils.putInt("PLAY_PAUSED_COUNT", PrefsUtils.getInt("PLAY_PAUSED_COUNT", 0) + 1);
    }
}
