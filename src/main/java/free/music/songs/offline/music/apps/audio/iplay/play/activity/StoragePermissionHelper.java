/*
 * Gates PlayerBannerFragment's storage actions on permissions. When the permission is already
 * held, the action (download, or opening an intent) runs at once. Otherwise the fragment requests
 * it with request code 17 (write) or 18 (read), and onStoragePermissionResult, which must receive
 * the fragment's permission results, routes the outcome. A read request parks its intent in a
 * static callback that holds the fragment weakly. Denials lead to the fragment's settings dialog
 * when no rationale should be shown, and to its request path again otherwise.
 */
package free.music.songs.offline.music.apps.audio.iplay.play.activity;

import android.Manifest;
import android.content.Intent;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class StoragePermissionHelper {
    private static final String[] WRITE_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] READ_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Holds at most one parked read request; a new request replaces the old one, and each code-18
     * result clears it.
     */
    private static GrantableRequest pendingCallback;

    static void requestWriteStorage(PlayerBannerFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), WRITE_PERMISSIONS)) {
            fragment.downloadCurrentMusic();
        } else {
            fragment.requestPermissions(WRITE_PERMISSIONS, 17);
        }
    }

    static void requestReadThenOpen(PlayerBannerFragment fragment, Intent intent) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), READ_PERMISSIONS)) {
            fragment.openMusicFromIntent(intent);
        } else {
            pendingCallback = new PendingIntentCallback(fragment, intent);
            fragment.requestPermissions(READ_PERMISSIONS, 18);
        }
    }

    static void onStoragePermissionResult(PlayerBannerFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 17:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.downloadCurrentMusic();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, WRITE_PERMISSIONS)) {
                    fragment.showWriteStorageSettingsDialog();
                } else {
                    fragment.requestDownloadPermission();
                }
                break;
            case 18:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingCallback != null) {
                        pendingCallback.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, READ_PERMISSIONS)) {
                    fragment.requestReadPermissionSettings();
                } else {
                    fragment.requestReadPermissionForIntent();
                }
                // Cleared whatever the outcome, so an old intent is never replayed by a later
                // grant.
                pendingCallback = null;
                break;
            default:
                break;
        }
    }

    // Delivers the intent to the fragment once read permission has been granted
    private static final class PendingIntentCallback implements GrantableRequest {
        /**
         * A weak reference keeps the static pending callback from holding a destroyed fragment in
         * memory; grant does nothing once the fragment is gone.
         */
        private final WeakReference<PlayerBannerFragment> fragmentRef;
        private final Intent intent;

        private PendingIntentCallback(PlayerBannerFragment fragment, Intent intent) {
            fragmentRef = new WeakReference<>(fragment);
            this.intent = intent;
        }

        @Override
        public void grant() {
            final PlayerBannerFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.openMusicFromIntent(intent);
        }
    }
}
