package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.widget.ClickView;
import free.music.songs.offline.music.apps.audio.iplay.widget.LiteDownloadTipView;
import free.music.songs.offline.music.apps.audio.iplay.widget.LiteRippleView;

/**
 * Binding for the play page. It is the only one here that holds a nested PlayerControlBinding and
 * forwards invalidateAll() and hasPendingBindings() to it.
 */
public class PlayPageBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 20 to match the 20 slots passed to mapBindings() in the constructor.
        sIncludes = new IncludedLayouts(20);
        // The include is keyed on slot 1, the rootLayout slot, and puts
        // include_play_page_controller in slot 2, which the constructor reads as
        // controlLayout.
        sIncludes.setIncludes(1, new String[] {"include_play_page_controller"}, new int[] {2}, new int[] {R.layout.include_play_page_controller});
        sViewsWithIds = new SparseIntArray();
        // Plain ids begin at slot 3, after root slots 0 and 1 and the include in slot 2.
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.iv_fullscreen, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_artist, 6);
        sViewsWithIds.put(R.id.guideline2, 7);
        sViewsWithIds.put(R.id.music_from_flag, 8);
        sViewsWithIds.put(R.id.iv_low_power, 9);
        sViewsWithIds.put(R.id.iv_favorites, 10);
        sViewsWithIds.put(R.id.iv_download_container, 11);
        sViewsWithIds.put(R.id.iv_download, 12);
        sViewsWithIds.put(R.id.iv_share, 13);
        sViewsWithIds.put(R.id.iv_menu, 14);
        sViewsWithIds.put(R.id.play_banner_ad_container, 15);
        sViewsWithIds.put(R.id.guideline1, 16);
        sViewsWithIds.put(R.id.open_youtube, 17);
        sViewsWithIds.put(R.id.download_tip, 18);
        sViewsWithIds.put(R.id.tv_developed_with, 19);
    }

    public final PlayerControlBinding controlLayout;
    public final LiteDownloadTipView downloadTip;
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final ImageView ivBack;
    public final ImageView ivDownload;
    public final LiteRippleView ivDownloadContainer;
    public final ImageView ivFavorites;
    public final ImageView ivFullscreen;
    public final ImageView ivLowPower;
    public final ImageView ivMenu;
    public final ImageView ivShare;
    public final TextView musicFromFlag;
    public final LinearLayout openYoutube;
    public final FrameLayout adContainer;
    public final TextView tvArtist;
    public final TextView tvDevelopedWith;
    public final TextView tvTitle;
    private final ClickView clickView;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public PlayPageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings =
            mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        // Must be assigned before invalidateAll() at the end of the constructor, because invalidateAll() calls
        // controlLayout.invalidateAll() and would throw NullPointerException on null.
        this.controlLayout = (PlayerControlBinding) bindings[2];
        setContainedBinding(this.controlLayout);
        this.guideline1 = (Guideline) bindings[16];
        this.guideline2 = (Guideline) bindings[7];
        this.ivBack = (ImageView) bindings[3];
        this.ivDownload = (ImageView) bindings[12];
        this.ivDownloadContainer = (LiteRippleView) bindings[11];
        this.ivFavorites = (ImageView) bindings[10];
        this.ivFullscreen = (ImageView) bindings[4];
        this.ivLowPower = (ImageView) bindings[9];
        this.ivMenu = (ImageView) bindings[14];
        this.ivShare = (ImageView) bindings[13];
        // Two views stay private: the ClickView in slot 0 and the ConstraintLayout in slot 1. Both
        // have their tags cleared.
        this.clickView = (ClickView) bindings[0];
        this.clickView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.musicFromFlag = (TextView) bindings[8];
        this.openYoutube = (LinearLayout) bindings[17];
        this.adContainer = (FrameLayout) bindings[15];
        this.tvArtist = (TextView) bindings[6];
        this.tvTitle = (TextView) bindings[5];
        this.downloadTip = (LiteDownloadTipView) bindings[18];
        this.tvDevelopedWith = (TextView) bindings[19];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Uses bit 0x2 rather than 0x1, then marks the nested controller binding as well, so one call
     * covers both.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        this.controlLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding's flag is set or the nested binding's hasPendingBindings() is. The nested check runs
     * after the lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (controlLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * This binding's flag is cleared under the lock before controlLayout is passed to executeBindingsOn().
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(controlLayout);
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
