/*
 * Dialog with the QuitDialog style, shown as an overlay window. The constructor sets the window
 * type from WindowTypeHelper, makes the window non-focusable, inflates getLayoutId(), lets
 * initViews(root) wire it, and sets it at 72% of the screen width. Each dismiss also resets the
 * DialogHelper auto-dismiss timer.
 */
package free.music.songs.offline.music.apps.audio.iplay.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.WindowTypeHelper;

public abstract class BaseQuitDialog extends Dialog implements View.OnClickListener {

    public BaseQuitDialog(Context context) {
        super(context, R.style.QuitDialog);

        getWindow().setType(WindowTypeHelper.getOverlayWindowType());
        // FLAG_NOT_FOCUSABLE means the window does not take key input, so keys go to the window
        // behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // initViews runs inside the constructor, before subclass fields are initialised. Example:
        // a 1080 px screen gives 777 px (777.6 truncated).
        setContentView(createContentView(), new FrameLayout.LayoutParams((int) (ScreenUtils.getScreenWidth() * 0.72), FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View root);

    private View createContentView() {
        View root = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        initViews(root);
        return root;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after every dismiss call on this dialog, so the helper's timer restarts each time a
        // quit dialog closes.
        DialogHelper.getInstance().resetAutoDismissTimer();
    }

    /**
     * Empty hook; this class never calls it.
     */
    public void onDismissed() {
    }
}
