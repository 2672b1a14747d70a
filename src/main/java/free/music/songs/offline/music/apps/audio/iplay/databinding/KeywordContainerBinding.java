/*
 * Wraps an already inflated keyword layout: a ConstraintLayout root holding a FrameLayout
 * container, a LiteTagFlowLayout and a pull button, all reached through public fields. The
 * constructor, given a view, is the only way this class offers to create one. dirtyFlags is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings, with no data bound.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.widget.LiteTagFlowLayout;

public class KeywordContainerBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * rv_keyword_container takes slot 1 and rv_keyword slot 2. The constructor's casts depend on
     * this, so the FrameLayout and the flow layout must not be swapped.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final AppCompatImageButton keywordPullBtn;
    public final ConstraintLayout root;
    public final LiteTagFlowLayout rvKeyword;
    public final FrameLayout rvKeywordContainer;
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.rv_keyword_container, 1);
        sViewsWithIds.put(R.id.rv_keyword, 2);
        sViewsWithIds.put(R.id.keyword_pull_btn, 3);
    }

    public KeywordContainerBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Four slots: the root at 0, then the three mapped children.
        Object[] objects = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);

        this.keywordPullBtn = (AppCompatImageButton) objects[3];
        this.root = (ConstraintLayout) objects[0];
        this.root.setTag(null);
        this.rvKeyword = (LiteTagFlowLayout) objects[2];
        this.rvKeywordContainer = (FrameLayout) objects[1];
        setRootTag(view);
        // Starts the first rebind request, and hasPendingBindings stays true until executeBindings
        // zeroes dirtyFlags.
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
            // Clearing under the lock is what turns hasPendingBindings false.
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
