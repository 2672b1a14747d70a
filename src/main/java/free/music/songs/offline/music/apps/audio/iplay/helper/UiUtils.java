/*
 * Window and view helpers for activities reached through a Context. They hide the support action
 * bar, set full-screen and immersive flags, convert dp to pixels and scale a color's alpha.
 * getActivity and getAppCompatActivity unwrap context wrappers until they reach an activity. The
 * window helpers use them, so they also work when given a wrapped context.
 */
package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

/**
 * UI工具类
 */
public class UiUtils {
    /**
     * 全屏
     * @param context
     * @param hideSupportActionBar 是否隐藏 Support Action Bar
     * @param fullscreen
     */
    public static void setFullScreen(Context context, boolean hideSupportActionBar, boolean fullscreen) {
        if(hideSupportActionBar) {
            AppCompatActivity appCompatActivity = getAppCompatActivity(context);
            if (appCompatActivity != null) {
                ActionBar actionBar = appCompatActivity.getSupportActionBar();
                if (actionBar != null) {
                    // The animation is turned off first, so hide() takes effect without a
                    // transition.
                    actionBar.setShowHideAnimationEnabled(false);
                    actionBar.hide();
                }
            }
        }

        if (fullscreen) {
            // FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the window
            // extend past the screen decorations.
            if (context instanceof FragmentActivity) {
                ((FragmentActivity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ((FragmentActivity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                // A context that is not a FragmentActivity is unwrapped with getActivity before
                // the same two flags are set.
                getActivity(context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity(context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    public static Activity getActivity(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                return ((Activity) context);
            } else if (context instanceof ContextWrapper) {
                // Unwraps through getBaseContext recursively; a context that is neither an
                // Activity nor a ContextWrapper ends the search with null.
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        }
        return null;
    }


    /**
     * 设置沉浸式全屏模式，可以配合全面屏手机一起使用
     * @param context
     */
    public static void setImmersiveMode(Context context) {
        if (context == null) {
            return;
        }
        int systemUiVisibility;
        // From KitKat on, sticky immersive mode lets a swipe reveal the bars for a moment, after
        // which they hide again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        } else {// 当前版本比Android 4.4低，则只隐藏导航栏
            systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        Activity act = getActivity(context);
        if (act == null) {
            return;
        }
        act.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
    }

    /**
     * 设置 WindowManager.LayoutParams.FLAG_FULLSCREEN,隐藏状态栏
     *
     * @param context
     */
    public static void setFullScreenFlag(Context context) {
        if (context == null) {
            return;
        }
        Activity act = getActivity(context);
        if (act == null) {
            return;
        }
        WindowManager.LayoutParams attrs = act.getWindow().getAttributes();
        // OR-ing keeps every flag the window already had; setAttributes is needed for the change
        // to take effect.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        act.getWindow().setAttributes(attrs);
    }

    public static AppCompatActivity getAppCompatActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            // Only the support ContextThemeWrapper is unwrapped here, unlike getActivity, which
            // unwraps any ContextWrapper.
            return getAppCompatActivity(((ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }




    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by the display density and the cast truncates: 10 dp at
        // density 2.75 gives 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static int adjustAlpha(@ColorInt int color, float factor) {
        // Only the alpha channel is scaled: color 0x80FF0000 with factor 0.5 gives alpha 128 * 0.5
        // = 64, which yields 0x40FF0000.
        int alpha = (int) (Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

}
