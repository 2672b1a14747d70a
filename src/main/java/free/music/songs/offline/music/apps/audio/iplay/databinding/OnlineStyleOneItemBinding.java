/*
 * Holds the views of an online style one item as public fields: a RoundImageView, a name text and
 * the root ConstraintLayout. The four-argument inflate() loads online_style_one_item_layout
 * through DataBindingUtil. The constructor maps the views into a three-slot array, tags the root,
 * then calls invalidateAll(). executeBindings() and hasPendingBindings() share dirtyFlags under
 * the instance lock, and clearing that flag is the only work a pass does.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.widget.RoundImageView;

public class OnlineStyleOneItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * music_img gets slot 1 and music_name_tv gets slot 2. The constructor reads slot 0 as the
     * root, so mapBindings() needs 3 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.music_img, 1);
        sViewsWithIds.put(R.id.music_name_tv, 2);
    }

    public final RoundImageView musicImg;
    public final TextView musicNameTv;
    /**
     * Read from slot 0, the layout root. Unlike some root fields, it is public.
     */
    public final ConstraintLayout rootView;
    /**
     * Every bit is set at first, so hasPendingBindings() is true until executeBindings() runs.
     */
    private long dirtyFlags = -1;

    public OnlineStyleOneItemBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 0 as the local field count, which matches onFieldChange() returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings =
            mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.musicImg = (RoundImageView) bindings[1];
        this.rootView = (ConstraintLayout) bindings[0];
        // Clears the root tag before setRootTag(root) stores this binding on it.
        this.rootView.setTag(null);
        this.musicNameTv = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 0x1 under the instance lock, then calls requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True for any nonzero flag. The flag reads 0 only after executeBindings().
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
     * Reads and then zeroes the flag in one locked block, so an invalidateAll() from another
     * thread is kept for the next pass.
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
     * Delegates with DataBindingUtil.getDefaultComponent() as the binding component.
     */
    public static OnlineStyleOneItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Applies LayoutInflater's rules for root and attachToRoot, then casts the returned binding to
     * this class. The cast throws if online_style_one_item_layout maps to another binding.
     */
    public static OnlineStyleOneItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return (OnlineStyleOneItemBinding)DataBindingUtil.inflate(inflater, free.music.songs.offline.music.apps.audio.iplay.R.layout.online_style_one_item_layout, root, attachToRoot, bindingComponent);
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
