package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for screen_lock_player. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class ScreenLockSlideBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"layout_lock_play_control"}, new int[] {7}, new int[] {R.layout.layout_lock_play_control});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.lock_content, 2);
        sViewsWithIds.put(R.id.tv_app_name, 3);
        sViewsWithIds.put(R.id.low_power_view, 4);
        sViewsWithIds.put(R.id.player_container, 5);
        sViewsWithIds.put(R.id.open_youtube, 6);
    }

    public final ImageView ivCover;
    public final ConstraintLayout lockContent;
    public final TextView lowPowerView;
    public final TextView openYoutube;
    public final LockPlayControlBinding playControl;
    public final FrameLayout playerContainer;
    public final TextView tvAppName;
    private final FrameLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ScreenLockSlideBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivCover = (ImageView) bindings[1];
        this.lockContent = (ConstraintLayout) bindings[2];
        this.tvAppName = (TextView) bindings[3];
        this.lowPowerView = (TextView) bindings[4];
        this.playerContainer = (FrameLayout) bindings[5];
        this.openYoutube = (TextView) bindings[6];
        this.playControl = (LockPlayControlBinding) bindings[7];
        setContainedBinding(this.playControl);
        setRootTag(root);
        invalidateAll();
    }

    public static ScreenLockSlideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenLockSlideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ScreenLockSlideBinding) DataBindingUtil.inflate(inflater, R.layout.screen_lock_player, root, attachToRoot, bindingComponent);
    }

    public static ScreenLockSlideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenLockSlideBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.screen_lock_player, null, false), bindingComponent);
    }

    public static ScreenLockSlideBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenLockSlideBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from screen_lock_player carries this tag.
        if (!"layout/screen_lock_player_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenLockSlideBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        playControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (playControl.hasPendingBindings()) {
            return true;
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
        executeBindingsOn(playControl);
    }
}
