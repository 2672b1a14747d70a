/*
 * Checks write-external-storage permission for LitePlayListDetailActivity before two actions,
 * openLikeAll and downloadSelectedMusic. When the permission is already held, the action runs at
 * once. Otherwise the request's answer comes back through onRequestPermissionsResult, which runs
 * the same action if the permission was granted. If it was denied, the host gets
 * requestStoragePermissionAndRefresh when the system would show no rationale, and
 * requestStoragePermissionToPlay otherwise.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.activity;


/**
 * Both flows ask for the same permission. Codes 10 and 11 route the result back: 10 to
 * openLikeAll, 11 to downloadSelectedMusic.
 */
final class WriteStoragePermissionHelper {

    private static final String[] WRITE_STORAGE_PERMISSIONS = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String[] WRITE_STORAGE_PERMISSIONS_SECONDARY = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Runs openLikeAll directly when the permission is held; otherwise it requests it under code
     * 10.
     */
    static void requestWriteStorage(LitePlayListDetailActivity activity) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(activity.getActivity(), WRITE_STORAGE_PERMISSIONS)) {
            activity.openLikeAll();
        } else {
            activity.requestPermissions(WRITE_STORAGE_PERMISSIONS, 10);
        }
    }


    /**
     * Runs downloadSelectedMusic directly when the permission is held; otherwise it requests it
     * under code 11.
     */
    static void requestWriteStorageSecondary(LitePlayListDetailActivity activity) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(activity.getActivity(), WRITE_STORAGE_PERMISSIONS_SECONDARY)) {
            activity.downloadSelectedMusic();
        } else {
            activity.requestPermissions(WRITE_STORAGE_PERMISSIONS_SECONDARY, 11);
        }
    }

    /**
     * The host must forward its results here, and any code other than 10 or 11 falls through the
     * switch with no effect.
     */
    static void onRequestPermissionsResult(LitePlayListDetailActivity activity, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case 10:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    activity.openLikeAll();
                } else {
                    // When no rationale would be shown after a denial, the host is sent to
                    // requestStoragePermissionAndRefresh instead of
                    // requestStoragePermissionToPlay.
                    if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity, WRITE_STORAGE_PERMISSIONS)) {
                        activity.requestStoragePermissionAndRefresh();
                    } else {
                        activity.requestStoragePermissionToPlay();
                    }
                }
                break;
            case 11:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    activity.downloadSelectedMusic();
                } else {
                    // Handles a denial the same way as code 10, checked against the download
                    // flow's permission array.
                    if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity, WRITE_STORAGE_PERMISSIONS_SECONDARY)) {
                        activity.requestStoragePermissionAndRefresh();
                    } else {
                        activity.requestStoragePermissionToPlay();
                    }
                }
                break;
        }
    }
}
