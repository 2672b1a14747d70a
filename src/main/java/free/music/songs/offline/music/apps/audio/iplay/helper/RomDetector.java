package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Tells the vendor ROMs apart whose overlay permission has its own settings screen. Each check
 * reads a system property the ROM sets, or the manufacturer name.
 */
public class RomDetector {

    /**
     * AppOpsManager.OP_SYSTEM_ALERT_WINDOW, hidden in the SDK.
     */
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isHuawei() {
        return manufacturerContains("huawei");
    }

    public static boolean isOppo() {
        return manufacturerContains("oppo");
    }

    public static boolean isVivo() {
        return manufacturerContains("vivo");
    }

    /**
     * The EMUI version, e.g. 3.1 for "EmotionUI_3.1"; 4.0 when it can't be read.
     */
    static double getEmuiVersion() {
        try {
            String emuiVersion = getSystemProperty("ro.build.version.emui");
            String version = emuiVersion.substring(emuiVersion.indexOf("_") + 1);
            return Double.parseDouble(version);
        } catch (Exception e) {
            return 4.0;
        }
    }

    /**
     * The MIUI version number, e.g. 8 for "V8"; -1 when it can't be read.
     */
    static int getMiuiVersion() {
        String version = getSystemProperty("ro.miui.ui.version.name");
        if (version != null) {
            try {
                return Integer.parseInt(version.substring(1));
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * The overlay op as the ROMs record it (API 19+); before that the permission is granted.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    static boolean checkOverlayOp(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            return AppOpsManager.MODE_ALLOWED == (int) method.invoke(manager, OP_SYSTEM_ALERT_WINDOW,
                    Binder.getCallingUid(), context.getPackageName());
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean manufacturerContains(String name) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.US).contains(name);
    }

    static String getSystemProperty(String name) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class);
            String value = (String) get.invoke(null, name);
            return TextUtils.isEmpty(value) ? null : value;
        } catch (Exception e) {
            return null;
        }
    }
}
