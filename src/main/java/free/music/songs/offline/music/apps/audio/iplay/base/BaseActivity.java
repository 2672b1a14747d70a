/*
 * Common base for data-bound activities. onCreate registers the activity on the app event bus,
 * inflates getLayoutId() into binding, sets up the window bars and, when themeEnabled, sets the
 * wallpaper background on the content view; onDestroy unregisters from the bus. The started flag
 * follows onStart/onStop and gates the share prompt, whose throttling state is kept in
 * preferences. String events from the bus either recreate the activity on a language change or
 * reapply the background on a theme change, and attachBaseContext routes the base context through
 * LanguageManager.
 */
package free.music.songs.offline.music.apps.audio.iplay.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.free.music.lite.common.bus.EventBus;
import com.free.music.lite.common.log.Logger;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.LanguageManager;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * Base activity for all activities in the app to handle common events and calls.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends SupportActivity {

    static {
        // Lets AppCompat load vector drawables from resources on older API levels; it runs once,
        // when the class is first loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Binding for getLayoutId(), assigned in onCreate; it stays null until then.
     */
    protected T binding;
    /**
     * True between onStart and onStop; showShareDialogIfNeeded reads it through isStarted() so no
     * prompt opens while the activity is stopped.
     */
    protected boolean started;
    /**
     * When true, onCreate and THEME_CHANGED_EVENT set the wallpaper background; a subclass must
     * change it before onCreate reaches the check to opt out.
     */
    protected boolean themeEnabled = true;
    protected boolean sharePromptEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so onEvent can receive bus strings for the whole life of the activity;
        // paired with unregister in onDestroy.
        EventBus.getInstance().register(this);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Runs after the content is set, and applyTheme comes after it, so android.R.id.content
        // already holds the inflated layout.
        initWindow();

        Logger.log(getLogTag(), "LifeCycle onCreate");
        if (themeEnabled) {
            applyTheme();
        }
    }

    /**
     * On KitKat up to before Lollipop the status bar becomes translucent. From Lollipop on, that
     * flag is cleared again: the layout is allowed under the status bar, the window draws the bar
     * backgrounds itself, the status bar is transparent and the navigation bar opaque black.
     * Subclasses may override this to keep other window settings.
     */
    protected void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        //修改状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(Color.TRANSPARENT);
            // 0xFF000000 is opaque black in ARGB.
            window.setNavigationBarColor(0xFF000000);
        }
    }

    protected abstract int getLayoutId();

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.log(getLogTag(), "LifeCycle onStop");
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        Logger.log(getLogTag(), "LifeCycle onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.log(getLogTag(), "LifeCycle onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
        Logger.log(getLogTag(), "LifeCycle onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
        Logger.log(getLogTag(), "LifeCycle onDestroy");
    }

    protected boolean isStarted() {
        return started;
    }

    /**
     * Public entry point to the throttled share prompt; nothing is shown unless every check in
     * showShareDialogIfNeeded passes.
     */
    public void checkShareDialog() {
        showShareDialogIfNeeded();
    }

    /**
     * Checks run in order: activity started, the never-show flag unset, and at least 24 hours
     * since the last show. Only then is the counter raised and the dialog shown.
     */
    private void showShareDialogIfNeeded() {
        if (!isStarted()) {
            return;
        }
        //If never show
        if (PrefsUtils.getBoolean("PREFS_KEY_SHARE_DIALOG_NEVER_SHOW", false)) {
            return;
        }
        //Only show once every 24 hours
        long lastTime = PrefsUtils.getLong("PREFS_KEY_SHARE_DIALOG_LAST_TIME", 0L);
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int. With the default lastTime of
        // 0 the check passes on the first call; after a show at time t, calls before t +
        // 86,400,000 return early.
        if (System.currentTimeMillis() - lastTime < 24 * 60 * 60 * 1000) {
            return;
        }

        // Show counter starts at 0, so the first dialog receives 1, the next 2, and so on.
        int showTimes = PrefsUtils.getInt("PREFS_KEY_SHARE_DIALOG_SHOW_TIMES", 0);
        showTimes += 1;
        DialogHelper.showShareDialog(this, showTimes);
        PrefsUtils.putInt("PREFS_KEY_SHARE_DIALOG_SHOW_TIMES", showTimes);
        // Both values are saved only after showShareDialog returns, so an exception there leaves
        // the counter and timestamp unchanged.
        PrefsUtils.putLong("PREFS_KEY_SHARE_DIALOG_LAST_TIME", System.currentTimeMillis());
    }

    public void setSharePromptEnabled(boolean enabled) {
        sharePromptEnabled = enabled;
    }


    /**
     * Receives plain string events from the bus. REFRESH_LANGUAGE_EVENT recreates the activity,
     * and the new instance passes through attachBaseContext again; any exception from recreating
     * is ignored.
     */
    @Subscribe
    public void onEvent(String event) {
        if ("REFRESH_LANGUAGE_EVENT".equals(event)) {
            try {
                // The window animation style is set before recreate() so it applies to the
                // recreation.
                getWindow().setWindowAnimations(R.style.RecreatePendingAnimation);
                recreate();
            } catch (Exception e) {
            }
        } else if ("THEME_CHANGED_EVENT".equals(event)) {
            if (themeEnabled) {
                applyTheme();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped through LanguageManager before the activity uses it, so
        // resources follow the language it supplies.
        super.attachBaseContext(LanguageManager.wrapContext(newBase));
    }

    public View getContentView() {
        return findViewById(android.R.id.content);
    }

    public void applyTheme() {
        View view = getContentView();
        upDataTheme(view);
    }

    /**
     * Sets the wallpaper image as the given view's background; subclasses override this to theme
     * differently.
     */
    public void upDataTheme(View view){
        view.setBackgroundResource(R.mipmap.img_wallpaper_lite);
    }

    /**
     * Simple name of the concrete subclass, used as the tag for every lifecycle log line.
     */
    public String getLogTag() {
        return getClass().getSimpleName();
    }
}
