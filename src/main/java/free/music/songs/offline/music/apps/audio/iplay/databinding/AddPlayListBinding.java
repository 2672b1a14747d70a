/*
 * Binds the item_play_list_add_new layout. The constructor finds the CardView root, an image and a
 * count text through mapBindings, and exposes the two children as public fields for callers to
 * fill. No variables or observable fields are bound, so the rebind cycle only toggles dirtyFlags:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero. Instances come from the inflate overloads, which route through
 * DataBindingUtil.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class AddPlayListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child's view ID to its slot in the array that mapBindings returns. Slot 0 is the
     * root, so slots 1 and 2 must match the casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final CardView root;
    public final ImageView playlistAddImg;
    public final TextView tvCount;
    /**
     * Nonzero from the start, so hasPendingBindings() is true until executeBindings() first runs.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.playlist_add_img, 1);
        sViewsWithIds.put(R.id.tv_count, 2);
    }

    public AddPlayListBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The length 3 must be one more than the highest slot used in sViewsWithIds, which is 2.
        Object[] objects = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);

        this.root = (CardView) objects[0];
        // Clears the root's layout tag now that the views are mapped, and setRootTag then stores
        // this binding on the view instead.
        this.root.setTag(null);
        this.playlistAddImg = (ImageView) objects[1];
        this.tvCount = (TextView) objects[2];
        setRootTag(view);
        invalidateAll();
    }

    public static AddPlayListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AddPlayListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (AddPlayListBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_play_list_add_new, root, attachToRoot, bindingComponent);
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
