/*
 * Wraps new_item_online_music_daily_layout and exposes its eleven id'd views as final fields so
 * callers can set them directly: a refresh area, cover, play/pause, favorites, title, artist and
 * next controls. Callers get an instance from either inflate() overload, which hands the layout to
 * DataBindingUtil.inflate() and casts the result. The constructor maps the views into slots, tags
 * the root and calls invalidateAll(). Because the layout has no variables or expressions, the
 * binding pass only resets dirtyFlags under the instance lock, and hasPendingBindings() reads the
 * flag under the same lock.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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

public class DailyItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The constructor reads slot 0 as the root FrameLayout. These eleven ids fill slots 1 to 11,
     * so mapBindings() is given 12 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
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

    /**
     * Holds the view with id content, read from slot 4.
     */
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
    /**
     * Kept private, so callers reach the root through getRoot() instead.
     */
    private final FrameLayout rootLayout;
    /**
     * -1 leaves the binding dirty until the first executeBindings().
     */
    private long dirtyFlags = -1;

    public DailyItemBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 0 as the local field count, so onFieldChange() is never given anything to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings =
            mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Each cast follows the type declared for its id. A view of another type in the layout
        // throws ClassCastException here.
        this.contentLayout = (LinearLayout) bindings[4];
        this.ivCover = (RoundImageView) bindings[6];
        this.ivFavorites = (ImageView) bindings[8];
        this.ivNext = (AppCompatImageView) bindings[11];
        this.rootLayout = (FrameLayout) bindings[0];
        // The tag is cleared before setRootTag(root), which then stores this binding on the root.
        this.rootLayout.setTag(null);
        this.musicTypeTv = (TextView) bindings[5];
        this.playlistPlayPause = (AppCompatImageView) bindings[7];
        this.refreshImg = (ImageView) bindings[2];
        this.refreshLayout = (FrameLayout) bindings[1];
        this.refreshProgress = (ProgressBar) bindings[3];
        this.tvArtist = (TextView) bindings[10];
        this.tvTitle = (TextView) bindings[9];
        setRootTag(root);
        // Leaves the flag at 0x1 and requests a rebind, so the pending pass is scheduled.
        invalidateAll();
    }

    /**
     * Sets the flag to 0x1 under the lock. Any value other than 0 makes hasPendingBindings() return true.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true for any nonzero flag, including the initial -1 and the 0x1 set by
     * invalidateAll(). The flag reads 0 only after executeBindings().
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

    /**
     * Takes the flag and zeroes it while holding the lock, so a concurrent invalidateAll() is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Same as the four-argument form, with DataBindingUtil.getDefaultComponent() supplied as the binding component.
     */
    public static DailyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates new_item_online_music_daily_layout. When attachToRoot is true the view is added to
     * root; otherwise root only supplies layout params, as with LayoutInflater. The cast fails
     * with ClassCastException if the layout resolves to another binding class.
     */
    public static DailyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return (DailyItemBinding)DataBindingUtil.inflate(inflater, free.music.songs.offline.music.apps.audio.iplay.R.layout.new_item_online_music_daily_layout, root, attachToRoot, bindingComponent);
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
