/*
 * Binds a music row with a ConstraintLayout root, three texts and two image buttons, all exposed
 * as public fields. It is built from an existing view through the constructor, which maps the tree
 * once with mapBindings. No data is bound, so invalidateAll, executeBindings and
 * hasPendingBindings only manage dirtyFlags.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class MusicItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * ID to slot: number_text 1, music_name_tv 2, tv_artist 3, down_item_btn 4, yt_item_menu 5.
     * The constructor's casts must follow this order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageButton downItemBtn;
    public final TextView musicNameTv;
    public final TextView numberText;
    public final ConstraintLayout root;
    public final TextView tvArtist;
    public final ImageButton ytItemMenu;
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.number_text, 1);
        sViewsWithIds.put(R.id.music_name_tv, 2);
        sViewsWithIds.put(R.id.tv_artist, 3);
        sViewsWithIds.put(R.id.down_item_btn, 4);
        sViewsWithIds.put(R.id.yt_item_menu, 5);
    }

    public MusicItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Six slots including the root. The count must exceed the highest slot, which is 5.
        Object[] objects = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);

        this.downItemBtn = (ImageButton) objects[4];
        this.root = (ConstraintLayout) objects[0];
        // Clears the root's layout tag before setRootTag stores this binding on the view.
        this.root.setTag(null);
        this.musicNameTv = (TextView) objects[2];
        this.numberText = (TextView) objects[1];
        this.tvArtist = (TextView) objects[3];
        this.ytItemMenu = (ImageButton) objects[5];
        setRootTag(view);
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called outside the lock, so the monitor is not held while the rebind is scheduled.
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
            // After this, hasPendingBindings returns false until the next invalidateAll.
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
