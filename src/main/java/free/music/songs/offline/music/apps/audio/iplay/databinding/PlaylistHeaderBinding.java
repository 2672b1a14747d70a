package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.f_2;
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
public class PlaylistHeaderBinding extends android.databinding.l {

    private static final b_2 sIncludes = null;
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
     * Starts at -1, with every bit set, so e() reports pending work before the constructor's d()
     * call and until c() clears it.
     */
    private long dirtyFlags = -1;

    public PlaylistHeaderBinding(f_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
            a(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.changeMoreBtn = (AppCompatImageButton) bindings[7];
        this.changeMoreTv = (TextView) bindings[6];
        this.drawerLikedMusicBtn = (AppCompatImageButton) bindings[4];
        this.drawerLikedMusicTv = (TextView) bindings[5];
        this.listTitleDescription = (TextView) bindings[2];
        this.songsCount = (TextView) bindings[3];
        this.title = (TextView) bindings[1];
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        a(root);
        d();
    }

    /**
     * Sets the dirty bit 0x1 under the instance lock, so e() returns true until the next c().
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

    /**
     * Reads and clears the flag in one locked step, so a d() from another thread cannot land
     * between the read and the reset.
     */
    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
