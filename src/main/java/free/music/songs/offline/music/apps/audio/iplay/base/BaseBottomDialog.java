/*
 * Base for bottom-sheet dialog fragments built on data binding. onCreateView inflates
 * getLayoutId() into binding and then calls initViews(), so subclasses can use binding there.
 * onCreateDialog swaps in FittedBottomSheetDialog, which fixes the sheet at the content's measured
 * height and centres it horizontally. show() adds the fragment under its class name unless it is
 * already added.
 */
package free.music.songs.offline.music.apps.audio.iplay.base;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseBottomDialog<T extends ViewDataBinding> extends BottomSheetDialogFragment {
    protected T binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the dialog attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        initViews();
        return binding.getRoot();
    }

    protected abstract void initViews();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new FittedBottomSheetDialog(getContext(), getTheme());
        return dialog;
    }

    /**
     * Pending transactions are flushed first so that isAdded() reflects earlier show calls, and a
     * second call while shown does nothing. The commit allows state loss, and an
     * IllegalStateException from the manager is swallowed, so the dialog may not appear and no
     * error is raised.
     */
    public void show(FragmentManager manager) {
        try {
            manager.executePendingTransactions();
            if(!isAdded()) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, getClass().getName());
                ft.commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
        }
    }

    protected abstract int getLayoutId();

    private static class FittedBottomSheetDialog extends BottomSheetDialog {

        public FittedBottomSheetDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        public void setContentView(View view) {
            super.setContentView(view);
            View parent = (View) view.getParent();
            // The parent is the bottom-sheet container that the behaviour is attached to; making
            // it not hideable keeps it from being dragged away.
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
            behavior.setHideable(false);
            // Set a value to Peek Height to maximum exact value of the content's height.
            view.measure(0, 0);
            behavior.setPeekHeight(view.getMeasuredHeight());
            // Fit Gravity.CENTER_HORIZONTAL.
            CoordinatorLayout.LayoutParams layoutParams =
                    (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            parent.setLayoutParams(layoutParams);
        }
    }
}
