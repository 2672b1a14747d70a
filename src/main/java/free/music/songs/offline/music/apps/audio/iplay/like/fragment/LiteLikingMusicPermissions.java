/*
 * Gates the YouTube import of LiteLikingMusicFragment behind GET_ACCOUNTS: the import starts at
 * once if the permission is held, otherwise the request goes out with code 4. For that code, a
 * grant starts the import, a denial without a rationale shows the account dialog, and any other
 * denial asks again through the fragment.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.fragment;

import android.Manifest;

final class LiteLikingMusicPermissions {

    private static final String[] accountPermissions = new String[]{
            Manifest.permission.GET_ACCOUNTS};

    static void requestAccountPermission(LiteLikingMusicFragment target) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(target.getActivity(), accountPermissions)) {
            target.startYoutubeImport();
        } else {
            target.requestPermissions(accountPermissions, 4);
        }
    }

    static void onPermissionsResult(LiteLikingMusicFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 4:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    target.startYoutubeImport();
                } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, accountPermissions)) {
                    target.showAccountDialog();
                } else {
                    target.requestAccountPermission();
                }
                break;
            default:
                break;
        }
    }
}
