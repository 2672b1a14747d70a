/*
 * Wraps online_style_one_layout and holds each of its views in a final field: a title container, a
 * type label and a RecyclerView for the section's items. Either inflate() overload builds the
 * binding through DataBindingUtil. The constructor maps the three ids plus the root into a
 * four-slot array, and invalidateAll() then schedules a pass. That pass only resets dirtyFlags,
 * because the layout binds no variables.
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

public class OnlineStyleOneBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * R.id.title maps to slot 1, which the constructor reads as titleContainer, a LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.music_type_tv, 2);
        sViewsWithIds.put(R.id.music_item_recyclerView, 3);
    }

    public final RecyclerView musicItemRecyclerView;
    public final TextView musicTypeTv;
    public final LinearLayout titleContainer;
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings() is true before any pass has run.
     */
    private long dirtyFlags = -1;

    public OnlineStyleOneBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
            mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared ahead of setRootTag(root), which attaches this binding to the root.
        this.rootLayout.setTag(null);
        this.musicItemRecyclerView = (RecyclerView) bindings[3];
        this.musicTypeTv = (TextView) bindings[2];
        this.titleContainer = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks bit 0x1 while holding the lock. hasPendingBindings() stays true until executeBindings().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock as the methods that write it, so a value set on another
     * thread is seen.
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
     * Swaps the flag to 0 inside the lock. Nothing else happens in this pass.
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
     * Uses DataBindingUtil.getDefaultComponent() as the binding component.
     */
    public static OnlineStyleOneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only if online_style_one_layout resolves to this class. root and attachToRoot
     * follow LayoutInflater rules.
     */
    public static OnlineStyleOneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return (OnlineStyleOneBinding)DataBindingUtil.inflate(inflater, free.music.songs.offline.music.apps.audio.iplay.R.layout.online_style_one_layout, root, attachToRoot, bindingComponent);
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
