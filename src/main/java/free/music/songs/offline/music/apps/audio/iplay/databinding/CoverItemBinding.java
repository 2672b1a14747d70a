/*
 * Exposes the views of a cover card laid out in a ConstraintLayout: a cover image, title and
 * content texts, a menu button and a guideline. mapBindings fills six slots from the inflated
 * tree, and the constructor casts them to public fields. Nothing is bound from data, so the dirty
 * flag only records that a bind pass is due.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class CoverItemBinding extends ViewDataBinding {
    public final ImageView coverImage;
    public final Guideline guideline;
    /**
     * All bits are set until the constructor's invalidateAll lowers the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    public final ImageButton menuButton;
    public final ConstraintLayout root;
    public final TextView contentText;
    public final TextView titleText;

    public CoverItemBinding(DataBindingComponent _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
        // Slot 0 is the ConstraintLayout root, which is also published as root. Slots 1 to 5
        // follow the id table, so the view with the guideline id lands in slot 5.
        final Object[] bindings = mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds);
        this.guideline = (Guideline) bindings[5];
        this.coverImage = (ImageView) bindings[1];
        this.menuButton = (ImageButton) bindings[4];
        this.root = (ConstraintLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag attaches this binding to the view.
        this.root.setTag(null);
        this.contentText = (TextView) bindings[3];
        this.titleText = (TextView) bindings[2];
        this.setRootTag(_root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the flag first, so hasPendingBindings already reports true before the scheduled
        // pass runs.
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
        // Clearing the flags is the whole pass. hasPendingBindings returns false after it until
        // the next invalidateAll.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // A Guideline is a layout helper, but it still gets a slot, so code can reach it the same
        // way as the visible views.
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.iv_menu, 4);
        sViewsWithIds.put(R.id.guideline, 5);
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
