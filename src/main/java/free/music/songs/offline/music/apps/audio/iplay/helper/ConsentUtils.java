package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.content.Context;

/**
 * The first-run consent: the splash shows its panel until the user presses Start, which writes
 * PREFS_KEY_FIRST_START = false.
 */
public class ConsentUtils {

    public static boolean shouldShowConsent(Context context) {
        return PrefsUtils.getBoolean("PREFS_KEY_FIRST_START", true);
    }

    public static boolean isGranted(Context context) {
        return !shouldShowConsent(context);
    }
}
