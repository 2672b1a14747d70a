/*
 * Exposes a video result row laid out in a ConstraintLayout: a cover image, title and artist
 * texts, and download and menu buttons. mapBindings fills six slots from the tree, and the
 * constructor casts each one to a field. No data is bound, so the dirty flag only marks when an
 * empty pass is due.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class YoutubeItemBinding extends ViewDataBinding {
    public final TextView artistText;
    public final ImageView coverImage;
    public final ImageButton downloadButton;
    public final ImageButton menuButton;
    /**
     * All bits are set until invalidateAll in the constructor sets the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    public final ConstraintLayout root;
    public final TextView titleText;


    public YoutubeItemBinding(DataBindingComponent _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
        // Six slots: the root at 0, then yt_cover_img, yt_title, yt_artist, yt_item_download and
        // yt_item_menu at 1 to 5.
        final Object[] bindings = mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds);
        this.root = (ConstraintLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag links the root to this binding.
        this.root.setTag(null);
        this.artistText = (TextView) bindings[3];
        this.coverImage = (ImageView) bindings[1];
        this.downloadButton = (ImageButton) bindings[4];
        this.menuButton = (ImageButton) bindings[5];
        this.titleText = (TextView) bindings[2];
        this.setRootTag(_root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Marks the flag under the lock, then schedules the pass after releasing it.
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
        // Reading and zeroing under one lock keeps a concurrent invalidateAll from being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must match the casts above. Both buttons are ImageButton, so swapping slots
        // 4 and 5 would still cast, but download and menu would be wired to each other's views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yt_cover_img, 1);
        sViewsWithIds.put(R.id.yt_title, 2);
        sViewsWithIds.put(R.id.yt_artist, 3);
        sViewsWithIds.put(R.id.yt_item_download, 4);
        sViewsWithIds.put(R.id.yt_item_menu, 5);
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
