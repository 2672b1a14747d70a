/*
 * Holds direct references to the banner screen's views. The constructor looks up the root
 * coordinator and two frame containers by id in one pass, and callers reach the frames through the
 * public fields. No variables or observables are bound, so the only state is a dirty flag:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class BannerFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts includes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * ids start at 1 and the array needs 3 entries.
     */
    private static final SparseIntArray viewIdMap;
    private final CoordinatorLayout coordinatorRoot;
    public final FrameLayout fragment;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.fragment, 1);
        viewIdMap.put(R.id.banner, 2);
    }
    public final FrameLayout banner;

    public BannerFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIdMap);
        this.banner = (FrameLayout) bindings[2];
        this.fragment = (FrameLayout) bindings[1];
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for the first rebind as soon as the views are wired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reads and clears the flag inside the lock, so a concurrent invalidateAll either
            // lands before the read or sets the flag again afterwards.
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
