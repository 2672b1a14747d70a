package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for a music type section. It binds no values.
 */
public class MusicTypeBinding extends android.databinding.l {

    private static final android.databinding.l.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final RelativeLayout root;
    public final RecyclerView musicItemRecyclerView;
    public final TextView musicTypeTv;
    public final ImageView refreshImg;
    public final FrameLayout refreshLayout;
    public final ProgressBar refreshProgress;
    private long dirtyFlags = -1L;

    static {
        // Slots 1 to 5 must match the constructor casts. Slot 5 must be a RecyclerView, or the
        // cast fails.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.refresh_img, 2);
        sViewsWithIds.put(R.id.refresh_progress, 3);
        sViewsWithIds.put(R.id.music_type_tv, 4);
        sViewsWithIds.put(R.id.music_item_recyclerView, 5);
    }

    public MusicTypeBinding(android.databinding.f_2 bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 6 slots: the root at 0, plus the five ids above.
        Object[] objects = a(bindingComponent, view, 6, sIncludes, sViewsWithIds);

        this.root = (RelativeLayout) objects[0];
        this.root.setTag(null);
        this.musicItemRecyclerView = (RecyclerView) objects[5];
        this.musicTypeTv = (TextView) objects[4];
        this.refreshImg = (ImageView) objects[2];
        this.refreshLayout = (FrameLayout) objects[1];
        this.refreshProgress = (ProgressBar) objects[3];
        a(view);
        // Marks the binding pending once all fields are set.
        d();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void d() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called without holding this binding's lock.
        g();
    }

    // Whether a rebind is still pending.
    @Override
    public boolean e() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                // Any nonzero value, including the initial -1, counts as pending.
                return true;
            }
        }
        return false;
    }

    // No bound expressions: only clears the dirty flags.
    @Override
    protected void c() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
