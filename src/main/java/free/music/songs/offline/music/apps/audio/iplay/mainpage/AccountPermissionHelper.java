/*
 * Gates the playlist import behind the GET_ACCOUNTS runtime permission for LiteMainFragment.
 * requestAccountPermission either starts the import at once or asks the system. The fragment's
 * onRequestPermissionsResult then passes the answer to handleAccountPermissionResult under request
 * code 7.
 */
package free.music.songs.offline.music.apps.audio.iplay.mainpage;

import android.Manifest;

final class AccountPermissionHelper {
    private static final String[] accountPermissions = new String[]{
            Manifest.permission.GET_ACCOUNTS
    };

    static void requestAccountPermission(LiteMainFragment fragment) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(fragment.getActivity(), accountPermissions)) {
            fragment.startYoutubeImport();
        } else {
            // Request code 7 must match the check in handleAccountPermissionResult, which ignores
            // results with any other code.
            fragment.requestPermissions(accountPermissions, 7);
        }
    }

    static void handleAccountPermissionResult(LiteMainFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == 7) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                fragment.startYoutubeImport();
            } else {
                // When the system no longer offers a rationale after a denial, the denied dialog
                // is shown, which can lead to app settings; otherwise the rationale dialog allows
                // another request.
                if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, accountPermissions)) {
                    fragment.showAccountPermissionDenied();
                } else {
                    fragment.showAccountPermissionRationale();
                }
            }
        }
    }
}
