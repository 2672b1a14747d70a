package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.f_2;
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
 * Binding for the player bar. The root LinearLayout stays private and every other view is public.
 */
public class MusicPlayerBarBinding extends android.databinding.l {

    private static final b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Nine ids take slots 1 to 9. Slot 0 is left for the root.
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
     * -1 sets every bit, so the binding counts as dirty from the moment it is created.
     */
    private long dirtyFlags = -1;

    public MusicPlayerBarBinding(f_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
            a(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivNext = (ImageView) bindings[9];
        this.ivPlay = (ImageView) bindings[8];
        this.ivPrev = (ImageView) bindings[5];
        // These assignments are independent of one another. Only the slot numbers have to line up
        // with the table.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playBtn = (FrameLayout) bindings[6];
        this.progress = (ProgressBar) bindings[7];
        this.sbProgress = (SeekBar) bindings[3];
        this.tvCurrentTime = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        this.tvTotalTime = (TextView) bindings[4];
        a(root);
        d();
    }

    /**
     * Marks bit 0x1 under the lock. e() then stays true until c() resets the flag.
     */
    @Override
    public void d() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        g();
    }

    @Override
    public boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
