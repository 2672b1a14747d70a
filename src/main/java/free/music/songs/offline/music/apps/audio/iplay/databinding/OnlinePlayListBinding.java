/*
 * Binds item_online_play_list: a private CardView root, with two ImageViews, a menu image button,
 * and name and count texts exposed as public fields. The inflate overloads create it through
 * DataBindingUtil, the first using the default component, and the constructor then maps the views
 * once. No values are bound, so the rebind cycle only toggles dirtyFlags between 1, set by
 * invalidateAll, and 0, set by executeBindings.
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

public class OnlinePlayListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * ID to slot: iv_cover 1, tv_name 2, tv_count 3, iv_anim 4, iv_play_list_menu 5. Each cast in
     * the constructor uses these slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView ivAnim;
    public final ImageView ivCover;
    public final ImageButton ivPlayListMenu;
    private final CardView root;
    public final TextView tvCount;
    public final TextView tvName;
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_count, 3);
        sViewsWithIds.put(R.id.iv_anim, 4);
        sViewsWithIds.put(R.id.iv_play_list_menu, 5);
    }

    public OnlinePlayListBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Six slots, with the root in slot 0.
        Object[] objects = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);

        this.ivAnim = (ImageView) objects[4];
        this.ivCover = (ImageView) objects[1];
        this.ivPlayListMenu = (ImageButton) objects[5];
        this.root = (CardView) objects[0];
        // Clears the root's layout tag before setRootTag attaches this binding.
        this.root.setTag(null);
        this.tvCount = (TextView) objects[3];
        this.tvName = (TextView) objects[2];
        setRootTag(view);
        invalidateAll();
    }

    public static OnlinePlayListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so a custom component only applies through the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static OnlinePlayListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (OnlinePlayListBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_online_play_list, root, attachToRoot, bindingComponent);
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set to 1, not back to -1, since only the zero test in hasPendingBindings reads it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // Whether a rebind is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings write under.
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
            // Zeroing here is what turns hasPendingBindings false.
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
