package free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

/**
 * Write-storage permission flow of LiteOnlineArtistSongsFragment, for "like all" and for the
 * pending single download.
 */
final class ArtistSongsPermissionHelper {

    private static final int REQUEST_OPEN_LIKE_ALL = 8;
    private static final int REQUEST_LIKE_PENDING = 9;

    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static void requestOpenLikeAll(LiteOnlineArtistSongsFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)) {
            fragment.openLikeAll();
        } else {
            fragment.requestPermissions(storagePermissions, REQUEST_OPEN_LIKE_ALL);
        }
    }

    static void requestLikePending(LiteOnlineArtistSongsFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)) {
            fragment.likePendingMusic();
        } else {
            fragment.requestPermissions(storagePermissions, REQUEST_LIKE_PENDING);
        }
    }

    static void onRequestPermissionsResult(LiteOnlineArtistSongsFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_OPEN_LIKE_ALL && requestCode != REQUEST_LIKE_PENDING) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            if (requestCode == REQUEST_OPEN_LIKE_ALL) {
                fragment.openLikeAll();
            } else {
                fragment.likePendingMusic();
            }
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
            // The system will not ask again, so only the settings route is left.
            fragment.showStorageDeniedDialog();
        } else {
            fragment.showStoragePermissionDialog();
        }
    }
}
