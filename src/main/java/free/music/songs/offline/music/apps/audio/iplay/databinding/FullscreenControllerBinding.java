package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for layout_fullscreen_controller. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class FullscreenControllerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.control_layout, 1);
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_favorites, 5);
        sViewsWithIds.put(R.id.iv_menu, 6);
        sViewsWithIds.put(R.id.iv_lock, 7);
        sViewsWithIds.put(R.id.center_layout, 8);
        sViewsWithIds.put(R.id.iv_prev, 9);
        sViewsWithIds.put(R.id.iv_play, 10);
        sViewsWithIds.put(R.id.iv_next, 11);
        sViewsWithIds.put(R.id.loading_view, 12);
        sViewsWithIds.put(R.id.bottom_layout, 13);
        sViewsWithIds.put(R.id.tv_current_time, 14);
        sViewsWithIds.put(R.id.seek_bar, 15);
        sViewsWithIds.put(R.id.tv_total_time, 16);
        sViewsWithIds.put(R.id.bottom_progress, 17);
    }

    public final LinearLayout bottomLayout;
    public final ProgressBar bottomProgress;
    public final LinearLayout centerLayout;
    public final FrameLayout controlLayout;
    public final ImageView ivBack;
    public final ImageView ivFavorites;
    public final ImageView ivLock;
    public final ImageView ivMenu;
    public final ImageView ivNext;
    public final ImageView ivPlay;
    public final ImageView ivPrev;
    public final ProgressBar loadingView;
    public final SeekBar seekBar;
    public final LinearLayout topLayout;
    public final FrameLayout touchLayout;
    public final TextView tvCurrentTime;
    public final TextView tvTitle;
    public final TextView tvTotalTime;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public FullscreenControllerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.touchLayout = (FrameLayout) bindings[0];
        this.touchLayout.setTag(null);
        this.controlLayout = (FrameLayout) bindings[1];
        this.topLayout = (LinearLayout) bindings[2];
        this.ivBack = (ImageView) bindings[3];
        this.tvTitle = (TextView) bindings[4];
        this.ivFavorites = (ImageView) bindings[5];
        this.ivMenu = (ImageView) bindings[6];
        this.ivLock = (ImageView) bindings[7];
        this.centerLayout = (LinearLayout) bindings[8];
        this.ivPrev = (ImageView) bindings[9];
        this.ivPlay = (ImageView) bindings[10];
        this.ivNext = (ImageView) bindings[11];
        this.loadingView = (ProgressBar) bindings[12];
        this.bottomLayout = (LinearLayout) bindings[13];
        this.tvCurrentTime = (TextView) bindings[14];
        this.seekBar = (SeekBar) bindings[15];
        this.tvTotalTime = (TextView) bindings[16];
        this.bottomProgress = (ProgressBar) bindings[17];
        setRootTag(root);
        invalidateAll();
    }

    public static FullscreenControllerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FullscreenControllerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FullscreenControllerBinding) DataBindingUtil.inflate(inflater, R.layout.layout_fullscreen_controller, root, attachToRoot, bindingComponent);
    }

    public static FullscreenControllerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FullscreenControllerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_fullscreen_controller, null, false), bindingComponent);
    }

    public static FullscreenControllerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FullscreenControllerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from layout_fullscreen_controller carries this tag.
        if (!"layout/layout_fullscreen_controller_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FullscreenControllerBinding(bindingComponent, view);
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
