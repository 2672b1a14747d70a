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
 * Binding for one item of online_style_three_item_layout, holding an image and a name.
 */
public class OnlineStyleThreeItemBinding extends android.databinding.l {

    private static final b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Two ids in slots 1 and 2. Root slot 0 makes the count of 3 used below.
        sViewsWithIds.put(R.id.music_img, 1);
        sViewsWithIds.put(R.id.music_name_tv, 2);
    }

    public final RoundImageView musicImg;
    public final TextView musicNameTv;
    public final ConstraintLayout rootView;
    /**
     * -1 makes the binding dirty from construction.
     */
    private long dirtyFlags = -1;

    public OnlineStyleThreeItemBinding(f_2 bindingComponent, View root) {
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
     * Sets the flag to 0x1 under the lock before calling g().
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
     * Supplies g_2.a() as the component and otherwise matches the four-argument overload.
     */
    public static OnlineStyleThreeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, g_2.a());
    }

    /**
     * Throws ClassCastException if the inflated object is of another binding type.
     */
    public static OnlineStyleThreeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        f_2 bindingComponent) {
        return (OnlineStyleThreeItemBinding)g_2.a(inflater, free.music.songs.offline.music.apps.audio.iplay.R.layout.online_style_three_item_layout, root, attachToRoot, bindingComponent);
    }
}
