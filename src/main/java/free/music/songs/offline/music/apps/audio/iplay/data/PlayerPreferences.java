package free.music.songs.offline.music.apps.audio.iplay.data;

import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;

/**
 * Player choices kept in the default preferences.
 */
public class PlayerPreferences {

    /**
     * YouTube songs play in the app's own player unless this is turned off.
     */
    public static boolean isInAppPlayerEnabled() {
        return PrefsUtils.getBoolean("IN_APP_PLAYER_ENABLED", true);
    }

    /**
     * A song added to the favourites counts toward the rating prompt.
     */
    public static void recordFavoriteAdded() {
        AppSettings.countFavoriteForScore();
    }
}
