package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.f_2;
import android.databinding.g_2;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.widget.RoundImageView;

/**
 * Binding for new_item_online_music_daily_layout, which holds a refresh overlay and a content row.
 */
public class DailyItemBinding extends android.databinding.l {

    private static final b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Eleven ids fill slots 1 to 11. contentLayout is read from slot 4, the view with id
        // content.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.refresh_img, 2);
        sViewsWithIds.put(R.id.refresh_progress, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.music_type_tv, 5);
        sViewsWithIds.put(R.id.iv_cover, 6);
        sViewsWithIds.put(R.id.playlist_play_pause, 7);
        sViewsWithIds.put(R.id.iv_favorites, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_artist, 10);
        sViewsWithIds.put(R.id.iv_next, 11);
    }

    public final LinearLayout contentLayout;
    public final RoundImageView ivCover;
    public final ImageView ivFavorites;
    public final AppCompatImageView ivNext;
    public final TextView musicTypeTv;
    public final AppCompatImageView playlistPlayPause;
    public final ImageView refreshImg;
    public final FrameLayout refreshLayout;
    public final ProgressBar refreshProgress;
    public final TextView tvArtist;
    public final TextView tvTitle;
    private final FrameLayout rootLayout;
    /**
     * -1 leaves the binding dirty until the first c().
     */
    private long dirtyFlags = -1;

    public DailyItemBinding(f_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
            a(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.contentLayout = (LinearLayout) bindings[4];
        this.ivCover = (RoundImageView) bindings[6];
        this.ivFavorites = (ImageView) bindings[8];
        // ivNext and playlistPlayPause are cast to AppCompatImageView, while ivFavorites is a
        // plain ImageView. The views in the layout must match or construction throws
        // ClassCastException.
        this.ivNext = (AppCompatImageView) bindings[11];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.musicTypeTv = (TextView) bindings[5];
        this.playlistPlayPause = (AppCompatImageView) bindings[7];
        this.refreshImg = (ImageView) bindings[2];
        this.refreshLayout = (FrameLayout) bindings[1];
        this.refreshProgress = (ProgressBar) bindings[3];
        this.tvArtist = (TextView) bindings[10];
        this.tvTitle = (TextView) bindings[9];
        a(root);
        d();
    }

    /**
     * Sets the flag to 0x1 under the lock. Any value other than 0 makes e() return true.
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
     * Takes the flag and zeroes it while holding the lock, so a concurrent d() is not lost.
     */
    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Same as the four-argument form, with g_2.a() supplied as the binding component.
     */
    public static DailyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, g_2.a());
    }

    /**
     * The cast throws ClassCastException if the inflated result is not a DailyItemBinding.
     */
    public static DailyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        f_2 bindingComponent) {
        return (DailyItemBinding)g_2.a(inflater, free.music.songs.offline.music.apps.audio.iplay.R.layout.new_item_online_music_daily_layout, root, attachToRoot, bindingComponent);
    }
}
