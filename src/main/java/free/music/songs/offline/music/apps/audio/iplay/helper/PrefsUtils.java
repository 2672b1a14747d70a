package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import free.music.songs.offline.music.apps.audio.iplay.net.model.QuickSurvey;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineMusicBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The app's default SharedPreferences. The settings screen, the player service and the backend
 * config (AdShieldManager) all read and write this one file, so a change made by one is seen by
 * the listeners of the others.
 */
public class PrefsUtils {

    private static final String KEY_PLAYING_LIST_ID = "PLAYING_LIST_ID";
    private static final String KEY_PLAYING_ARTIST_ID = "PLAYING_ARTIST_ID";
    private static final String KEY_CURRENT_MUSIC_ID = "CURRENT_MUSIC_ID";
    private static final String KEY_PLAY_MODE = "play_mode";
    private static final String KEY_PLAY_POSITION = "PLAY_POSITION";
    private static final String KEY_ONLINE_TYPES = "ONLINE_TYPES";
    private static final String KEY_TOPICS = "FIREBASE_TOPICS";
    private static final String KEY_QUICK_SURVEY = "QUICK_SURVEY";
    private static final String KEY_INSTALL_TIME = "INSTALL_TIME";
    private static final String KEY_SESSION_COUNT = "SESSION_COUNT";
    private static final String KEY_LAST_SESSION_TIME = "LAST_SESSION_TIME";
    private static final String KEY_REFERRER_REPORTED = "REFERRER_REPORTED";
    private static final String KEY_REFERRER_JSON = "INSTALL_REFERRER";

    private static SharedPreferences preferences;
    private static final Gson gson = new Gson();

    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Opened lazily from the application context when init has not run yet (another process).
     */
    public static SharedPreferences getPreferences() {
        if (preferences == null) {
            init(AppContextHolder.getAppContext());
        }
        return preferences;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static float getFloat(String key, float defValue) {
        return getPreferences().getFloat(key, defValue);
    }

    public static void putFloat(String key, float value) {
        getPreferences().edit().putFloat(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * Null until a set was stored. A copy is returned, because the stored instance must not be
     * changed in place.
     */
    public static Set<String> getStringSet(String key) {
        Set<String> set = getPreferences().getStringSet(key, null);
        return set == null ? null : new HashSet<>(set);
    }

    public static void putStringSet(String key, Set<String> values) {
        getPreferences().edit().putStringSet(key, values).apply();
    }

    /**
     * Stored as JSON; the class is taken from the default, so a null default always gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(String key, T defValue) {
        if (defValue == null) {
            return null;
        }
        return getObject(key, (Class<T>) defValue.getClass(), defValue);
    }

    public static <T> T getObject(String key, Class<T> cls, T defValue) {
        String json = getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return defValue;
        }
        try {
            T value = gson.fromJson(json, cls);
            return value == null ? defValue : value;
        } catch (Exception e) {
            return defValue;
        }
    }

    public static void putObject(String key, Object value) {
        putString(key, value == null ? null : gson.toJson(value));
    }

    /**
     * The id of the list the player plays from (IPlayList.getPlayingListId form).
     */
    public static String getPlayingListId() {
        return getString(KEY_PLAYING_LIST_ID, "");
    }

    public static void setPlayingListId(String playingListId) {
        putString(KEY_PLAYING_LIST_ID, playingListId);
    }

    /**
     * The player service records the list of the song it plays; the lists read it as the playing one.
     */
    public static void saveLastPlayListId(String playListId) {
        setPlayingListId(playListId);
    }

    public static String getPlayingArtistId() {
        return getString(KEY_PLAYING_ARTIST_ID, "");
    }

    public static void setPlayingArtistId(String artistId) {
        putString(KEY_PLAYING_ARTIST_ID, artistId);
    }

    public static void saveCurrentMusicId(Long musicId) {
        putLong(KEY_CURRENT_MUSIC_ID, musicId == null ? -1L : musicId);
    }

    public static long getCurrentMusicId() {
        return getLong(KEY_CURRENT_MUSIC_ID, -1L);
    }

    /**
     * PlayService listens for the "play_mode" key.
     */
    public static void savePlayMode(int mode) {
        putInt(KEY_PLAY_MODE, mode);
    }

    public static int getPlayMode() {
        return getInt(KEY_PLAY_MODE, 0);
    }

    public static void savePlayPosition(long position) {
        putLong(KEY_PLAY_POSITION, position);
    }

    public static void saveOnlineTypes(List<OnlineMusicBean.OnlineTypeData> types) {
        putObject(KEY_ONLINE_TYPES, types);
    }

    /**
     * The categories of the last loaded Discover feed, or null before the first load.
     */
    public static ArrayList<OnlineMusicBean.OnlineTypeData> getOnlineTypes() {
        String json = getString(KEY_ONLINE_TYPES, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, new TypeToken<ArrayList<OnlineMusicBean.OnlineTypeData>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveTopics(String[] topics) {
        putObject(KEY_TOPICS, topics);
    }

    public static String[] getSavedTopics() {
        return getObject(KEY_TOPICS, String[].class, null);
    }

    /**
     * The survey card config kept from the backend, or null when none was stored.
     */
    public static QuickSurvey getQuickSurvey() {
        return getObject(KEY_QUICK_SURVEY, QuickSurvey.class, null);
    }

    /**
     * The country of the device locale, upper case ("US").
     */
    public static String getSystemCountry() {
        return Locale.getDefault().getCountry().toUpperCase(Locale.US);
    }

    public static long getInstallTime() {
        return getLong(KEY_INSTALL_TIME, -1L);
    }

    public static void setInstallTime(long time) {
        putLong(KEY_INSTALL_TIME, time);
    }

    /**
     * Counts the sessions and keeps the start time of the latest.
     */
    public static void markSessionStarted() {
        getPreferences().edit()
                .putInt(KEY_SESSION_COUNT, getInt(KEY_SESSION_COUNT, 0) + 1)
                .putLong(KEY_LAST_SESSION_TIME, System.currentTimeMillis())
                .apply();
    }

    /**
     * True only the first time: the install referrer is reported once.
     */
    public static boolean isReferrerReportEnabled() {
        if (getBoolean(KEY_REFERRER_REPORTED, false)) {
            return false;
        }
        putBoolean(KEY_REFERRER_REPORTED, true);
        return true;
    }

    /**
     * The install-referrer parameters as a JSON object ("{}" when none was recorded).
     */
    public static String getReferrerJson(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_REFERRER_JSON, "{}");
    }
}
