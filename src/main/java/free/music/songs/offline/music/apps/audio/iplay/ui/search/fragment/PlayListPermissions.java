/*
 * Routes two like actions of PlayListActivity through the write-external-storage runtime
 * permission. Each request method runs its action at once when the permission is already held.
 * Otherwise it asks for the permission under its own request code. handlePermissionResult must be
 * given the target's permission results. It matches that code, reruns the same action on a grant,
 * and on a refusal picks the settings dialog or the download prompt.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class PlayListPermissions {
    private static final String[] writePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void requestWritePermission(PlayListActivity target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), writePermissions)) {
            target.likeCurrentSong();
        } else {
            // Code 16 is the code handlePermissionResult matches so that a later grant resumes
            // likeCurrentSong rather than openLikeAll.
            target.requestPermissions(writePermissions, 16);
        }
    }

    static void requestStoragePermission(PlayListActivity target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), storagePermissions)) {
            target.openLikeAll();
        } else {
            // Code 15 ties the later result back to openLikeAll.
            target.requestPermissions(storagePermissions, 15);
        }
    }

    static void handlePermissionResult(PlayListActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 15:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openLikeAll();
                } else {
                    // After a refusal, the rationale check on the target chooses between
                    // showStorageSettingsDialog and requestStoragePermissionForDownload.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
                        target.showStorageSettingsDialog();
                    } else {
                        target.requestStoragePermissionForDownload();
                    }
                }
                break;
            case 16:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.likeCurrentSong();
                } else {
                    // The refusal split works the same way as for code 15, but checks the
                    // rationale against writePermissions.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, writePermissions)) {
                        target.showStorageSettingsDialog();
                    } else {
                        target.requestStoragePermissionForDownload();
                    }
                }
                break;
        }
    }
}
