/*
 * Formats a string resource with one integer argument, using the application context from
 * AppContextHolder.
 */
package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.support.annotation.StringRes;

public class ResourceUtils {
    public static String getString(@StringRes int stringId, int value) {
        return AppContextHolder.getAppContext().getString(stringId, value);
    }
}
