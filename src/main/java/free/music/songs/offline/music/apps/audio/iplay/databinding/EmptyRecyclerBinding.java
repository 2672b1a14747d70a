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

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for fragment_lite_online_artist_album. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class EmptyRecyclerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"empty_view", "common_loading_layout"}, new int[] {2, 3}, new int[] {R.layout.empty_view, R.layout.common_loading_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public final CommonLoadingBinding commonLoading;
    public final EmptyViewBinding emptyView;
    public final RecyclerView recyclerView;
    private final FrameLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public EmptyRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.emptyView = (EmptyViewBinding) bindings[2];
        setContainedBinding(this.emptyView);
        this.commonLoading = (CommonLoadingBinding) bindings[3];
        setContainedBinding(this.commonLoading);
        setRootTag(root);
        invalidateAll();
    }

    public static EmptyRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (EmptyRecyclerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_lite_online_artist_album, root, attachToRoot, bindingComponent);
    }

    public static EmptyRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyRecyclerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_lite_online_artist_album, null, false), bindingComponent);
    }

    public static EmptyRecyclerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyRecyclerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_lite_online_artist_album carries this tag.
        if (!"layout/fragment_lite_online_artist_album_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EmptyRecyclerBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        emptyView.invalidateAll();
        commonLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        if (commonLoading.hasPendingBindings()) {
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
        executeBindingsOn(emptyView);
        executeBindingsOn(commonLoading);
    }
}
