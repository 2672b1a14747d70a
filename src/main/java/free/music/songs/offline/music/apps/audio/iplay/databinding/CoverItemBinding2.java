package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.f_2;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for a cover item. Its fields come from the id-to-slot table below.
 */
public class CoverItemBinding2 extends android.databinding.l {

    private static final b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 6 must match the indices cast in the constructor. Index 0 is the root.
        sViewsWithIds.put(R.id.cover_img, 1);
        sViewsWithIds.put(R.id.stub_num, 2);
        sViewsWithIds.put(R.id.hot_flag, 3);
        sViewsWithIds.put(R.id.hot_count, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.songs_count, 6);
    }

    public final ImageView coverImg;
    public final TextView hotCount;
    public final ImageView hotFlag;
    public final TextView songsCount;
    public final TextView stubNum;
    public final TextView title;
    public final ConstraintLayout rootView;
    private long dirtyFlags = -1;

    public CoverItemBinding2(f_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
            a(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // If the layout has a view of a different type under this id, the cast throws
        // ClassCastException during construction.
        this.coverImg = (ImageView) bindings[1];
        this.hotCount = (TextView) bindings[4];
        this.hotFlag = (ImageView) bindings[3];
        this.songsCount = (TextView) bindings[6];
        this.stubNum = (TextView) bindings[2];
        this.title = (TextView) bindings[5];
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        a(root);
        d();
    }

    @Override
    public void d() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        g();
    }

    /**
     * True while any dirty bit is still set. The lock keeps this read consistent with d() and c().
     */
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
