/*
 * Caches screen metrics in static fields, read through the Context stored by setContext, which
 * must run before any getter first computes a value. Each getter computes on first use and keeps
 * the result; a zero or null field means not yet computed. Fixed fallbacks apply when the system
 * lookup is unavailable.
 */
package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.data.FloatPoint;

public class ScreenUtils {

    private static int screenWidth;
    private static int screenHeight;
    private static Context context;
    private static int statusBarHeight;
    private static FloatPoint floatSize;

    public static void setContext(Context context) {
        ScreenUtils.context = context;
    }

    public static int getStatusBarHeight() {
        // Starts from 72 px and replaces it with the framework's status_bar_height dimension, read
        // by reflection. If one of the caught reflection errors occurs, the 72 px default is kept.
        if (statusBarHeight == 0) {
            statusBarHeight = 72;
            try {
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                int height = Integer.parseInt(clazz.getField("status_bar_height").get(object)
                        .toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(height);
            } catch (IllegalAccessException | InstantiationException | NoSuchFieldException | ClassNotFoundException ignored) {
            }
        }
        return statusBarHeight;
    }

    public static int getScreenHeight() {
        if (screenHeight == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            // 1920 stays as the height when no WindowManager is returned.
            screenHeight = 1920;
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(dm);
                screenHeight = dm.heightPixels;
            }
        }
        return screenHeight;
    }

    public static int getScreenWidth() {
        if (screenWidth == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            // 1080 stays as the width when no WindowManager is returned.
            screenWidth = 1080;
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(dm);
                screenWidth = dm.widthPixels;
            }
        }
        return screenWidth;
    }

    public static int dpToPx(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, so the result is rounded: 150 dp at density 2.625 gives
        // 393.75 + 0.5 = 394.25, so 394 px. Not cached.
        return (int) (dpValue * scale + 0.5f);
    }

    public static FloatPoint getFloatSize() {
        // The floating player's height and width come from dimension resources once, in pixels as
        // floats.
        if (floatSize == null) {
            floatSize = new FloatPoint();
            floatSize.y = context.getResources().getDimension(R.dimen.player_float_height);
            floatSize.x = context.getResources().getDimension(R.dimen.player_float_width);
        }
        return floatSize;
    }
}
