package com.free.music.lite.business.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.free.music.lite.business.application.BaseApplication;

/**
 * The app's default shared preferences, the same store PrefsUtils uses.
 */
public class LitePreferences {

    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getAppContext());
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }
}
