/*
 * Binds a FrameLayout that stacks a RecyclerView with two included layouts, and each included
 * layout gets its own child binding. The constructor registers both children through
 * setContainedBinding, and each lifecycle method passes the call on to them. invalidateAll
 * invalidates both, hasPendingBindings asks both, and executeBindings runs both after clearing its
 * own flag. The parent has no data of its own to bind, so its passes exist to drive the children.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class ListLoadingBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    public final CommonLoadingBinding emptyView;
    public final RecyclerView recyclerView;
    public final FrameLayout loadingContainer;
    public final NoNetworkTipsBinding loadingLayout;

    public ListLoadingBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 2 as the count of local fields.
        super(bindingComponent, root, 2);
        // Four slots: loadingContainer at 0, the two includes at 1 and 2, and recyclerView at 3.
        // For an include slot, mapBindings stores the child binding rather than a view, which is
        // why slots 1 and 2 are cast to binding types.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.loadingContainer = (FrameLayout) bindings[0];
        this.loadingContainer.setTag(null);
        this.loadingLayout = (NoNetworkTipsBinding) bindings[2];
        // Links the child to this binding, so the child's rebind requests go through this parent.
        this.setContainedBinding(this.loadingLayout);
        this.emptyView = (CommonLoadingBinding) bindings[1];
        this.setContainedBinding(this.emptyView);
        this.recyclerView = (RecyclerView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the bit 0x4 (1 << 2). The children are invalidated directly, because this
            // binding's own pass has nothing to write.
            this.mDirtyFlags = 0x4L;
        }
        this.emptyView.invalidateAll();
        this.loadingLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own flag first, under the lock. The children are asked only after the
            // lock is released, and the first true wins.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.emptyView.hasPendingBindings()) {
            return true;
        }
        if (this.loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs each child's pending bindings after this binding's flag is cleared, emptyView
        // first.
        executeBindingsOn(this.emptyView);
        executeBindingsOn(this.loadingLayout);
    }

    static {
        sIncludes = new IncludedLayouts(4);
        // Under root slot 0, common_loading_layout fills slot 1, which is read as emptyView, and
        // empty_view_no_margin fills slot 2, which is read as loadingLayout.
        sIncludes.setIncludes(0, new String[]{"common_loading_layout", "empty_view_no_margin"},
                new int[]{1, 2},
                new int[]{R.layout.common_loading_layout, R.layout.empty_view_no_margin});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 3);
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
}
