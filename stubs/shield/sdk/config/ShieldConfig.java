/*
 * Stand-in for the shield SDK's ShieldConfig: a small working replacement written from this
 * project's calls.
 */
package shield.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shield flag of the app, kept in its own SharedPreferences file so it lasts across starts.
 * It is on until something turns it off.
 */
public final class ShieldConfig {

    private static final String PREFS_NAME = "shield_sdk_config";
    private static final String KEY_ENABLED = "enabled";

    private ShieldConfig() {
    }

    public static boolean isEnabled(Context context) {
        return prefs(context).getBoolean(KEY_ENABLED, true);
    }

    public static void setEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
