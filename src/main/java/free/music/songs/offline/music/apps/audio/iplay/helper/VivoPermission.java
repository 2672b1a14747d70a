package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Funtouch OS keeps per-app permissions in its permission manager.
 */
public class VivoPermission {

    public static boolean hasPermission(Context context) {
        return RomDetector.checkOverlayOp(context);
    }

    public static void openSettings(Context context) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("packagename", context.getPackageName());
        intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"));
        MiuiPermission.startOrFallback(context, intent);
    }
}
