/*
 * Settings dialog that offers to turn on the float window. OK stores settings_float_window_key as
 * true and Cancel shows a tip toast; both then dismiss. Dismissing records
 * NEED_SHOW_FLOAT_SWITCH_DIALOG as true when the "not remind" box is checked. onDismissed sets the
 * visibility of that box's row from a first-time flag in AppSettings.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.settings.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseQuitDialog;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;

/**
 * 开启悬浮窗弹窗（从设置进入）
 */

public class FloatSwitchDialog extends BaseQuitDialog {

    private View llNotRemind;
    private CheckBox cbNotRemind;

    public FloatSwitchDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        // Both views are kept as fields because onDismissed and dismiss use them. They are set
        // only here, so those calls need initViews to have run first.
        llNotRemind = view.findViewById(R.id.ll_not_remind);
        cbNotRemind = view.findViewById(R.id.cb_not_remind);
    }

    @Override
    public void onDismissed() {
        super.onDismissed();

        // The "don't remind" option is hidden the first time the dialog appears
        if (AppSettings.getBoolean("FLOAT_SWITCH_DIALOG_FIRST", true)) {
            AppSettings.putBoolean("FLOAT_SWITCH_DIALOG_FIRST", false);
            llNotRemind.setVisibility(View.GONE);
        } else {
            llNotRemind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                Toast.makeText(getContext(), R.string.float_open_float_window_tips_lite, Toast.LENGTH_SHORT).show();
                dismiss();
                break;
            case R.id.tv_ok:
                AppSettings.putBoolean("settings_float_window_key", true);
                dismiss();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_float_switch;
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Checked after super.dismiss, so the box's state at the moment of closing is what counts,
        // for both buttons.
        if (cbNotRemind.isChecked()) {
            AppSettings.putBoolean("NEED_SHOW_FLOAT_SWITCH_DIALOG", true);
        }
    }
}
