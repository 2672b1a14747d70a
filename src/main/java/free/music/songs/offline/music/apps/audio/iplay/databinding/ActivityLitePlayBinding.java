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
import android.widget.ProgressBar;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for activity_lite_play. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class ActivityLitePlayBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_play_page", "layout_player_banner"}, new int[] {1, 5}, new int[] {R.layout.layout_play_page, R.layout.layout_player_banner});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_container, 2);
        sViewsWithIds.put(R.id.iv_cover, 3);
        sViewsWithIds.put(R.id.loading_view, 4);
    }

    public final PlayerBannerBinding bannerLayout;
    public final ImageView ivCover;
    public final ProgressBar loadingView;
    public final PlayPageBinding playerLayout;
    public final FrameLayout videoContainer;
    private final ConstraintLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityLitePlayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playerLayout = (PlayPageBinding) bindings[1];
        setContainedBinding(this.playerLayout);
        this.videoContainer = (FrameLayout) bindings[2];
        this.ivCover = (ImageView) bindings[3];
        this.loadingView = (ProgressBar) bindings[4];
        this.bannerLayout = (PlayerBannerBinding) bindings[5];
        setContainedBinding(this.bannerLayout);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityLitePlayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLitePlayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityLitePlayBinding) DataBindingUtil.inflate(inflater, R.layout.activity_lite_play, root, attachToRoot, bindingComponent);
    }

    public static ActivityLitePlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLitePlayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_lite_play, null, false), bindingComponent);
    }

    public static ActivityLitePlayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLitePlayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_lite_play carries this tag.
        if (!"layout/activity_lite_play_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLitePlayBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        playerLayout.invalidateAll();
        bannerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (playerLayout.hasPendingBindings()) {
            return true;
        }
        if (bannerLayout.hasPendingBindings()) {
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
        executeBindingsOn(playerLayout);
        executeBindingsOn(bannerLayout);
    }
}
