/*
 * Gives a search screen typed access to its toolbar, search field, count label, song list and two
 * included layouts, one for loading and one for the empty state. The constructor fills the fields
 * from a 12-slot array and registers both included bindings as children. Every later call is
 * forwarded to both children in a fixed order, loading first and then the empty view.
 * invalidateAll dirties all three bindings, hasPendingBindings is true if any one is, and
 * executeBindings clears this flag and then runs both children.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class SearchMusicBinding extends ViewDataBinding {
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    public final FrameLayout rootLayout;
    public final ImageView editClose;
    public final EmptyViewBinding emptyView;
    public final ImageButton ivBack;
    public final ImageView ivPlayAll;
    public final CommonLoadingBinding commonLoading;
    public final RecyclerView rvSongs;
    public final EditText searchEt;
    public final ImageView searchItemBtn;
    public final RelativeLayout searchToolbarLayout;
    public final LinearLayout title;
    public final TextView tvCount;

    private long dirtyFlags = -1;

    static {
        // Slot 0 includes two layouts, common_loading_layout in slot 1 and empty_view in slot 2.
        // The nine id-mapped views then take slots 3 to 11, for 12 slots in total.
        includes = new IncludedLayouts(12);
        includes.setIncludes(0,
                new String[] {"common_loading_layout", "empty_view"},
                new int[] {1, 2},
                new int[] {R.layout.common_loading_layout, R.layout.empty_view});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.search_toolbar_layout, 3);
        viewIdMap.put(R.id.iv_back, 4);
        viewIdMap.put(R.id.search_et, 5);
        viewIdMap.put(R.id.edit_close, 6);
        viewIdMap.put(R.id.search_item_btn, 7);
        viewIdMap.put(R.id.title, 8);
        viewIdMap.put(R.id.tv_count, 9);
        viewIdMap.put(R.id.iv_play_all, 10);
        viewIdMap.put(R.id.rvSongs, 11);
    }

    public SearchMusicBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 2, one for each included binding.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewIdMap);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editClose = (ImageView) bindings[6];
        // The empty view is taken from slot 2 and the loading view from slot 1, so the assignment
        // order here differs from the slot order.
        this.emptyView = (EmptyViewBinding) bindings[2];
        // Each included binding must be registered as a child, or the fan-out in the methods below
        // would be its only link to this binding.
        setContainedBinding(this.emptyView);
        this.ivBack = (ImageButton) bindings[4];
        this.ivPlayAll = (ImageView) bindings[10];
        this.commonLoading = (CommonLoadingBinding) bindings[1];
        setContainedBinding(this.commonLoading);
        this.rvSongs = (RecyclerView) bindings[11];
        this.searchEt = (EditText) bindings[5];
        this.searchItemBtn = (ImageView) bindings[7];
        this.searchToolbarLayout = (RelativeLayout) bindings[3];
        this.title = (LinearLayout) bindings[8];
        this.tvCount = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 (0x4), just above the two includes. With one include the same code uses
            // 0x2.
            dirtyFlags = 0x4L;
        }
        // Both children are dirtied before the single rebind request.
        commonLoading.invalidateAll();
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Stops at the first binding found pending. The empty view is checked only when this
        // binding and the loading layout are both clear.
        if (commonLoading.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the loading layout's pass first and then the empty view's pass, after this
        // binding's flag is cleared.
        executeBindingsOn(commonLoading);
        executeBindingsOn(emptyView);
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
