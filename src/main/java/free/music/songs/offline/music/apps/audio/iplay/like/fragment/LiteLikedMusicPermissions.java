/*
 * Gates two actions of LiteLikedMusicFragment behind runtime permissions: storage read access
 * before playing liked songs, and account access before the YouTube import. Each request method
 * runs its action at once if the permission is held, otherwise asks with its own request code (3
 * for storage, 2 for accounts), and the fragment must forward the result to onPermissionsResult.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.fragment;

import android.Manifest;

final class LiteLikedMusicPermissions {

    private static final String[] accountPermissions = new String[]{
            Manifest.permission.GET_ACCOUNTS};

    private static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE};

    static void requestStoragePermission(LiteLikedMusicFragment target) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(target.getActivity(), storagePermissions)) {
            target.playLikedSongs();
        } else {
            target.requestPermissions(storagePermissions, 3);
        }
    }

    static void requestAccountPermission(LiteLikedMusicFragment target) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(target.getActivity(), accountPermissions)) {
            target.startYoutubeImport();
        } else {
            target.requestPermissions(accountPermissions, 2);
        }
    }

    /**
     * Maps the request code back to its action. A full grant runs the action. A denial for which
     * the system no longer wants a rationale goes to the rejected callback. Any other denial calls
     * the fragment's check method again. Codes other than 2 and 3 are ignored.
     */
    static void onPermissionsResult(LiteLikedMusicFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    target.startYoutubeImport();
                } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, accountPermissions)) {
                    target.onAccountPermissionRejected();
                } else {
                    target.checkAccountPermission();
                }
                break;
            case 3:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    target.playLikedSongs();
                } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
                    target.onStoragePermissionRejected();
                } else {
                    target.checkStoragePermission();
                }
                break;
            default:
                break;
        }
    }
}
