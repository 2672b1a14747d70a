/*
 * Holds references to a screen for picking tracks: a toolbar, a select-all row with its checkbox,
 * a list, a selected-count label, an add button inside its own frame, and a delete label. The
 * constructor finds all eight views by id in one pass over the root. Nothing is bound, so the only
 * state is a dirty flag: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it, always under the instance lock.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class SelectMusicBinding extends ViewDataBinding {
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    public final RecyclerView addMusicList;
    public final TextView addPlaylistBtn;
    public final FrameLayout addPlaylistBtnParent;
    public final TextView deleteSelected;
    /**
     * Private and not used after construction apart from clearing its tag.
     */
    private final LinearLayout rootLayout;
    public final RelativeLayout selectAll;
    public final CheckBox selectAllRadio;
    public final Toolbar toolbar;
    public final TextView tvSelected;

    /**
     * -1 sets every bit, so a new binding reports pending at once.
     */
    private long dirtyFlags = -1;

    static {
        includes = null;
        // Slots 1 to 8 follow this map, and slot 0 is the root, so the array holds 9 entries. For
        // example, select_all_RadioB maps to slot 3, which the constructor casts to CheckBox.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.select_all, 2);
        viewIdMap.put(R.id.select_all_RadioB, 3);
        viewIdMap.put(R.id.add_music_list, 4);
        viewIdMap.put(R.id.tv_selected, 5);
        viewIdMap.put(R.id.add_playlist_btn_parent, 6);
        viewIdMap.put(R.id.add_playlist_btn, 7);
        viewIdMap.put(R.id.delete_selected, 8);
    }

    public SelectMusicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 must stay one more than the largest slot in viewIdMap, or the reads from the array
        // below would go past its end.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewIdMap);
        // Each cast assumes the layout's view type. A mismatch, such as slot 3 not being a
        // CheckBox, throws ClassCastException here.
        this.addMusicList = (RecyclerView) bindings[4];
        this.addPlaylistBtn = (TextView) bindings[7];
        this.addPlaylistBtnParent = (FrameLayout) bindings[6];
        this.deleteSelected = (TextView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectAll = (RelativeLayout) bindings[2];
        // The field name selectAllRadio holds the view with id select_all_RadioB, whose type is
        // CheckBox.
        this.selectAllRadio = (CheckBox) bindings[3];
        this.toolbar = (Toolbar) bindings[1];
        this.tvSelected = (TextView) bindings[5];
        // Tags the root with this binding before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough to record a pending rebind, since no variable changes are tracked.
            dirtyFlags = 0x1L;
        }
        // The rebind request comes after the flag is set and outside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // Zeroing the flag inside the lock keeps the copy and the reset atomic with respect to
            // invalidateAll.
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
