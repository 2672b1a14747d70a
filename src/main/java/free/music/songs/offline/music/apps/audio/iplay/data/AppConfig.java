package free.music.songs.offline.music.apps.audio.iplay.data;

import free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;

/**
 * Remote switches of the main page, kept in the default preferences where the backend config
 * (UpdateInfo, RatingConfig) is saved.
 */
public class AppConfig {

    /**
     * The quit dialog shows at most once a day.
     */
    private static final long QUIT_RECOMMEND_INTERVAL = 24 * 3600 * 1000L;
    /**
     * Plays, or favourites, before the score prompt is offered.
     */
    private static final int SCORE_PLAY_COUNT = 10;
    private static final int SCORE_FAVORITE_COUNT = 3;

    /**
     * Only when the backend asks for it and a newer version exists.
     */
    public static boolean isForceUpdateEnabled() {
        return PrefsUtils.getBoolean("FORCE_UPDATE", false)
                && AppSettings.isAppOutdated(AppContextHolder.getAppContext());
    }

    public static boolean isForceExit() {
        return PrefsUtils.getBoolean("FORCE_EXIT", false);
    }

    public static boolean isUpdateLikeText() {
        return PrefsUtils.getBoolean("UPDATE_LIKE_TEXT", false);
    }

    /**
     * The rating switch from the backend, until the user has rated.
     */
    public static boolean isRateEnabled() {
        return PrefsUtils.getBoolean("score_switch", false) && !PrefsUtils.getBoolean("already_score", false);
    }

    public static boolean isQuitRecommendEnabled() {
        return PrefsUtils.getBoolean("QUIT_RECOMMEND", true)
                && System.currentTimeMillis() - PrefsUtils.getLong("QUIT_RECOMMEND_TIME", 0L) > QUIT_RECOMMEND_INTERVAL;
    }

    /**
     * Offered once, to users who have not rated, after enough plays or favourites.
     */
    public static boolean shouldShowScoreDialog() {
        if (PrefsUtils.getBoolean("already_score", false) || PrefsUtils.getBoolean("score_record_count", false)) {
            return false;
        }
        return AppSettings.getPlayScore() >= SCORE_PLAY_COUNT || AppSettings.getFavoriteScore() >= SCORE_FAVORITE_COUNT;
    }

    public static boolean isDownloadAllowed() {
        return AppSettings.isDownloadAllowed();
    }
}
