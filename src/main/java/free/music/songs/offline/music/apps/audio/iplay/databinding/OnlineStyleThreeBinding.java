/*
 * Binds online_style_three_layout: a title container, a type label, a "see all" text and a
 * RecyclerView for the section's items. Either inflate() overload goes through DataBindingUtil.
 * The constructor fills the fields from a five-slot array, attaches itself to the root and calls
 * invalidateAll(). The only state is dirtyFlags: invalidateAll() sets it, hasPendingBindings()
 * reads it and executeBindings() clears it, each under the instance lock.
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

public class OnlineStyleThreeBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Four ids fill slots 1 to 4 after the root at slot 0, so the array has 5 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.music_type_tv, 2);
        sViewsWithIds.put(R.id.tv_see_all, 3);
        sViewsWithIds.put(R.id.music_item_recyclerView, 4);
    }

    public final RecyclerView musicItemRecyclerView;
    public final TextView musicTypeTv;
    /**
     * Read from slot 1, the view with id title.
     */
    public final LinearLayout titleContainer;
    public final TextView tvSeeAll;
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings() is true until executeBindings().
     */
    private long dirtyFlags = -1;

    public OnlineStyleThreeBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 0 as the local field count, so onFieldChange() has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings =
            mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared before setRootTag(root) puts this binding on the root view.
        this.rootLayout.setTag(null);
        this.musicItemRecyclerView = (RecyclerView) bindings[4];
        this.musicTypeTv = (TextView) bindings[2];
        this.titleContainer = (LinearLayout) bindings[1];
        this.tvSeeAll = (TextView) bindings[3];
        setRootTag(root);
        // Schedules the first executeBindings().
        invalidateAll();
    }

    /**
     * Sets 0x1 under the lock, then calls requestRebind(). hasPendingBindings() stays true until
     * the pass clears the flag.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero value, 0x1 or the initial -1, counts as pending.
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
     * Reading and resetting happen together under the lock, so no invalidateAll() call is dropped.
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
     * Fills in DataBindingUtil.getDefaultComponent() as the component.
     */
    public static OnlineStyleThreeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of DataBindingUtil.inflate() to this class. root and attachToRoot behave as
     * they do in LayoutInflater.
     */
    public static OnlineStyleThreeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return (OnlineStyleThreeBinding)DataBindingUtil.inflate(inflater, free.music.songs.offline.music.apps.audio.iplay.R.layout.online_style_three_layout, root, attachToRoot, bindingComponent);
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
