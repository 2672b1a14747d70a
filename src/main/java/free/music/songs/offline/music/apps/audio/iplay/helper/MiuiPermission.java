package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * MIUI keeps the overlay permission in its security center.
 */
public class MiuiPermission {

    public static boolean hasPermission(Context context) {
        return RomDetector.checkOverlayOp(context);
    }

    /**
     * MIUI 5 shows the app details page; 6 and 7 and 8 and later each have their own editor.
     */
    public static void openSettings(Context context) {
        int version = RomDetector.getMiuiVersion();
        Intent intent;
        if (version == 5) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            if (version == 6 || version == 7) {
                intent.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            } else {
                intent.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity");
            }
            intent.putExtra("extra_pkgname", context.getPackageName());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startOrFallback(context, intent);
    }

    /**
     * Opens the intent if a screen handles it, else this app's details page.
     */
    static void startOrFallback(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            details.setData(Uri.fromParts("package", context.getPackageName(), null));
            details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(details);
            } catch (Exception ignore) {
            }
        }
    }
}
