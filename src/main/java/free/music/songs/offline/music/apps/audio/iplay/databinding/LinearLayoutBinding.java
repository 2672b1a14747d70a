/*
 * Wraps a layout that is only a LinearLayout, with no ids, includes or variables. The binding
 * exposes that root and keeps a dirty flag for its empty bind pass.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutBinding extends ViewDataBinding {
    /**
     * All bits are set until the constructor's invalidateAll sets the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    public final LinearLayout root;

    public LinearLayoutBinding(DataBindingComponent _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
        // One slot, the root. Both tables are null, so mapBindings records nothing else.
        final Object[] bindings = mapBindings(_bindingComponent, _root, 1, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        // Clears the layout tag on the root, which is the same view that setRootTag then tags with
        // this binding.
        this.root.setTag(null);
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
        // The snapshot and the reset share one lock, so a concurrent invalidateAll is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Both are null: the layout includes no other layouts and has no ids to map.
     */
    private static final IncludedLayouts sIncludes = null;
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
