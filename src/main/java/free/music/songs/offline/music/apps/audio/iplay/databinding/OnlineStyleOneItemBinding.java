package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.f_2;
import android.databinding.g_2;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.widget.RoundImageView;

/**
 * Binding for one item of online_style_one_item_layout: an image and a name.
 */
public class OnlineStyleOneItemBinding extends android.databinding.l {

    private static final b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 hold the image and name. The 3 passed in the constructor covers them plus
        // root slot 0.
        sViewsWithIds.put(R.id.music_img, 1);
        sViewsWithIds.put(R.id.music_name_tv, 2);
    }

    public final RoundImageView musicImg;
    public final TextView musicNameTv;
    public final ConstraintLayout rootView;
    /**
     * Every bit is set at first, so e() is true until c() runs.
     */
    private long dirtyFlags = -1;

    public OnlineStyleOneItemBinding(f_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
            a(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.musicImg = (RoundImageView) bindings[1];
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.musicNameTv = (TextView) bindings[2];
        a(root);
        d();
    }

    /**
     * Sets 0x1 under the instance lock, then calls g().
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

    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Delegates with g_2.a() as the binding component.
     */
    public static OnlineStyleOneItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, g_2.a());
    }

    /**
     * Throws ClassCastException if the layout resource does not yield this binding type.
     */
    public static OnlineStyleOneItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        f_2 bindingComponent) {
        return (OnlineStyleOneItemBinding)g_2.a(inflater, free.music.songs.offline.music.apps.audio.iplay.R.layout.online_style_one_item_layout, root, attachToRoot, bindingComponent);
    }
}
