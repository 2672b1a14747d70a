/*
 * Gates SearchMusicFragment's download of the selected item behind the write-external-storage
 * permission. requestStoragePermission downloads at once when the permission is held, and
 * otherwise requests it. handlePermissionResult receives the fragment's permission result and
 * downloads on a grant.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class SearchMusicPermissions {
    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void requestStoragePermission(SearchMusicFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), storagePermissions)) {
            target.downloadSelectedItem();
        } else {
            // handlePermissionResult ignores every code other than 19, so this value must stay
            // equal to the case there.
            target.requestPermissions(storagePermissions, 19);
        }
    }

    static void handlePermissionResult(SearchMusicFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 19:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.downloadSelectedItem();
                } else {
                    // After a refusal, the rationale check on the target chooses between the denied
                    // handler and the rationale.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
                        target.onStoragePermissionNeverAskAgain();
                    } else {
                        target.showStoragePermissionRationale();
                    }
                }
                break;
        }
    }
}
