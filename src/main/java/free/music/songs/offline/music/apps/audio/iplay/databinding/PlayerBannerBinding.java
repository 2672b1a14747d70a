package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for layout_player_banner. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class PlayerBannerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_progress, 1);
        sViewsWithIds.put(R.id.banner_info, 2);
        sViewsWithIds.put(R.id.banner_pager, 3);
        sViewsWithIds.put(R.id.iv_play_container, 4);
        sViewsWithIds.put(R.id.iv_banner_play, 5);
        sViewsWithIds.put(R.id.iv_banner_favorites, 6);
    }

    public final LinearLayout bannerInfo;
    public final ViewPager bannerPager;
    public final ProgressBar bannerProgress;
    public final ImageView ivBannerFavorites;
    public final ImageView ivBannerPlay;
    public final FrameLayout ivPlayContainer;
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public PlayerBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bannerProgress = (ProgressBar) bindings[1];
        this.bannerInfo = (LinearLayout) bindings[2];
        this.bannerPager = (ViewPager) bindings[3];
        this.ivPlayContainer = (FrameLayout) bindings[4];
        this.ivBannerPlay = (ImageView) bindings[5];
        this.ivBannerFavorites = (ImageView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public static PlayerBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PlayerBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PlayerBannerBinding) DataBindingUtil.inflate(inflater, R.layout.layout_player_banner, root, attachToRoot, bindingComponent);
    }

    public static PlayerBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PlayerBannerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_player_banner, null, false), bindingComponent);
    }

    public static PlayerBannerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PlayerBannerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from layout_player_banner carries this tag.
        if (!"layout/layout_player_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlayerBannerBinding(bindingComponent, view);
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
