/*
 * Wraps a layout whose only view is a RecyclerView and exposes it as a field. There are no ids,
 * includes or variables, so the binding only tracks whether its empty bind pass is due.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

public class RecyclerViewBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    /**
     * All bits are set until the constructor's invalidateAll sets the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public RecyclerViewBinding(DataBindingComponent _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
        // One slot: the root, which is the RecyclerView itself. The cast fails if the layout root
        // is another view type.
        final Object[] bindings = mapBindings(_bindingComponent, _root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[0];
        // Clears the layout tag on the RecyclerView before setRootTag tags it with this binding.
        this.recyclerView.setTag(null);
        this.setRootTag(_root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag under the lock is the whole pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because the root needs no id to be found; mapBindings puts it at slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;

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
