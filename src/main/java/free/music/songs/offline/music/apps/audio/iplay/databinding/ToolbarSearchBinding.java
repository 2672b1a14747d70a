/*
 * Binds a screen with a toolbar area, a search button and a content frame. All four views and the
 * root coordinator are found by id in one pass and exposed as fields. Nothing is bound, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty flag
 * under the instance lock.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class ToolbarSearchBinding extends ViewDataBinding {
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    public final FrameLayout likeContentLayout;
    /**
     * Private and used only to clear the root's tag in the constructor.
     */
    private final CoordinatorLayout rootLayout;
    public final ImageButton searchItemBtn;
    public final Toolbar toolbar;
    public final FrameLayout toolbarLayout;

    /**
     * Initial -1 means pending until the first executeBindings clears it.
     */
    private long dirtyFlags = -1;

    static {
        includes = null;
        // Slot 0 is the root. toolbar_layout, toolbar, search_item_btn and like_content_layout
        // take slots 1 to 4, so the array needs 5 entries.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar_layout, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.search_item_btn, 3);
        viewIdMap.put(R.id.like_content_layout, 4);
    }

    public ToolbarSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slot count 5 covers the root plus four mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIdMap);
        this.likeContentLayout = (FrameLayout) bindings[4];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The view with id search_item_btn must be an ImageButton, or this cast throws.
        this.searchItemBtn = (ImageButton) bindings[3];
        this.toolbar = (Toolbar) bindings[2];
        this.toolbarLayout = (FrameLayout) bindings[1];
        // Stores the binding on the root view once every field is assigned.
        setRootTag(root);
        // Schedules the first rebind. Since no views are bound, that pass only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 is all this binding tracks.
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
            // After this reset, hasPendingBindings returns false until invalidateAll runs again.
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
