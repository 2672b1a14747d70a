/*
 * Exposes a numbered video row: a ConstraintLayout root with number, title and artist texts, plus
 * download and menu buttons. The constructor casts six slots from mapBindings into fields. No data
 * is bound, so each pass only clears the dirty flag.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class YoutubeNumItemBinding extends ViewDataBinding {
    public final TextView artistText;
    public final ImageButton downloadButton;
    public final ImageButton menuButton;
    /**
     * All ones until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public final TextView numberText;
    public final ConstraintLayout root;
    public final TextView titleText;

    public YoutubeNumItemBinding(DataBindingComponent _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
        // Six slots: the root at 0, yt_num_tv at 1, yt_title at 2, yt_artist at 3,
        // yt_item_download at 4 and yt_item_menu at 5.
        final Object[] bindings = mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds);
        this.root = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag. setRootTag then stores this binding there.
        this.root.setTag(null);
        this.artistText = (TextView) bindings[3];
        this.downloadButton = (ImageButton) bindings[4];
        this.menuButton = (ImageButton) bindings[5];
        this.numberText = (TextView) bindings[1];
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
        // Taking and zeroing the flag in one locked block keeps a concurrent invalidateAll from
        // being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // yt_title, yt_artist, yt_item_download and yt_item_menu are also used by the video row
        // with a cover. Each lookup runs only within this inflated tree, so the shared ids do not
        // clash.
        sViewsWithIds.put(R.id.yt_num_tv, 1);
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
