package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * ColorOS lists the apps allowed to float in its safe center.
 */
public class OppoPermission {

    public static boolean hasPermission(Context context) {
        return RomDetector.checkOverlayOp(context);
    }

    public static void openSettings(Context context) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("packageName", context.getPackageName());
        intent.setComponent(new ComponentName("com.coloros.safecenter",
                "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"));
        MiuiPermission.startOrFallback(context, intent);
    }
}
