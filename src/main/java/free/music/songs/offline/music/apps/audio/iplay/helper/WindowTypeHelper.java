/*
 * Returns the WindowManager layout type to use for an overlay window, chosen from the device's API
 * level.
 */
package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.os.Build;
import android.view.WindowManager;

public class WindowTypeHelper {

    // Picks the overlay window type usable on the running Android version
    public static int getOverlayWindowType() {
        int windowType;
        // API 26 and up get TYPE_APPLICATION_OVERLAY, 24 and 25 TYPE_PHONE, 19 to 23 TYPE_TOAST,
        // and below 19 TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 24) {
                windowType = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                windowType = WindowManager.LayoutParams.TYPE_TOAST;
            }
        } else {
            windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        return windowType;
    }
}
