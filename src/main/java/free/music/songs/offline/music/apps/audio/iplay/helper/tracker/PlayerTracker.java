package free.music.songs.offline.music.apps.audio.iplay.helper.tracker;

import android.content.Context;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.helper.NetworkUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;

/**
 * Measures how long songs of one source are listened to online. track() names the song,
 * setStartTime() opens an interval (-1 clears it) and finish() adds the interval to the source's
 * total time and play count in the preferences.
 */
public class PlayerTracker {

    private final String source;
    private Music music;
    private long startTime = -1L;

    PlayerTracker(String source) {
        this.source = source;
    }

    /** Streams are only tracked while online. */
    public boolean isEnabled(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /** Closes the interval of the previous song, then follows this one (null stops tracking). */
    public void track(Music music, Context context) {
        finish();
        this.music = music;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void finish() {
        if (music != null && startTime > 0) {
            long played = Math.max(0L, System.currentTimeMillis() - startTime);
            PrefsUtils.putLong("TRACK_TIME_" + source, PrefsUtils.getLong("TRACK_TIME_" + source, 0L) + played);
            PrefsUtils.putInt("TRACK_COUNT_" + source, PrefsUtils.getInt("TRACK_COUNT_" + source, 0) + 1);
        }
        startTime = -1L;
    }
}
