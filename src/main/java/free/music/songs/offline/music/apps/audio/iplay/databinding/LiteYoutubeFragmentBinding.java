package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for fragment_lite_youtube_video_list. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class LiteYoutubeFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"layout_error", "common_loading_layout"}, new int[] {10, 11}, new int[] {R.layout.layout_error, R.layout.common_loading_layout});
        sIncludes.setIncludes(4, new String[] {"layout_header_actions"}, new int[] {7}, new int[] {R.layout.layout_header_actions});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.cover_background, 3);
        sViewsWithIds.put(R.id.playlist_header_stub, 5);
        sViewsWithIds.put(R.id.cover_header_stub, 6);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.add_favorite, 12);
    }

    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView coverBackground;
    public final ViewStubProxy coverHeaderStub;
    public final ErrorLayoutBinding errorLayout;
    public final ImageView floatingFavorite;
    public final HeaderActionsBinding headerActions;
    public final LinearLayout headerContainer;
    public final CommonLoadingBinding loadingLayout;
    public final ViewStubProxy playlistHeaderStub;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    private final CoordinatorLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public LiteYoutubeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.coverBackground = (ImageView) bindings[3];
        this.headerContainer = (LinearLayout) bindings[4];
        this.headerContainer.setTag(null);
        this.playlistHeaderStub = new ViewStubProxy((ViewStub) bindings[5]);
        this.playlistHeaderStub.setContainingBinding(this);
        this.coverHeaderStub = new ViewStubProxy((ViewStub) bindings[6]);
        this.coverHeaderStub.setContainingBinding(this);
        this.headerActions = (HeaderActionsBinding) bindings[7];
        setContainedBinding(this.headerActions);
        this.toolbar = (Toolbar) bindings[8];
        this.recyclerView = (RecyclerView) bindings[9];
        this.errorLayout = (ErrorLayoutBinding) bindings[10];
        setContainedBinding(this.errorLayout);
        this.loadingLayout = (CommonLoadingBinding) bindings[11];
        setContainedBinding(this.loadingLayout);
        this.floatingFavorite = (ImageView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    public static LiteYoutubeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LiteYoutubeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LiteYoutubeFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_lite_youtube_video_list, root, attachToRoot, bindingComponent);
    }

    public static LiteYoutubeFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LiteYoutubeFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_lite_youtube_video_list, null, false), bindingComponent);
    }

    public static LiteYoutubeFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LiteYoutubeFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_lite_youtube_video_list carries this tag.
        if (!"layout/fragment_lite_youtube_video_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiteYoutubeFragmentBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        headerActions.invalidateAll();
        errorLayout.invalidateAll();
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerActions.hasPendingBindings()) {
            return true;
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        if (loadingLayout.hasPendingBindings()) {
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
        executeBindingsOn(headerActions);
        executeBindingsOn(errorLayout);
        executeBindingsOn(loadingLayout);
        if (playlistHeaderStub.getBinding() != null) {
            executeBindingsOn(playlistHeaderStub.getBinding());
        }
        if (coverHeaderStub.getBinding() != null) {
            executeBindingsOn(coverHeaderStub.getBinding());
        }
    }
}
