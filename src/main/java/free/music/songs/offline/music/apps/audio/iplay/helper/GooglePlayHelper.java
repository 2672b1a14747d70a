package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GooglePlayHelper {


    public static void startAccountChooser(Fragment fragment, com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential credential) {
        if (fragment == null || fragment.isDetached()) {
            return;
        }

        fragment.startActivityForResult(credential.newChooseAccountIntent(), 1000);
    }

    public static void startAuthRecovery(Fragment fragment, com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException authError) {
        fragment.startActivityForResult(authError.getIntent(), 1001);
    }

    /**
     * Returns whether Google Play services are available on this device.
     */
    public static boolean isPlayServicesAvailable(Fragment fragment) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(fragment.getContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            return false;
        }

        return true;
    }

    /**
     * Shows the Google Play services error dialog when the user can resolve the problem.
     */
    public static void checkPlayServices(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity.getApplicationContext());
        if (googleAPI.isUserResolvableError(result)) {
            showErrorDialog(activity, result);
        }
    }

    private static void showErrorDialog(Activity activity, int result) {
        if (DialogHelper.isActivityAlive(activity) == false) {
            return;
        }
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        Dialog dialog = availability.getErrorDialog(activity, result, 1002);
        dialog.show();
    }
}
