/*
 * Chooses, for LiteLocalFragment, between scanning, requesting READ_EXTERNAL_STORAGE, and the two
 * refusal dialogs, using the PermissionsDispatcher PermissionUtils checks. Request code 5 ties
 * requestPermissions to handlePermissionResult, so both must change together.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.settings.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class StoragePermissionHelper {

    private static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    static void requestStoragePermission(LiteLocalFragment fragment) {
        final boolean hasPermission = PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions);
        if (hasPermission) {
            fragment.startScan();
        } else {
            fragment.requestPermissions(storagePermissions, 5);
        }
    }

    static void handlePermissionResult(LiteLocalFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == 5) {
            boolean granted = PermissionUtils.verifyPermissions(grantResults);
            if (granted) {
                fragment.startScan();
            } else {
                // After a refusal, a false rationale flag means the system will not show its
                // prompt again, so the settings dialog is used instead of the retry dialog.
                final boolean showRationale = PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions);
                if (!showRationale) {
                    fragment.showPermissionDeniedDialog();
                } else {
                    fragment.showPermissionRationale();
                }
            }
        }
    }

}
