/*
 * Wraps a platform Dialog. The constructor builds it with the style from getStyleResId(), or the
 * default style when that is 0, sets createContentView() at 80% of the display width and registers
 * this object as its dismiss listener. Because both abstract methods run from the constructor,
 * subclass fields are not yet initialised when they are called. setCancelable and setListener
 * return this for chaining.
 */
package free.music.songs.offline.music.apps.audio.iplay.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;

/** BaseDialog  **/
public abstract class BaseDialog implements DialogInterface.OnDismissListener {
    protected Context context;
    protected LayoutInflater inflater;
    protected Dialog dialog;
    protected Display display;
    protected DialogListener listener;


    public BaseDialog(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        if (getStyleResId() == 0) {
            dialog = new Dialog(context);
        } else {
            dialog = new Dialog(context, getStyleResId());
        }
        // Example: a 1080 px wide display gives an 864 px wide dialog; the height wraps the
        // content.
        dialog.setContentView(createContentView(), new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog.setOnDismissListener(this);
    }

    protected abstract int getStyleResId();

    protected abstract View createContentView();


    public BaseDialog setCancelable(boolean b) {
        dialog.setCancelable(b);
        return this;
    }

    /**
     * The argument is used only for the alive check; the dialog stays tied to the constructor's
     * context.
     */
    public void showIn(Activity contextParam) {
        if (DialogHelper.isActivityAlive(contextParam)) {
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Empty hook for subclasses that need to react to dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    public BaseDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Result callback stored in listener; this class never calls it, so subclasses decide when
     * onResult fires.
     */
    public static interface DialogListener {
        public void onResult(Object obj);
    }
}
