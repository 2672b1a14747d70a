package free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

/**
 * Accounts permission flow of LitePlayListFragment: the YouTube import needs GET_ACCOUNTS.
 */
final class StorageHelper {

    private static final String[] accountPermissions = new String[]{
            Manifest.permission.GET_ACCOUNTS
    };

    static void requestAccounts(LitePlayListFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), accountPermissions)) {
            fragment.startYoutubeImport();
        } else {
            // Request code 20 must match the check in onPermissionResult.
            fragment.requestPermissions(accountPermissions, 20);
        }
    }

    static void onPermissionResult(LitePlayListFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode != 20) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            fragment.startYoutubeImport();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, accountPermissions)) {
            // The system will not ask again, so only the settings route is left.
            fragment.showAccountLoginDialog();
        } else {
            fragment.showAccountPermissionDialog();
        }
    }
}
