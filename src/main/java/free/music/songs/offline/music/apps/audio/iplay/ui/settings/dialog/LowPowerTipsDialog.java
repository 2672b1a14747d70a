/*
 * Dialog raised from PlayService with low-power tips that can send the user to the lock screen.
 * Commit starts LiteScreenLockActivity and tells the service the lock is shown. Close just
 * dismisses, and an "EVENT_CLOSE_YOUTUBE_TIPS" string on the event bus dismisses it from
 * elsewhere. Each dismissal stores the "not remind" choice and clears the service's ads-shown
 * flag. A counter in AppSettings decides when the "not remind" row appears.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.settings.dialog;

import android.view.View;
import android.widget.CheckBox;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseQuitDialog;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.LiteScreenLockActivity;

import com.free.music.lite.common.bus.EventBus;

import org.greenrobot.eventbus.Subscribe;

public class LowPowerTipsDialog extends BaseQuitDialog {
    /**
     * Every use below is null-checked, so without a service the dialog still closes normally and
     * only skips the service calls.
     */
    private PlayService playService;
    private CheckBox cbNotRemind;
    private View llNotRemind;

    public LowPowerTipsDialog(PlayService playService) {
        super(playService);
        this.playService = playService;
        // Back press and outside touches cannot close it, which leaves the two buttons and the bus
        // event shown here as the ways out.
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.low_power_tips_layout;
    }

    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.commit).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        cbNotRemind = view.findViewById(R.id.cb_not_remind);
        llNotRemind = view.findViewById(R.id.ll_not_remind);
    }

    @Override
    public void onDismissed() {
        super.onDismissed();

        // The "don't remind" option only appears after the tips were shown twice
        int count = AppSettings.getInt("YOUTUBE_PAUSE_TIPS_COUNT", 0);
        // Trace: a stored 0 becomes 1 and the row is hidden; 1 becomes 2 and it is hidden again;
        // from 2 on the count stays put and the row is shown.
        if (count < 2) {
            count++;
            AppSettings.putInt("YOUTUBE_PAUSE_TIPS_COUNT", count);
            llNotRemind.setVisibility(View.GONE);
        } else {
            llNotRemind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.commit:
                LiteScreenLockActivity.startLockScreen(getContext(), true);
                if (playService != null) {
                    playService.setLockShown(true);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Checking the box stores NEED_SHOW_YOUTUBE_PAUSE_TIPS as false; leaving it unchecked
        // writes nothing.
        if (cbNotRemind.isChecked()) {
            AppSettings.putBoolean("NEED_SHOW_YOUTUBE_PAUSE_TIPS", false);
        }
        if (playService != null) {
            playService.setAdsShown(false);
        }
    }

    @Subscribe
    public void onEvent(String event) {
        if ("EVENT_CLOSE_YOUTUBE_TIPS".equals(event)) {
            // The isShowing check keeps a late event from dismissing a dialog that is already
            // gone, which would repeat the settings write and the service call in dismiss.
            if (isShowing()) {
                dismiss();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached and unregistered on detach, so onEvent is received only
        // while the dialog is in a window.
        EventBus.getInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getInstance().unregister(this);
    }
}
