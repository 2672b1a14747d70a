package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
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
 * Binding for fragment_lite_online_artist_songs. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class LiteOnlineArtistSongsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"empty_view", "common_loading_layout"}, new int[] {2, 3}, new int[] {R.layout.empty_view, R.layout.common_loading_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.download_container, 4);
        sViewsWithIds.put(R.id.floating_bar, 5);
        sViewsWithIds.put(R.id.floating_download, 6);
    }

    public final LinearLayout downloadContainer;
    public final EmptyViewBinding emptyLayout;
    public final TextView floatingBar;
    public final ImageView floatingDownload;
    public final CommonLoadingBinding loadingLayout;
    public final RecyclerView recyclerView;
    private final FrameLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public LiteOnlineArtistSongsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.emptyLayout = (EmptyViewBinding) bindings[2];
        setContainedBinding(this.emptyLayout);
        this.loadingLayout = (CommonLoadingBinding) bindings[3];
        setContainedBinding(this.loadingLayout);
        this.downloadContainer = (LinearLayout) bindings[4];
        this.floatingBar = (TextView) bindings[5];
        this.floatingDownload = (ImageView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public static LiteOnlineArtistSongsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LiteOnlineArtistSongsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LiteOnlineArtistSongsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_lite_online_artist_songs, root, attachToRoot, bindingComponent);
    }

    public static LiteOnlineArtistSongsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LiteOnlineArtistSongsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_lite_online_artist_songs, null, false), bindingComponent);
    }

    public static LiteOnlineArtistSongsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LiteOnlineArtistSongsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_lite_online_artist_songs carries this tag.
        if (!"layout/fragment_lite_online_artist_songs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiteOnlineArtistSongsBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        emptyLayout.invalidateAll();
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
        if (emptyLayout.hasPendingBindings()) {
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
        executeBindingsOn(emptyLayout);
        executeBindingsOn(loadingLayout);
    }
}
