/*
 * Holds typed references to the views of the holder_artist layout: an artist row with a cover,
 * name and count texts, a playing indicator and a menu button. The constructor has mapBindings
 * walk the inflated tree once and fill a slot array, in which each id in the static table has a
 * fixed index. It then casts each slot into a public field. The layout has no variables, so each
 * rebind pass only clears the dirty flag that invalidateAll sets and hasPendingBindings reads.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class ArtistHolderBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView playingIndicator;
    public final ImageView avatar;
    public final ImageButton moreButton;
    /**
     * Starts with every bit set. The constructor's invalidateAll then lowers it to 0x1 and
     * schedules the first pass.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final TextView countText;
    public final TextView nameText;

    static {
        // Maps each view id to its slot in the array that mapBindings returns. Index 0 is kept for
        // the root, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_count, 3);
        sViewsWithIds.put(R.id.iv_anim, 4);
        sViewsWithIds.put(R.id.iv_menu, 5);
    }

    public ArtistHolderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: index 0 for the root LinearLayout and the five ids above at 1 through 5. If a
        // view's type differs from its cast below, this fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.playingIndicator = (ImageView) bindings[4];
        this.avatar = (ImageView) bindings[1];
        this.moreButton = (ImageButton) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root. setRootTag then stores this
        // binding on the same view.
        this.mboundView0.setTag(null);
        this.countText = (TextView) bindings[3];
        this.nameText = (TextView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ArtistHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component. attachToRoot behaves as it does in
        // LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ArtistHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only when holder_artist is mapped to this binding class.
        return (ArtistHolderBinding) DataBindingUtil.inflate(inflater, R.layout.holder_artist, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        // Marks a full rebind while holding the lock, then asks for a pass after releasing it.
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
        // Takes and clears the flags under the lock. There is nothing to write to the views, and
        // clearing the flags is what makes hasPendingBindings return false after the pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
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
