package free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

/**
 * Storage permission flow of SongsFragment: playback of the tapped song needs read access.
 */
final class StoragePermissionHelper {

    private static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    static void request(SongsFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)) {
            fragment.playSongs();
        } else {
            // Request code 12 must match the check in handleResult.
            fragment.requestPermissions(storagePermissions, 12);
        }
    }

    static void handleResult(SongsFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode != 12) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            fragment.playSongs();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
            // The system will not ask again, so only the settings route is left.
            fragment.handlePermissionDenied();
        } else {
            fragment.requestStoragePermission();
        }
    }
}
