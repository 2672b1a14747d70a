/*
 * Exposes an item's RoundImageView and name text, plus the root ConstraintLayout, for
 * online_style_three_item_layout. The four-argument inflate() loads that layout through
 * DataBindingUtil. The constructor maps three slots, attaches itself to the root with setRootTag()
 * and invalidates. After that, only dirtyFlags changes: invalidateAll() sets it, executeBindings()
 * clears it and hasPendingBindings() reads it, all under the instance lock.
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

public class OnlineStyleThreeItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The constructor reads slot 0 as the root. music_img and music_name_tv take slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.music_img, 1);
        sViewsWithIds.put(R.id.music_name_tv, 2);
    }

    public final RoundImageView musicImg;
    public final TextView musicNameTv;
    public final ConstraintLayout rootView;
    /**
     * Starts at -1, which marks every bit, so the binding is pending right from construction.
     */
    private long dirtyFlags = -1;

    public OnlineStyleThreeItemBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 0 as the local field count, which matches onFieldChange() returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings =
            mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.musicImg = (RoundImageView) bindings[1];
        this.rootView = (ConstraintLayout) bindings[0];
        // The tag is removed before setRootTag(root) stores this binding.
        this.rootView.setTag(null);
        this.musicNameTv = (TextView) bindings[2];
        setRootTag(root);
        // Leaves the flag at 0x1 and requests the first pass.
        invalidateAll();
    }

    /**
     * Sets the flag to 0x1 under the lock before calling requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns false only once executeBindings() has zeroed the flag.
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
     * The locked swap is the whole pass. After it, hasPendingBindings() returns false until the
     * next invalidateAll().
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
     * Supplies DataBindingUtil.getDefaultComponent() as the component and otherwise matches the four-argument overload.
     */
    public static OnlineStyleThreeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result to this class. root and attachToRoot follow LayoutInflater rules.
     */
    public static OnlineStyleThreeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return (OnlineStyleThreeItemBinding)DataBindingUtil.inflate(inflater, free.music.songs.offline.music.apps.audio.iplay.R.layout.online_style_three_item_layout, root, attachToRoot, bindingComponent);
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
