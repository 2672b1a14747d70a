/*
 * Holds direct references to the six id'd views of a cover item layout and runs a binding
 * lifecycle that has no expressions to evaluate. The constructor lets mapBindings() fill a slot
 * array, casts each slot into a final field, tags the root, then marks itself dirty.
 * executeBindings() only clears that flag, and hasPendingBindings() reports it. dirtyFlags is the
 * one piece of mutable state, and every read and write of it happens under the instance lock.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class CoverItemBinding2 extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the array mapBindings() returns. The constructor reads
     * index 0 as the root, so these ids take 1 through 6 and the array size passed below is 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cover_img, 1);
        sViewsWithIds.put(R.id.stub_num, 2);
        sViewsWithIds.put(R.id.hot_flag, 3);
        sViewsWithIds.put(R.id.hot_count, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.songs_count, 6);
    }

    public final ImageView coverImg;
    public final TextView hotCount;
    public final ImageView hotFlag;
    public final TextView songsCount;
    public final TextView stubNum;
    public final TextView title;
    public final ConstraintLayout rootView;
    /**
     * Starts at -1, with every bit set, so the binding counts as dirty from construction.
     */
    private long dirtyFlags = -1;

    public CoverItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Passes 0 as the local field count, which matches onFieldChange() always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings =
            mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.coverImg = (ImageView) bindings[1];
        this.hotCount = (TextView) bindings[4];
        this.hotFlag = (ImageView) bindings[3];
        this.songsCount = (TextView) bindings[6];
        this.stubNum = (TextView) bindings[2];
        this.title = (TextView) bindings[5];
        this.rootView = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag(root) attaches this binding to the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and schedules its first executeBindings() through
        // requestRebind().
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Any nonzero value counts as pending, and 0x1 is the only bit this binding uses.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still set. The lock keeps this read consistent with invalidateAll() and executeBindings().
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flag in one locked step. After this, hasPendingBindings() returns
        // false until the next invalidateAll().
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
