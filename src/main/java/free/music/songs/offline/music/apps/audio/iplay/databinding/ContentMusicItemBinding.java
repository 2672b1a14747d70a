/*
 * Binds item_content_music, handing callers a ConstraintLayout root plus an aspect-ratio image, a
 * flag image, a play/pause image and a text through public fields. The constructor maps the tree
 * once with mapBindings and casts each slot to its view type, and nothing is bound from data
 * afterwards. dirtyFlags is the only mutable state: invalidateAll sets it to 1, executeBindings
 * snapshots and zeroes it under the lock, and hasPendingBindings reads it. The inflate overloads
 * create instances through DataBindingUtil with the default or a given component.
 */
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

public class ContentMusicItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to array slots 1 to 4, which drive the casts in the constructor. Changing a
     * view's type or ID in the layout means changing both places.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView contentItemFlag;
    public final LiteAspectRatioImageView contentItemImg;
    public final TextView contentItemTv;
    public final AppCompatImageView playlistPlayPause;
    public final ConstraintLayout root;
    /**
     * -1 has every bit set. Any nonzero value makes hasPendingBindings() return true until executeBindings() runs.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.content_item_img, 1);
        sViewsWithIds.put(R.id.content_item_flag, 2);
        sViewsWithIds.put(R.id.playlist_play_pause, 3);
        sViewsWithIds.put(R.id.content_item_tv, 4);
    }

    public ContentMusicItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Five slots: the root in slot 0 plus the four IDs above.
        Object[] objects = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);

        this.contentItemFlag = (ImageView) objects[2];
        this.contentItemImg = (LiteAspectRatioImageView) objects[1];
        this.contentItemTv = (TextView) objects[4];
        this.playlistPlayPause = (AppCompatImageView) objects[3];
        this.root = (ConstraintLayout) objects[0];
        // Clears the root's layout tag before setRootTag puts this binding there.
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static ContentMusicItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ContentMusicItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view is also added to root. Either way the binding
        // for the inflated layout is returned.
        return (ContentMusicItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_content_music, root, attachToRoot, bindingComponent);
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Kept outside the lock, so the flag write is atomic but requestRebind() runs unsynchronized.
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
            // Zeroing under the same lock as invalidateAll means a concurrent invalidateAll either
            // lands before the snapshot or leaves the flag at 1 for the next pass.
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
