/*
 * Gates two storage-dependent actions of LiteYoutubePlayListFragment behind the
 * write-external-storage permission. Each request method runs its action at once when the
 * permission is already held, and otherwise asks the system with its own request code.
 * handlePermissionResult must be called from the fragment's permission callback with the same
 * codes: a grant then runs the matching action, and a refusal leads to a new request or to the
 * rationale.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment;


import permissions.dispatcher.PermissionUtils;

/**
 * logic of permission methods.
 */
final class FragmentPermissions {

    private final static String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    private final static String[] storagePermissionsAlt = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Request code 13 must match the first case in handlePermissionResult, or a later grant would
     * never open the liked songs.
     */
    static void requestPlayListPermission(LiteYoutubePlayListFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), storagePermissions)) {
            target.openLikedSongs();
        } else {
            target.requestPermissions(storagePermissions, 13);
        }
    }

    static void requestDownloadPermission(LiteYoutubePlayListFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), storagePermissionsAlt)) {
            target.downloadPendingVideo();
        } else {
            target.requestPermissions(storagePermissionsAlt, 14);
        }
    }

    static void handlePermissionResult(LiteYoutubePlayListFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 13:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.openLikedSongs();
                } else {
                    // When the system still allows asking, a refusal leads to another request;
                    // when it no longer does, the rationale is shown instead.
                    if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
                        fragment.requestStoragePermissionAgain(true);
                    } else {
                        fragment.showPermissionRationale();
                    }
                }
                break;
            case 14:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.downloadPendingVideo();
                } else {
                    if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissionsAlt)) {
                        fragment.requestStoragePermissionAgain(false);
                    } else {
                        fragment.showPermissionRationale();
                    }
                }
                break;
            default:
                break;
        }
    }

}
