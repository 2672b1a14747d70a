package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Opens the mail app on a new message to the given address (feedback).
 */
public class EmailHelper {

    /**
     * The subject is the app name and version. Without a mail app a toast says so.
     */
    public static void sendEmail(Activity activity, String address) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " " + SystemUtils.getVersionName());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(R.string.activity_not_found_lite);
        }
    }
}
