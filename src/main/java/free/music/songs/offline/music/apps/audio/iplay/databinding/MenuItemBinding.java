/*
 * Holds the views of holder_menu: a FrameLayout root wrapping a menu_item LinearLayout with an
 * icon and a title. The inflate helpers build it through DataBindingUtil, and the constructor
 * casts four slots from mapBindings into fields. No data is bound, so each pass only clears the
 * dirty flag.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class MenuItemBinding extends ViewDataBinding {
    /**
     * All ones until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public final ImageView icon;
    public final LinearLayout menuItem;
    /**
     * The root FrameLayout is kept private, so outside code reaches it through getRoot().
     * menuItem, the inner row, is public.
     */
    private final FrameLayout root;
    public final TextView titleText;

    public MenuItemBinding(DataBindingComponent _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
        // Four slots: the root at 0, then menu_item, iv_item and tv_item at 1, 2 and 3.
        final Object[] bindings = mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[2];
        this.root = (FrameLayout) bindings[0];
        // Clears the layout tag on the root. menuItem is a separate view found by its own id.
        this.root.setTag(null);
        this.menuItem = (LinearLayout) bindings[1];
        this.titleText = (TextView) bindings[3];
        this.setRootTag(_root);
        this.invalidateAll();
    }

    public static MenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overload that uses the default component, for callers that pass no DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only when holder_menu is mapped to this class.
        return (MenuItemBinding) DataBindingUtil.inflate(inflater, R.layout.holder_menu, root, attachToRoot, bindingComponent);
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
        // Read and reset happen together under the lock. A concurrent invalidateAll either lands
        // before, and is cleared by this pass, or lands after, and stays pending.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_item, 1);
        sViewsWithIds.put(R.id.iv_item, 2);
        sViewsWithIds.put(R.id.tv_item, 3);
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
