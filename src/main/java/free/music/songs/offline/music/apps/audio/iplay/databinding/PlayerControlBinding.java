/*
 * Gives direct handles to the views of a LinearLayout-rooted control layout: current and total
 * time texts, a SeekBar, five ImageViews, a FrameLayout and a ProgressBar. The constructor maps
 * ten IDs to slots with mapBindings and casts each one, and callers then drive the views
 * themselves.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for the player controls. It binds no values, so dirtyFlags only tracks whether executeBindings() has
 * cleared it since the last invalidateAll().
 */
public class PlayerControlBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two IDs differ from their field names: sb_progress (slot 2) becomes seekBar, and progress
     * (slot 7) becomes pbLoading.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView ivMode;
    public final ImageView ivNext;
    public final ImageView ivPlay;
    public final ImageView ivPlaying;
    public final ImageView ivPrev;
    private final LinearLayout root;
    public final FrameLayout playBtn;
    public final ProgressBar pbLoading;
    public final SeekBar seekBar;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    /**
     * -1 is nonzero, so a rebind is pending from construction; invalidateAll later uses 1.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_current_time, 1);
        sViewsWithIds.put(R.id.sb_progress, 2);
        sViewsWithIds.put(R.id.tv_total_time, 3);
        sViewsWithIds.put(R.id.iv_mode, 4);
        sViewsWithIds.put(R.id.iv_prev, 5);
        sViewsWithIds.put(R.id.play_btn, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.iv_play, 8);
        sViewsWithIds.put(R.id.iv_next, 9);
        sViewsWithIds.put(R.id.iv_playing, 10);
    }

    public PlayerControlBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Eleven slots: the root at 0 and the ten IDs at 1 to 10. The length must stay above the
        // highest slot.
        Object[] objects = mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds);

        this.ivMode = (ImageView) objects[4];
        this.ivNext = (ImageView) objects[9];
        this.ivPlay = (ImageView) objects[8];
        this.ivPlaying = (ImageView) objects[10];
        this.ivPrev = (ImageView) objects[5];
        this.root = (LinearLayout) objects[0];
        // Clears the root's layout tag so setRootTag can store this binding on the view.
        this.root.setTag(null);
        this.playBtn = (FrameLayout) objects[6];
        // Slot 7, the ID progress, must be a ProgressBar in the layout or this cast throws
        // ClassCastException.
        this.pbLoading = (ProgressBar) objects[7];
        this.seekBar = (SeekBar) objects[2];
        this.tvCurrentTime = (TextView) objects[1];
        this.tvTotalTime = (TextView) objects[3];
        setRootTag(view);
        // Sets dirtyFlags to 1 and requests the first rebind.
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
            // Any nonzero value, -1 or 1, means a rebind is still pending.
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
            // Zeroing under the lock keeps the 64-bit write from racing with the read in
            // hasPendingBindings.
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
