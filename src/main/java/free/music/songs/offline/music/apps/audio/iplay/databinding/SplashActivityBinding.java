/*
 * Data binding for the splash layout. The constructor maps, in one pass over the view tree, the
 * root ConstraintLayout, an included activity_splash_first binding, an ads FrameLayout, a skip
 * TextView and a guideline into five slots. The layout declares no variables, so binding only
 * drives the included one: invalidateAll marks this binding dirty and invalidates the child, and
 * executeBindings clears the flags and runs the child's bindings.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class SplashActivityBinding extends ViewDataBinding {
    /**
     * Five slots, indexed 0 to 4; slot 0 is the root.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // The root (index 0) includes activity_splash_first, whose binding goes into slot 1.
        INCLUDES.setIncludes(0, new String[]{"activity_splash_first"}, new int[]{1}, new int[]{R.layout.activity_splash_first});
        // Views that have ids but no expressions, mapped to slots 2 to 4 and read back by index in
        // the constructor.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.ads_layout, 2);
        VIEWS_WITH_IDS.put(R.id.skip_btn, 3);
        VIEWS_WITH_IDS.put(R.id.guideline4, 4);
    }
    public final FrameLayout adsLayout;
    public final ConstraintLayout rootLayout;
    public final Guideline guideline;
    /**
     * Dirty-flag mask; it starts at -1 (all bits set), invalidateAll sets it to 2, and
     * executeBindings clears it to 0.
     */
    private long dirtyFlags = -1L;
    public final TextView skipButton;
    public final SplashFirstBinding splashFirst;


    public SplashActivityBinding(DataBindingComponent lDC, View view) {
        super(lDC, view, 1);
        Object[] objects = mapBindings(lDC, view, 5, INCLUDES, VIEWS_WITH_IDS);
        this.adsLayout = (FrameLayout) objects[2];
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.guideline = (Guideline) objects[4];
        this.skipButton = (TextView) objects[3];
        this.splashFirst = (SplashFirstBinding) objects[1];
        // Registers the included binding as a child so it is rebound together with this one.
        setContainedBinding(this.splashFirst);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work exists if this binding's own flags are set or the included binding
            // reports pending work; the flags are read under the lock, the child outside it.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.splashFirst.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.splashFirst.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before the child runs, so a change that arrives during
        // execution marks the binding dirty again.
        synchronized (this) {
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.splashFirst);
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
