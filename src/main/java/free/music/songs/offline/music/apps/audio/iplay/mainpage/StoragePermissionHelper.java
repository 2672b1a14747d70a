/*
 * Runs the WRITE_EXTERNAL_STORAGE runtime permission flow for LiteMainActivity under request code
 * 6. When the permission is held or granted, the activity's permission tip is hidden. On denial,
 * either a settings dialog or a rationale dialog is shown.
 */
package free.music.songs.offline.music.apps.audio.iplay.mainpage;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

final class StoragePermissionHelper {
    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static void requestStoragePermission(LiteMainActivity activity) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.hidePermissionTip();
        } else {
            // Code 6 must match the check in handleStoragePermissionResult, which ignores results
            // with other codes.
            ActivityCompat.requestPermissions(activity, storagePermissions, 6);
        }
    }

    static void handleStoragePermissionResult(LiteMainActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == 6) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                activity.hidePermissionTip();
            } else {
                // Without a rationale the system offers no further prompt, so the settings dialog
                // is used.
                if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
                    activity.showStorageSettingsDialog();
                } else {
                    activity.showStoragePermissionDialog();
                }
            }
        }
    }
}
