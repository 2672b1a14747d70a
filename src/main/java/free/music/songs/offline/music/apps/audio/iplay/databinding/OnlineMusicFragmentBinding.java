/*
 * Wires the same structure as OnlineMusicActivityBinding: a toolbar plus an included online-music
 * layout taken from a three-slot array. The included binding is registered as a child and receives
 * each invalidate, pending check and execute call. This binding's own state is a single dirty flag
 * guarded by the instance lock.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class OnlineMusicFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    /**
     * Held privately and only used to clear the root's tag during construction.
     */
    private final LinearLayout rootLayout;
    public final LiteOnlineMusicBinding onlineMusicLayout;
    public final Toolbar toolbar;

    /**
     * All bits set at creation, so this binding reports pending before its first pass.
     */
    private long dirtyFlags = -1;

    static {
        // The include occupies slot 1 under the root in slot 0, and toolbar follows in slot 2.
        includes = new IncludedLayouts(3);
        includes.setIncludes(0,
                new String[] {"fragment_lite_online_music"},
                new int[] {1},
                new int[] {R.layout.fragment_lite_online_music});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 2);
    }

    public OnlineMusicFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument, 1, lines up with the one included layout.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIdMap);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.onlineMusicLayout = (LiteOnlineMusicBinding) bindings[1];
        // Makes the included online-music binding a child of this one.
        setContainedBinding(this.onlineMusicLayout);
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 (0x2) is set, above the one include, to mark this binding dirty.
            dirtyFlags = 0x2L;
        }
        // The child is marked dirty before the rebind request is made.
        onlineMusicLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending when only the included layout has work, even though this binding's own
        // flag is zero.
        if (onlineMusicLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Executes the included layout's bindings after this flag is reset.
        executeBindingsOn(onlineMusicLayout);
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
