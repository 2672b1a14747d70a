/*
 * Binds the full-screen player layout, which includes a controller layout. The root frame and a
 * thumb image are looked up by id, and the included controller arrives as its own binding object.
 * Every lifecycle step is forwarded to that child. invalidateAll marks both bindings dirty,
 * hasPendingBindings is true if either one is, and executeBindings clears this flag and then runs
 * the child's pass.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class FullscreenPlayerBinding extends ViewDataBinding {
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    public final FullscreenControllerBinding fullscreenController;
    public final FrameLayout rootLayout;
    public final ImageView thumb;

    private long dirtyFlags = -1;

    static {
        // The include sits under slot 0, the root. Its binding goes into slot 1, so the thumb
        // takes slot 2 and the array needs 3 entries.
        includes = new IncludedLayouts(3);
        includes.setIncludes(0,
                new String[] {"layout_fullscreen_controller"},
                new int[] {1},
                new int[] {R.layout.layout_fullscreen_controller});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.thumb, 2);
    }

    public FullscreenPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument is 1 here, matching the single included binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIdMap);
        this.fullscreenController = (FullscreenControllerBinding) bindings[1];
        // Registers the controller as a child of this binding.
        setContainedBinding(this.fullscreenController);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumb = (ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 (0x2), one place above the single include's count, instead of the 0x1
            // used by layouts without includes.
            dirtyFlags = 0x2L;
        }
        // The child is invalidated before this binding requests its rebind, so the child is
        // already dirty when the parent's pass reaches it.
        fullscreenController.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the controller alone still makes this binding report pending.
        if (fullscreenController.hasPendingBindings()) {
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
        // Runs the controller's own pending bindings as part of this pass, after this binding's
        // flag is cleared.
        executeBindingsOn(fullscreenController);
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
