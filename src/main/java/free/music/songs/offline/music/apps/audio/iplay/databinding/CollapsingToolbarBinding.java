/*
 * Gives typed access to the views of a collapsing toolbar screen. A coordinator root holds an app
 * bar, whose collapsing toolbar carries a backdrop, a cover image, a title and a toolbar, and a
 * frame that receives fragments. The constructor lets mapBindings fill ten slots from the inflated
 * tree and casts each slot to its field. The layout binds no data, so the dirty flag only tracks
 * whether a bind pass is due.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class CollapsingToolbarBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ImageView backdrop;
    public final View backdropMock;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FrameLayout fragmentContainer;
    /**
     * Set to all ones so the binding counts as dirty from the start. invalidateAll in the
     * constructor replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;
    public final ImageView coverImage;
    public final CoordinatorLayout mboundView0;
    public final LinearLayout titleContent;
    public final Toolbar toolbar;
    public final TextView titleText;

    public CollapsingToolbarBinding(DataBindingComponent _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
        // Ten slots: the root CoordinatorLayout at 0 and the nine ids from the static table at 1
        // through 9. For example, fragmentContainer comes from slot 9, the fragment id.
        final Object[] bindings = mapBindings(_bindingComponent, _root, 10, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[1];
        this.backdrop = (ImageView) bindings[3];
        this.backdropMock = (View) bindings[4];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.fragmentContainer = (FrameLayout) bindings[9];
        this.coverImage = (ImageView) bindings[6];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Drops the layout tag that mapBindings found on the root. setRootTag below then links the
        // root view back to this binding.
        this.mboundView0.setTag(null);
        this.titleContent = (LinearLayout) bindings[5];
        this.toolbar = (Toolbar) bindings[8];
        this.titleText = (TextView) bindings[7];
        this.setRootTag(_root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is marked under the lock, and requestRebind is called only after the lock is
        // released, so the lock is not held while a pass is scheduled.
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
        // The copy and the reset happen in one locked block. A concurrent invalidateAll is either
        // seen here or left pending for the next pass, so it is never lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Static fields are set when the class loads, before any constructor runs, so declaring them
     * after the constructor is harmless. Null here means the layout includes no other layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The index given to each id here decides which slot its view lands in. The casts in the
        // constructor must use the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.backdrop, 3);
        sViewsWithIds.put(R.id.backdrop_mock, 4);
        sViewsWithIds.put(R.id.title_content, 5);
        sViewsWithIds.put(R.id.iv_cover, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.fragment, 9);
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
