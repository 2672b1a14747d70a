/*
 * Asks the user to grant the float-window permission and reports the outcome to PlayService.
 * Tapping OK opens a settings screen through FloatWindowManager, stores an empty request marker in
 * AppSettings and sets floatPermissionPending. While the user is away, onPause hides this window.
 * When the user comes back, onResume checks canShowFloatWindow, sends the float-permission action
 * to PlayService if it is granted, and finishes either way. Cancel simply finishes.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.settings.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.helper.FloatWindowManager;
import free.music.songs.offline.music.apps.audio.iplay.helper.RomDetector;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;

public class LitePermissionsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set only by the OK button, and it is what makes onResume and onPause act. On a first launch
     * it is false, so the screen neither finishes nor hides itself.
     */
    private boolean floatPermissionPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_float_permission);
        bindClickListeners();
    }

    private void bindClickListeners() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_ok:
                // The settings screen is opened before the flag is set. The flag is read later,
                // when this activity resumes after the user returns.
                requestFloatPermission(this);
                AppSettings.saveFloatPermissionRequest("");
                floatPermissionPending = true;
                break;
        }
    }

    /**
     * Chooses the settings entry point by API level. Below 23 it tries each ROM check in turn and
     * opens the first match, so a ROM that matches none of them opens nothing.
     */
    private void requestFloatPermission(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            // Before Android 6.0 the overlay permission lives in ROM specific settings
            if (RomDetector.isOppo()) {
                FloatWindowManager.openOppoSettings(context);
            } else if (RomDetector.isVivo()) {
                FloatWindowManager.openVivoSettings(context);
            } else if (RomDetector.isMiui()) {
                FloatWindowManager.openMiuiSettings(context);
            } else if (RomDetector.isHuawei()) {
                FloatWindowManager.openHuaweiSettings(context);
            }
        } else {
            FloatWindowManager.openOverlaySettings(context);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (floatPermissionPending) {
            // Read on every resume while the flag is set, so the result reflects whatever the user
            // changed in settings.
            boolean floatPermitted = FloatWindowManager.getInstance().canShowFloatWindow(this);
            if (floatPermitted) {
                PlayService.sendAction(this, "hello.free.music.offline.trending.music.iplay.ACTION_MEDIA_FLOAT_PERMISSION");
            }

            // Finishes whether or not permission was granted, so the screen works as a one-shot
            // prompt.
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The isFinishing check skips the pause that follows finish() in onResume. The window is
        // therefore hidden only when the user leaves for settings.
        if (!isFinishing() && floatPermissionPending) {
            try {
                Window mWindow = getWindow();
                WindowManager.LayoutParams lp = mWindow.getAttributes();

                // API 24 and later make the window fully transparent with no dim behind it; older
                // versions only set screenBrightness to 0. Any exception is swallowed, so a
                // failure here cannot interrupt pausing.
                if (Build.VERSION.SDK_INT >= 24) {
                    lp.alpha = 0.0f;
                    lp.dimAmount = 0.0f;
                    mWindow.setAttributes(lp);
                } else {
                    lp.screenBrightness = 0;
                    mWindow.setAttributes(lp);
                }
            } catch (Exception ignore) {
            }
        }
    }
}
