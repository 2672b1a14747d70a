/*
 * Binds online_style_two_layout: a type label, a RecyclerView for items and a "see more" text.
 * Either inflate() overload builds the binding through DataBindingUtil. The constructor maps three
 * ids and the root into four slots, attaches itself with setRootTag() and calls invalidateAll().
 * dirtyFlags is the only mutable state, and executeBindings() clears it and does nothing else.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class OnlineStyleTwoBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The constructor reads slot 0 as the root, and these three ids take slots 1 to 3. No title id
     * is mapped here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.music_type_tv, 1);
        sViewsWithIds.put(R.id.music_item_recyclerView, 2);
        sViewsWithIds.put(R.id.tv_see_more, 3);
    }

    public final RecyclerView musicItemRecyclerView;
    public final TextView musicTypeTv;
    public final TextView tvSeeMore;
    /**
     * Private, so it is reached from outside through getRoot().
     */
    private final LinearLayout rootLayout;
    /**
     * Every bit set, so the binding reports pending work until executeBindings() clears it.
     */
    private long dirtyFlags = -1;

    public OnlineStyleTwoBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 0 as the local field count, so onFieldChange() receives nothing.
        super(bindingComponent, root, 0);
        final Object[] bindings =
            mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared before setRootTag(root) attaches this binding.
        this.rootLayout.setTag(null);
        this.musicItemRecyclerView = (RecyclerView) bindings[2];
        this.musicTypeTv = (TextView) bindings[1];
        this.tvSeeMore = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 0x1 under the lock, then calls requestRebind() to schedule a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * A nonzero flag means a pass is due. The flag reads 0 only after executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes and zeroes the flag inside the lock, so an invalidateAll() on another thread is not
     * lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Same as the four-argument form, with DataBindingUtil.getDefaultComponent() supplied.
     */
    public static OnlineStyleTwoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of DataBindingUtil.inflate() to this class. root and attachToRoot follow
     * LayoutInflater rules.
     */
    public static OnlineStyleTwoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return (OnlineStyleTwoBinding)DataBindingUtil.inflate(inflater, free.music.songs.offline.music.apps.audio.iplay.R.layout.online_style_two_layout, root, attachToRoot, bindingComponent);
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
