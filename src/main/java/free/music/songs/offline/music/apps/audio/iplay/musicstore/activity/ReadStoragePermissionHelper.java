/*
 * Checks read-external-storage permission for LiteBaseDetailActivity and calls playFirstSong once
 * it is held, asking the system for it first if needed and using request code 0 to match the
 * answer.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.activity;


final class ReadStoragePermissionHelper {

    private static final String[] READ_STORAGE_PERMISSIONS = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * If the permission is already held, playback starts at once; otherwise the result comes back
     * through onRequestPermissionsResult.
     */
    static void requestReadStoragePermission(LiteBaseDetailActivity activity) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(activity.getActivity(), READ_STORAGE_PERMISSIONS)) {
            activity.playFirstSong();
        } else {
            activity.requestPermissions(READ_STORAGE_PERMISSIONS, 0);
        }
    }

    /**
     * The host must forward its permission results here. Codes other than 0 are ignored, and a
     * denial leads to one of two follow-ups depending on whether the system would show a
     * rationale.
     */
    static void onRequestPermissionsResult(LiteBaseDetailActivity activity, int requestCode,
                                           int[] grantResults) {
        if (requestCode == 0) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                activity.playFirstSong();
            } else {
                if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity, READ_STORAGE_PERMISSIONS)) {
                    activity.requestStoragePermissionAndRefresh();
                } else {
                    activity.requestStoragePermissionToPlay();
                }
            }
        }
    }
}
