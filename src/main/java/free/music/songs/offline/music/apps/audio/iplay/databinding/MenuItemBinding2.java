/*
 * Exposes the views of a menu row as public fields: two ImageViews, three TextViews and a plain
 * View, over a FrameLayout root that stays private. The constructor maps the tree once, and
 * callers change the views directly. Instances are created through the inflate overloads, and the
 * rebind cycle only sets, reads and clears dirtyFlags.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for item_menu. No values are bound, so executeBindings() only resets dirtyFlags.
 */
public class MenuItemBinding2 extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ID spellings differ from the fields: tvNew uses R.id.tvNew, but ivNew uses R.id.ivnew.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView iv;
    public final ImageView ivNew;
    public final View line;
    private final FrameLayout root;
    public final TextView tv;
    public final TextView tvExtra;
    public final TextView tvNew;
    /**
     * Starts at -1, which is nonzero, so a rebind is pending from construction until
     * executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv, 1);
        sViewsWithIds.put(R.id.tv, 2);
        sViewsWithIds.put(R.id.tvNew, 3);
        sViewsWithIds.put(R.id.ivnew, 4);
        sViewsWithIds.put(R.id.tv_extra, 5);
        sViewsWithIds.put(R.id.line, 6);
    }

    public MenuItemBinding2(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Seven slots: the root at 0 and the six IDs at 1 to 6.
        Object[] objects = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);

        this.iv = (ImageView) objects[1];
        this.ivNew = (ImageView) objects[4];
        // line is typed as a plain View, so any view type in the layout for that ID passes the
        // cast.
        this.line = (View) objects[6];
        this.root = (FrameLayout) objects[0];
        // Clears the root's layout tag, and setRootTag below then attaches this binding.
        this.root.setTag(null);
        this.tv = (TextView) objects[2];
        this.tvExtra = (TextView) objects[5];
        this.tvNew = (TextView) objects[3];
        setRootTag(view);
        invalidateAll();
    }

    public static MenuItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MenuItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates item_menu and constructs the binding. The
        // cast relies on that layout mapping to this class.
        return (MenuItemBinding2) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_menu, root, attachToRoot, bindingComponent);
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
