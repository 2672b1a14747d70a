package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.view.WindowManager;
import android.widget.Toast;

import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicApplication;

import java.lang.reflect.Method;

public class ToastUtils {
    private static Toast toast;
    private static Toast windowToast;

    private static Toast getToast() {

        if (toast == null) {
            toast = Toast.makeText(LiteMusicApplication.getInstance(), "", Toast.LENGTH_SHORT);
        }
        return toast;
    }

    public static void showToast(int resId, int duration) {
        getToast().setText(resId);
        getToast().setDuration(duration);
        getToast().show();
    }

    public static void showToast(int resId) {
        getToast().setText(resId);
        getToast().setDuration(Toast.LENGTH_SHORT);
        getToast().show();
    }

    public static void showWindowToast(int resId) {
        try {
            if (windowToast == null) {
                windowToast = Toast.makeText(LiteMusicApplication.getInstance(), "", Toast.LENGTH_LONG);
            }
            Class clazz = Class.forName("android.widget.Toast");
            Method method = clazz.getDeclaredMethod("getWindowParams");
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) method.invoke(windowToast);
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            windowToast.setText(resId);
            windowToast.show();
        } catch (Exception e) {
            showToast(resId, Toast.LENGTH_LONG);
        }
    }
}
