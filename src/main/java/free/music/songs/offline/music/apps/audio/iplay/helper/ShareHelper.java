package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.app.Activity;
import android.content.Intent;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Shares a text through the system chooser.
 */
public class ShareHelper {

    /**
     * Does nothing without an activity (a fragment that is already detached).
     */
    public static void shareText(Activity activity, String text) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}
