package free.music.songs.offline.music.apps.audio.iplay.ui.locker.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Opens the camera from the lock screen. The secure camera runs over the keyguard without
 * unlocking; the plain one needs the device unlocked.
 */
public class CameraLauncher {

    public static void launch(Context context, boolean secure) {
        Intent intent = new Intent(secure ? MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA_SECURE
                : MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
