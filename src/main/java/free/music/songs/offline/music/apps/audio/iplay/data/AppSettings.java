package free.music.songs.offline.music.apps.audio.iplay.data;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.SystemUtils;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineMusicBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Feature flags and settings. Everything lives in the default preferences (PrefsUtils): the
 * settings screen writes the switches, the backend config (AdShieldManager) writes DOWN_ENABLE
 * and the shield switch, and the services listen to the same file.
 */
public class AppSettings {

    private static final String KEY_DOWN_ENABLE = "DOWN_ENABLE";
    private static final String KEY_WIFI_DOWNLOAD_ONLY = "WIFI_DOWNLOAD_ONLY";
    private static final String KEY_VIDEO_WIFI_ONLY = "VIDEO_WIFI_ONLY";
    private static final String KEY_STREAM_LIKE_AUTO_QUALITY = "STREAM_LIKE_AUTO_QUALITY";
    private static final String KEY_LOCK_SCREEN = "settings_safe_lock_key";
    private static final String KEY_HEADSET = "settings_headset_key";
    private static final String KEY_FLOAT_WINDOW = "settings_float_window_key";
    private static final String KEY_SHIELD_DOWNLOAD_SWITCH = "PREFS_KEY_SHIELD_DOWNLOAD_SWITCH";
    private static final String KEY_PACKAGE_NAME = "PACKAGE_NAME";
    private static final String KEY_LATEST_VERSION_CODE = "LATEST_VERSION_CODE";
    private static final String KEY_YOUTUBE_API_KEYS = "YOUTUBE_API_KEYS";
    private static final String KEY_DEPRECATED_API_KEYS = "YOUTUBE_DEPRECATED_API_KEY";
    private static final String KEY_NOTIFICATION_RECORD = "NO_NETWORK_NOTIFICATION_RECORD";
    private static final String KEY_GUID = "GUID";
    private static final String KEY_ALREADY_SCORE = "already_score";
    private static final String KEY_SCORE_PLAY_COUNT = "SCORE_PLAY_COUNT";
    private static final String KEY_SCORE_FAVORITE_COUNT = "SCORE_FAVORITE_COUNT";
    private static final String KEY_LOCAL_MUSIC_SCANNED = "LOCAL_MUSIC_SCANNED";
    private static final String KEY_SAMPLE_VIDEOS = "SAMPLE_VIDEOS";
    private static final String KEY_FLOAT_PERMISSION_REQUEST = "FLOAT_PERMISSION_REQUEST";

    public static boolean getBoolean(String key, boolean defValue) {
        return PrefsUtils.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        PrefsUtils.putBoolean(key, value);
    }

    public static int getInt(String key, int defValue) {
        return PrefsUtils.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        PrefsUtils.putInt(key, value);
    }

    /**
     * Keeps the value of the last float-window permission request.
     */
    public static void saveFloatPermissionRequest(String value) {
        PrefsUtils.putString(KEY_FLOAT_PERMISSION_REQUEST, value);
    }

    /**
     * Remote flag written from the backend's channel config.
     */
    public static boolean isDownloadAllowed() {
        return PrefsUtils.getBoolean(KEY_DOWN_ENABLE, false);
    }

    public static boolean isDownloadEnabled() {
        return isDownloadAllowed();
    }

    public static boolean isWifiDownloadOnly() {
        return PrefsUtils.getBoolean(KEY_WIFI_DOWNLOAD_ONLY, false);
    }

    public static boolean isVideoWifiOnly() {
        return PrefsUtils.getBoolean(KEY_VIDEO_WIFI_ONLY, false);
    }

    public static boolean isStreamLikeAutoQuality() {
        return PrefsUtils.getBoolean(KEY_STREAM_LIKE_AUTO_QUALITY, true);
    }

    /**
     * The lock-screen player switch.
     */
    public static boolean isLockScreenEnabled() {
        return PrefsUtils.getBoolean(KEY_LOCK_SCREEN, true);
    }

    public static boolean isHeadsetEnabled() {
        return PrefsUtils.getBoolean(KEY_HEADSET, true);
    }

    /**
     * Off until the user turns it on (settings or the float-switch dialog).
     */
    public static boolean isFloatWindowEnabled() {
        return PrefsUtils.getBoolean(KEY_FLOAT_WINDOW, false);
    }

    /**
     * The download switch of the backend's shield config.
     */
    public static boolean isShieldEnabled() {
        return PrefsUtils.getBoolean(KEY_SHIELD_DOWNLOAD_SWITCH, false);
    }

    /**
     * Play time only feeds the rating prompt, so it stops once the user has rated.
     */
    public static boolean isPlayTimeRecordDisabled() {
        return PrefsUtils.getBoolean(KEY_ALREADY_SCORE, false);
    }

    /**
     * The network matters before playback only while video is limited to Wi-Fi.
     */
    public static boolean shouldCheckNetwork(Context context) {
        return isVideoWifiOnly();
    }

    /**
     * The package the store pages open: the one the backend stored, else this app's own.
     */
    public static String getSavedPackageName(Context context) {
        return PrefsUtils.getString(KEY_PACKAGE_NAME, context.getPackageName());
    }

    /**
     * True when a newer version code than the installed one has been stored.
     */
    public static boolean isAppOutdated(Context context) {
        return SystemUtils.getAppVersionCode(context) < PrefsUtils.getInt(KEY_LATEST_VERSION_CODE, 0);
    }

    /**
     * The first stored key that has not been reported as failing; empty when there is none.
     */
    public static String getYoutubeApiKey() {
        Set<String> keys = PrefsUtils.getStringSet(KEY_YOUTUBE_API_KEYS);
        Set<String> deprecated = PrefsUtils.getStringSet(KEY_DEPRECATED_API_KEYS);
        if (keys != null) {
            for (String key : keys) {
                if (!TextUtils.isEmpty(key) && (deprecated == null || !deprecated.contains(key))) {
                    return key;
                }
            }
        }
        return "";
    }

    public static NotificationRecord getNotificationRecord() {
        return PrefsUtils.getObject(KEY_NOTIFICATION_RECORD, NotificationRecord.class, null);
    }

    public static void saveNotificationRecord(NotificationRecord record) {
        PrefsUtils.putObject(KEY_NOTIFICATION_RECORD, record);
    }

    public static String getGuid() {
        return PrefsUtils.getString(KEY_GUID, "");
    }

    public static void resetGuid() {
        PrefsUtils.putString(KEY_GUID, UUID.randomUUID().toString());
    }

    public static void countPlayForScore() {
        PrefsUtils.putInt(KEY_SCORE_PLAY_COUNT, PrefsUtils.getInt(KEY_SCORE_PLAY_COUNT, 0) + 1);
    }

    public static void countFavoriteForScore() {
        PrefsUtils.putInt(KEY_SCORE_FAVORITE_COUNT, PrefsUtils.getInt(KEY_SCORE_FAVORITE_COUNT, 0) + 1);
    }

    static int getPlayScore() {
        return PrefsUtils.getInt(KEY_SCORE_PLAY_COUNT, 0);
    }

    static int getFavoriteScore() {
        return PrefsUtils.getInt(KEY_SCORE_FAVORITE_COUNT, 0);
    }

    /**
     * The Discover categories saved by the online feed.
     */
    public static List<OnlineMusicBean.OnlineTypeData> getOnlineTypeData() {
        return PrefsUtils.getOnlineTypes();
    }

    public static List<OnlineMusicBean.OnlineTypeData> getOnlineTypeDataList() {
        return PrefsUtils.getOnlineTypes();
    }

    /**
     * A scan is due until the first one has finished.
     */
    public static boolean shouldScanLocalMusic() {
        return !PrefsUtils.getBoolean(KEY_LOCAL_MUSIC_SCANNED, false);
    }

    public static void markLocalMusicScanned() {
        PrefsUtils.putBoolean(KEY_LOCAL_MUSIC_SCANNED, true);
    }

    public static void saveSampleVideos(List<YouTubeVideo> videos) {
        PrefsUtils.putObject(KEY_SAMPLE_VIDEOS, videos);
    }

    /**
     * The sample videos saved last, or null.
     */
    public static ArrayList<YouTubeVideo> getSampleVideos() {
        String json = PrefsUtils.getString(KEY_SAMPLE_VIDEOS, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, new TypeToken<ArrayList<YouTubeVideo>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }
}
