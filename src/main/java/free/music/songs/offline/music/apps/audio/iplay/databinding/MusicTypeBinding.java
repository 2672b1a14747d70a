/*
 * Binds a section made of a title text, a RecyclerView and a refresh area (a FrameLayout with an
 * image and a ProgressBar) under a private RelativeLayout root. The public fields are the only
 * handles callers get, and the constructor maps them once from an existing view. dirtyFlags is the
 * sole state: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings tests it.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class MusicTypeBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow the layout order: refresh_layout 1, refresh_img 2, refresh_progress 3,
     * music_type_tv 4, music_item_recyclerView 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final RelativeLayout root;
    public final RecyclerView musicItemRecyclerView;
    public final TextView musicTypeTv;
    public final ImageView refreshImg;
    public final FrameLayout refreshLayout;
    public final ProgressBar refreshProgress;
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.refresh_img, 2);
        sViewsWithIds.put(R.id.refresh_progress, 3);
        sViewsWithIds.put(R.id.music_type_tv, 4);
        sViewsWithIds.put(R.id.music_item_recyclerView, 5);
    }

    public MusicTypeBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Six slots. Slot 0 is the root, which is private and only has its tag cleared.
        Object[] objects = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);

        this.root = (RelativeLayout) objects[0];
        // Removes the layout tag so setRootTag can put this binding on the view.
        this.root.setTag(null);
        this.musicItemRecyclerView = (RecyclerView) objects[5];
        this.musicTypeTv = (TextView) objects[4];
        this.refreshImg = (ImageView) objects[2];
        this.refreshLayout = (FrameLayout) objects[1];
        this.refreshProgress = (ProgressBar) objects[3];
        setRootTag(view);
        // The first rebind request; until it runs, hasPendingBindings is true.
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // Whether a rebind is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No bound expressions: only clears the dirty flags.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The snapshot and reset happen in one synchronized block, so no invalidateAll can
            // slip between them.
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
