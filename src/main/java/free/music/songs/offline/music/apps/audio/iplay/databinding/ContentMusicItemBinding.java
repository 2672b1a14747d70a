package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.widget.LiteAspectRatioImageView;

/**
 * Binding for item_content_music. No values are bound, so the flag work below only tracks pending
 * state.
 */
public class ContentMusicItemBinding extends android.databinding.l {

    private static final android.databinding.l.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView contentItemFlag;
    public final LiteAspectRatioImageView contentItemImg;
    public final TextView contentItemTv;
    public final AppCompatImageView playlistPlayPause;
    public final ConstraintLayout root;
    /**
     * -1 has every bit set. Any nonzero value makes e() return true until c() runs.
     */
    private long dirtyFlags = -1L;

    static {
        // Slot numbers must match the casts below. For example, slot 1 is read back as
        // LiteAspectRatioImageView, so that view id must have that type in the layout.
        sViewsWithIds.put(R.id.content_item_img, 1);
        sViewsWithIds.put(R.id.content_item_flag, 2);
        sViewsWithIds.put(R.id.playlist_play_pause, 3);
        sViewsWithIds.put(R.id.content_item_tv, 4);
    }

    public ContentMusicItemBinding(android.databinding.f_2 bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 5 slots: the root at 0, plus ids 1 to 4.
        Object[] objects = a(bindingComponent, view, 5, sIncludes, sViewsWithIds);

        this.contentItemFlag = (ImageView) objects[2];
        this.contentItemImg = (LiteAspectRatioImageView) objects[1];
        this.contentItemTv = (TextView) objects[4];
        this.playlistPlayPause = (AppCompatImageView) objects[3];
        this.root = (ConstraintLayout) objects[0];
        this.root.setTag(null);
        a(view);
        d();
    }

    public static ContentMusicItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.g_2.a());
    }

    public static ContentMusicItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.f_2 bindingComponent) {
        // This cast only holds if R.layout.item_content_music maps to this binding class;
        // otherwise it throws ClassCastException.
        return (ContentMusicItemBinding) android.databinding.g_2.a(inflater, R.layout.item_content_music, root, attachToRoot, bindingComponent);
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void d() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Kept outside the lock, so the flag write is atomic but g() runs unsynchronized.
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
