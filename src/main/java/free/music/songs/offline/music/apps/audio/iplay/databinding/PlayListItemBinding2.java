/*
 * Exposes the views of item_play_list (three ImageViews, an ImageButton and two TextViews) as
 * public fields over a private CardView root. The inflate overloads create it through
 * DataBindingUtil, and the constructor maps the views once with mapBindings. Callers set the views
 * directly, and invalidateAll, executeBindings and hasPendingBindings only manage dirtyFlags.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for item_play_list. It binds no values, so executeBindings() only clears dirtyFlags.
 */
public class PlayListItemBinding2 extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 in layout order: iv_cover, iv_favorites_flag, tv_name, tv_count, iv_anim,
     * iv_play_list_menu. Compared with item_online_play_list, the extra iv_favorites_flag at slot
     * 2 shifts tv_name to slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView ivAnim;
    public final ImageView ivCover;
    public final ImageView ivFavoritesFlag;
    public final ImageButton ivPlayListMenu;
    private final CardView root;
    public final TextView tvCount;
    public final TextView tvName;
    /**
     * Nonzero from construction, so a rebind counts as pending until executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.iv_favorites_flag, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_count, 4);
        sViewsWithIds.put(R.id.iv_anim, 5);
        sViewsWithIds.put(R.id.iv_play_list_menu, 6);
    }

    public PlayListItemBinding2(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Seven slots: the root plus the six mapped children.
        Object[] objects = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);

        this.ivAnim = (ImageView) objects[5];
        this.ivCover = (ImageView) objects[1];
        this.ivFavoritesFlag = (ImageView) objects[2];
        this.ivPlayListMenu = (ImageButton) objects[6];
        this.root = (CardView) objects[0];
        // Clears the layout tag on the root, and setRootTag then stores this binding there.
        this.root.setTag(null);
        this.tvCount = (TextView) objects[4];
        this.tvName = (TextView) objects[3];
        setRootTag(view);
        // Requests the first rebind, which leaves dirtyFlags at 1.
        invalidateAll();
    }

    public static PlayListItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static PlayListItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated CardView is added to root. The cast relies on
        // item_play_list yielding this class.
        return (PlayListItemBinding2) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_play_list, root, attachToRoot, bindingComponent);
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // Whether a rebind is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No bound expressions: only clears the dirty flags.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock, like invalidateAll's write, keeps the 64-bit long from
            // being read half-written by hasPendingBindings.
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
