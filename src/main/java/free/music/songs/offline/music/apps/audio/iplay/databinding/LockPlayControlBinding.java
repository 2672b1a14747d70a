package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for layout_lock_play_control. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class LockPlayControlBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.seek_bar, 2);
        sViewsWithIds.put(R.id.time_layout, 3);
        sViewsWithIds.put(R.id.tv_current_time, 4);
        sViewsWithIds.put(R.id.tv_duration, 5);
        sViewsWithIds.put(R.id.control_layout, 6);
        sViewsWithIds.put(R.id.iv_prev, 7);
        sViewsWithIds.put(R.id.iv_play, 8);
        sViewsWithIds.put(R.id.loading_view, 9);
        sViewsWithIds.put(R.id.iv_next, 10);
    }

    public final LinearLayout controlLayout;
    public final ImageView ivNext;
    public final ImageView ivPlay;
    public final ImageView ivPrev;
    public final ProgressBar loadingView;
    public final SeekBar seekBar;
    public final LinearLayout timeLayout;
    public final TextView tvCurrentTime;
    public final TextView tvDuration;
    public final TextView tvTitle;
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public LockPlayControlBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.seekBar = (SeekBar) bindings[2];
        this.timeLayout = (LinearLayout) bindings[3];
        this.tvCurrentTime = (TextView) bindings[4];
        this.tvDuration = (TextView) bindings[5];
        this.controlLayout = (LinearLayout) bindings[6];
        this.ivPrev = (ImageView) bindings[7];
        this.ivPlay = (ImageView) bindings[8];
        this.loadingView = (ProgressBar) bindings[9];
        this.ivNext = (ImageView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    public static LockPlayControlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LockPlayControlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LockPlayControlBinding) DataBindingUtil.inflate(inflater, R.layout.layout_lock_play_control, root, attachToRoot, bindingComponent);
    }

    public static LockPlayControlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LockPlayControlBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_lock_play_control, null, false), bindingComponent);
    }

    public static LockPlayControlBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LockPlayControlBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from layout_lock_play_control carries this tag.
        if (!"layout/layout_lock_play_control_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LockPlayControlBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // This layout declares no variables.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    // No observable fields are bound, so no change needs a rebind.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
