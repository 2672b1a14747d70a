package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for activity_playlist. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class PlayListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[] {"layout_playlist_empty", "common_loading_layout"}, new int[] {13, 14}, new int[] {R.layout.layout_playlist_empty, R.layout.common_loading_layout});
        sIncludes.setIncludes(2, new String[] {"layout_playlist_detail_header"}, new int[] {4}, new int[] {R.layout.layout_playlist_detail_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.iv_header_background, 3);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.favorites_container, 6);
        sViewsWithIds.put(R.id.iv_favorites, 7);
        sViewsWithIds.put(R.id.header_actions_bar, 8);
        sViewsWithIds.put(R.id.floating_bar, 9);
        sViewsWithIds.put(R.id.floating_download, 10);
        sViewsWithIds.put(R.id.iv_manager, 11);
        sViewsWithIds.put(R.id.recycler_view, 12);
    }

    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final PlayListEmptyBinding emptyView;
    public final FrameLayout favoritesContainer;
    public final TextView floatingBar;
    public final ImageView floatingDownload;
    public final LinearLayout headerActionsBar;
    public final PlayListDetailHeaderBinding headerView;
    public final ImageView ivFavorites;
    public final ImageView ivHeaderBackground;
    public final ImageView ivManager;
    public final CommonLoadingBinding loadingView;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    private final CoordinatorLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public PlayListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.collapsingToolbar.setTag(null);
        this.ivHeaderBackground = (ImageView) bindings[3];
        this.headerView = (PlayListDetailHeaderBinding) bindings[4];
        setContainedBinding(this.headerView);
        this.toolbar = (Toolbar) bindings[5];
        this.favoritesContainer = (FrameLayout) bindings[6];
        this.ivFavorites = (ImageView) bindings[7];
        this.headerActionsBar = (LinearLayout) bindings[8];
        this.floatingBar = (TextView) bindings[9];
        this.floatingDownload = (ImageView) bindings[10];
        this.ivManager = (ImageView) bindings[11];
        this.recyclerView = (RecyclerView) bindings[12];
        this.emptyView = (PlayListEmptyBinding) bindings[13];
        setContainedBinding(this.emptyView);
        this.loadingView = (CommonLoadingBinding) bindings[14];
        setContainedBinding(this.loadingView);
        setRootTag(root);
        invalidateAll();
    }

    public static PlayListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PlayListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PlayListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_playlist, root, attachToRoot, bindingComponent);
    }

    public static PlayListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PlayListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_playlist, null, false), bindingComponent);
    }

    public static PlayListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PlayListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_playlist carries this tag.
        if (!"layout/activity_playlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlayListBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        headerView.invalidateAll();
        emptyView.invalidateAll();
        loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        if (loadingView.hasPendingBindings()) {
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
        executeBindingsOn(headerView);
        executeBindingsOn(emptyView);
        executeBindingsOn(loadingView);
    }
}
