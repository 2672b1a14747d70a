package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Binding whose layout is a single TextView.
 */
public class SingleTextBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the only view used is the root itself, in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final TextView text;
    private long dirtyFlags = -1L;

    public SingleTextBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Count 1: only the root slot.
        Object[] objects = mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds);

        this.text = (TextView) objects[0];
        // The root is the field itself, so this clears the tag of text.
        this.text.setTag(null);
        setRootTag(view);
        // Marks the binding pending only after text is set.
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // Whether a rebind is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No bound expressions: only clears the dirty flags.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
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
