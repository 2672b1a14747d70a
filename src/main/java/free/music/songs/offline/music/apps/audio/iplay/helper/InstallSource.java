package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.content.Context;
import android.text.TextUtils;

/**
 * Where this install came from, as far as the attribution the app recorded tells.
 */
public class InstallSource {

    /**
     * An install is organic when no media source was recorded from the attribution data
     * ("CHANNEL") and the stored install referrer names no pid.
     */
    public static boolean isOrganic(Context context) {
        if (!TextUtils.isEmpty(PrefsUtils.getString("CHANNEL", ""))) {
            return false;
        }
        return !PrefsUtils.getReferrerJson(context.getApplicationContext()).contains("pid=");
    }
}
