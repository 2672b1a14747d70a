package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicApplication;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.activity.LitePermissionsActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FloatWindowManager {

    private static volatile FloatWindowManager instance = null;

    /**
     * get a FloatWindowManager instance
     *
     * @return single FloatWindowManager instance
     */
    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    public boolean canShowFloatWindow(Context context) {
        if (RomDetector.isOppo()) {
            return checkOppoOverlay(context);
        } else if (RomDetector.isHuawei()) {
            return checkHuaweiOverlay(context);
        } else if (RomDetector.isMiui()) {
            return checkMiuiOverlay(context);
        } else if (RomDetector.isVivo()) {
            return checkVivoOverlay(context);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return checkOverlayPermission(LiteMusicApplication.getInstance());
            } else {
                return checkOverlayFallback(context);
            }
        }
    }

    public static boolean checkOverlayPermission(Context context) {
        if (Settings.canDrawOverlays(context)) {
            return true;
        }
        try {
            WindowManager mgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (mgr == null) return false; //getSystemService might return null
            View viewToAdd = new View(context);
            int type = WindowTypeHelper.getOverlayWindowType();
            int flag = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(0, 0, type, flag, PixelFormat.TRANSPARENT);
            viewToAdd.setLayoutParams(params);
            mgr.addView(viewToAdd, params);
            mgr.removeView(viewToAdd);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    private boolean checkMiuiOverlay(Context context) {
        return MiuiPermission.hasPermission(context);
    }

    private boolean checkOppoOverlay(Context context) {
        return OppoPermission.hasPermission(context);
    }

    private boolean checkVivoOverlay(Context context) {
        return VivoPermission.hasPermission(context);
    }

    private boolean checkHuaweiOverlay(Context context) {
        return HuaweiPermission.hasPermission(context);
    }

    private boolean checkOverlayFallback(Context context) {
        if (RomDetector.isHuawei()) {
            return checkHuaweiOverlay(context);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        try {
            Class clazz = Settings.class;
            Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
            return (Boolean) canDrawOverlays.invoke(null, context);
        } catch (Exception e) {
            Log.e("FloatWindowManager", Log.getStackTraceString(e));
        }
        return true;
    }

    /**
     * Request to open draw overlays permission
     */
    public void requestPermission(Context context) {
        startPermissionActivity(context);
    }

    /**
     * Open the setting page of huawei
     */
    public static void openHuaweiSettings(Context context) {
        HuaweiPermission.openSettings(context);
    }

    /**
     * Open the setting page of MIUI
     */
    public static void openMiuiSettings(Context context) {
        MiuiPermission.openSettings(context);
    }

    /**
     * Open the setting page of vivo
     */
    public static void openVivoSettings(Context context) {
        VivoPermission.openSettings(context);
    }

    /**
     * Open the setting page of oppo
     */
    public static void openOppoSettings(Context context) {
        OppoPermission.openSettings(context);
    }

    public static void openOverlaySettings(Context context) {
        if (RomDetector.isHuawei()) {
            FloatWindowManager.openHuaweiSettings(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class clazz = Settings.class;
                Field field = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
                Intent intent = new Intent(field.get(null).toString());
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            } catch (Exception e) {
                Log.e("FloatWindowManager", Log.getStackTraceString(e));
            }
        }
    }

    private void startPermissionActivity(Context context) {
        Intent intent = new Intent(context, LitePermissionsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            context.startActivity(intent);
        }

    }
}
