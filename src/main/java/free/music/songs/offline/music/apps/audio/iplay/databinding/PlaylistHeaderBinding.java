package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for a playlist header layout. Each public field is a view found by its id through the
 * slot table below.
 */
public class PlaylistHeaderBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the slot the constructor reads from bindings. Changing one means changing
        // the matching cast as well. Slot 0 is kept for the root.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.list_title_descreption, 2);
        sViewsWithIds.put(R.id.songs_count, 3);
        sViewsWithIds.put(R.id.drawer_liked_music_btn, 4);
        sViewsWithIds.put(R.id.drawer_liked_music_tv, 5);
        sViewsWithIds.put(R.id.change_more_tv, 6);
        sViewsWithIds.put(R.id.change_more_btn, 7);
    }

    public final AppCompatImageButton changeMoreBtn;
    public final TextView changeMoreTv;
    public final AppCompatImageButton drawerLikedMusicBtn;
    public final TextView drawerLikedMusicTv;
    public final TextView listTitleDescription;
    public final TextView songsCount;
    public final TextView title;
    public final ConstraintLayout rootView;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings() reports pending work before the constructor's invalidateAll()
     * call and until executeBindings() clears it.
     */
    private long dirtyFlags = -1;

    public PlaylistHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
            mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.changeMoreBtn = (AppCompatImageButton) bindings[7];
        this.changeMoreTv = (TextView) bindings[6];
        this.drawerLikedMusicBtn = (AppCompatImageButton) bindings[4];
        this.drawerLikedMusicTv = (TextView) bindings[5];
        this.listTitleDescription = (TextView) bindings[2];
        this.songsCount = (TextView) bindings[3];
        this.title = (TextView) bindings[1];
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the dirty bit 0x1 under the instance lock, so hasPendingBindings() returns true until the next executeBindings().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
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

    /**
     * Reads and clears the flag in one locked step, so an invalidateAll() from another thread cannot land
     * between the read and the reset.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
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
