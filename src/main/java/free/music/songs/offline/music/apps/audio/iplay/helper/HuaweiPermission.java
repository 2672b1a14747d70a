package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * EMUI manages overlays in its system manager.
 */
public class HuaweiPermission {

    public static boolean hasPermission(Context context) {
        return RomDetector.checkOverlayOp(context);
    }

    /**
     * EMUI 3.1 has an overlay monitor screen; older versions the notification manager.
     */
    public static void openSettings(Context context) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (RomDetector.getEmuiVersion() == 3.1) {
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
        } else {
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.notificationmanager.ui.NotificationManagmentActivity"));
        }
        MiuiPermission.startOrFallback(context, intent);
    }
}
