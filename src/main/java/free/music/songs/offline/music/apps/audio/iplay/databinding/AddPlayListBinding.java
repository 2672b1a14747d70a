package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for item_play_list_add_new. It binds no values.
 */
public class AddPlayListBinding extends android.databinding.l {

    private static final android.databinding.l.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final CardView root;
    public final ImageView playlistAddImg;
    public final TextView tvCount;
    /**
     * Nonzero from the start, so e() is true until c() first runs.
     */
    private long dirtyFlags = -1L;

    static {
        // Slots 1 and 2 must match the casts below. Swapping them would cast a TextView to
        // ImageView.
        sViewsWithIds.put(R.id.playlist_add_img, 1);
        sViewsWithIds.put(R.id.tv_count, 2);
    }

    public AddPlayListBinding(android.databinding.f_2 bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 3 slots: root 0, playlist_add_img 1, tv_count 2.
        Object[] objects = a(bindingComponent, view, 3, sIncludes, sViewsWithIds);

        this.root = (CardView) objects[0];
        this.root.setTag(null);
        this.playlistAddImg = (ImageView) objects[1];
        this.tvCount = (TextView) objects[2];
        a(view);
        d();
    }

    public static AddPlayListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.g_2.a());
    }

    public static AddPlayListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.f_2 bindingComponent) {
        // Throws ClassCastException if this layout is not bound to this class.
        return (AddPlayListBinding) android.databinding.g_2.a(inflater, R.layout.item_play_list_add_new, root, attachToRoot, bindingComponent);
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void d() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Runs after the lock is released.
        g();
    }

    // Whether a rebind is still pending.
    @Override
    public boolean e() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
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
