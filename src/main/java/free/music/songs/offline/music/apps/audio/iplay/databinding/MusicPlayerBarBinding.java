/*
 * Binds the player bar layout and exposes its views as final fields: a title, current and total
 * time texts, a seek bar, previous and next buttons, a play button frame, a progress bar and a
 * play icon. The constructor fills these fields from mapBindings() and ends by invalidating, so
 * one binding pass is scheduled at once. That pass, executeBindings(), only zeroes dirtyFlags.
 * hasPendingBindings() reads the flag under the same lock, so the two agree across threads.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class MusicPlayerBarBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Nine ids take indexes 1 to 9. Index 0 is read as the root LinearLayout, which gives the 10
     * slots passed to mapBindings().
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_current_time, 2);
        sViewsWithIds.put(R.id.sb_progress, 3);
        sViewsWithIds.put(R.id.tv_total_time, 4);
        sViewsWithIds.put(R.id.iv_prev, 5);
        sViewsWithIds.put(R.id.play_btn, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.iv_play, 8);
        sViewsWithIds.put(R.id.iv_next, 9);
    }

    public final ImageView ivNext;
    public final ImageView ivPlay;
    public final ImageView ivPrev;
    public final FrameLayout playBtn;
    public final ProgressBar progress;
    public final SeekBar sbProgress;
    public final TextView tvCurrentTime;
    public final TextView tvTitle;
    public final TextView tvTotalTime;
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, with every bit set, so the binding is pending from the moment it exists.
     */
    private long dirtyFlags = -1;

    public MusicPlayerBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
            mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivNext = (ImageView) bindings[9];
        this.ivPlay = (ImageView) bindings[8];
        this.ivPrev = (ImageView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared so that setRootTag(root) below can attach this binding.
        this.rootLayout.setTag(null);
        this.playBtn = (FrameLayout) bindings[6];
        this.progress = (ProgressBar) bindings[7];
        // sbProgress is the SeekBar with id sb_progress. progress, in slot 7, is a separate
        // ProgressBar.
        this.sbProgress = (SeekBar) bindings[3];
        this.tvCurrentTime = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        this.tvTotalTime = (TextView) bindings[4];
        setRootTag(root);
        // Schedules the first pass through requestRebind().
        invalidateAll();
    }

    /**
     * Marks bit 0x1 under the lock. hasPendingBindings() then stays true until executeBindings() resets the flag.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero value, whether -1 or 0x1, counts as pending. Only executeBindings() brings the
     * flag back to 0.
     */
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
        // After this locked swap, hasPendingBindings() returns false until invalidateAll() runs
        // again.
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
