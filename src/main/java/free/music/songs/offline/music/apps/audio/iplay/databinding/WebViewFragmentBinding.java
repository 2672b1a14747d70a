/*
 * Holds references to a web page screen: a toolbar with two image buttons, a progress bar, a
 * swipe-refresh container around a web view, and a layout with an image shown when nothing is
 * loaded. The constructor finds eight views by id, plus the root, from a nine-slot array. The rest
 * of the class manages only a dirty flag: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it, each under the instance lock.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.widget.LiteCompatWebView;

public class WebViewFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    /**
     * Typed as the app's own web view widget, so the view with id apps_webview must be that class.
     */
    public final LiteCompatWebView appsWebView;
    /**
     * The swipe-refresh view is exposed as container, after its id.
     */
    public final SwipeRefreshLayout container;
    public final ImageView ivList;
    public final ImageView ivNext;
    /**
     * Private and not read after the constructor clears its tag.
     */
    private final LinearLayout rootLayout;
    public final ProgressBar progress;
    public final Toolbar toolbar;
    public final ImageView unloadImg;
    public final LinearLayout unloadLayout;

    /**
     * All bits set, so the binding reports pending from creation onwards.
     */
    private long dirtyFlags = -1;

    static {
        includes = null;
        // Ids map to slots 1 to 8 and the root takes slot 0. For example, apps_webview maps to
        // slot 6, which becomes appsWebView.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.iv_next, 2);
        viewIdMap.put(R.id.iv_list, 3);
        viewIdMap.put(R.id.progress, 4);
        viewIdMap.put(R.id.container, 5);
        viewIdMap.put(R.id.apps_webview, 6);
        viewIdMap.put(R.id.unload_layout, 7);
        viewIdMap.put(R.id.unload_img, 8);
    }

    public WebViewFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 is the array length, one more than the highest slot, 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewIdMap);
        // Fields are filled by slot rather than in map order. A type mismatch in the layout throws
        // ClassCastException at this point.
        this.appsWebView = (LiteCompatWebView) bindings[6];
        this.container = (SwipeRefreshLayout) bindings[5];
        this.ivList = (ImageView) bindings[3];
        this.ivNext = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progress = (ProgressBar) bindings[4];
        this.toolbar = (Toolbar) bindings[1];
        this.unloadImg = (ImageView) bindings[8];
        // unload_layout is slot 7 and its image unload_img is slot 8.
        this.unloadLayout = (LinearLayout) bindings[7];
        // Stores this binding on the root so that it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the lone tracked bit, 0x1.
            dirtyFlags = 0x1L;
        }
        // Requested outside the lock, after the flag is visible.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true right after construction, because the flag started at -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the flag and zeroes it in one locked step. No view is changed, because nothing
            // is bound.
            dirtyFlags = this.dirtyFlags;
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
