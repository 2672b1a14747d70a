/*
 * Binds item_online_music_circle_item, exposing its ConstraintLayout root, an image and a name
 * text as public fields. The inflate overloads inflate the layout without a parent and pass the
 * view to bind. bind only builds a binding when the root carries the layout's tag, and throws
 * otherwise. No values are bound, so the rebind cycle just sets dirtyFlags in invalidateAll,
 * clears it in executeBindings and reports it in hasPendingBindings.
 */
package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class CircleMusicItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView musicImg;
    public final TextView musicNameTv;
    public final ConstraintLayout root;
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.music_img, 1);
        sViewsWithIds.put(R.id.music_name_tv, 2);
    }

    public CircleMusicItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Fills a 3-slot array: slot 0 is the root, and slots 1 and 2 come from sViewsWithIds.
        Object[] objects = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);

        this.musicImg = (ImageView) objects[1];
        this.root = (ConstraintLayout) objects[0];
        // Drops the layout tag that bind just checked, before setRootTag stores this binding on
        // the view.
        this.root.setTag(null);
        this.musicNameTv = (TextView) objects[2];
        setRootTag(view);
        invalidateAll();
    }

    public static CircleMusicItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CircleMusicItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The parent is null and attachToRoot is false, so the root's layout params from XML are
        // not applied and the caller must add the view to a container itself.
        return bind(inflater.inflate(R.layout.item_online_music_circle_item, null, false), bindingComponent);
    }

    public static CircleMusicItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The literal is the receiver, so a view with no tag fails the check and reaches the throw
        // rather than a NullPointerException. For example, a null tag gives a message ending in
        // "view:null".
        if ("layout/item_online_music_circle_item_0".equals(view.getTag())) {
            return new CircleMusicItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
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
