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
 * Binding for one item of online_style_two_item_layout, with an image and a name.
 */
public class OnlineStyleTwoItemBinding extends android.databinding.l {

    private static final b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 pair with the casts in the constructor. The 3 passed there also counts
        // root slot 0.
        sViewsWithIds.put(R.id.music_img, 1);
        sViewsWithIds.put(R.id.music_name_tv, 2);
    }

    public final RoundImageView musicImg;
    public final TextView musicNameTv;
    public final ConstraintLayout rootView;
    /**
     * -1 keeps the binding dirty until its first c().
     */
    private long dirtyFlags = -1;

    public OnlineStyleTwoItemBinding(f_2 bindingComponent, View root) {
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
     * Sets 0x1 under the lock, then calls g().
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
     * Passes g_2.a() as the component to the four-argument form.
     */
    public static OnlineStyleTwoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, g_2.a());
    }

    /**
     * Throws ClassCastException if the layout does not produce this class.
     */
    public static OnlineStyleTwoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        f_2 bindingComponent) {
        return (OnlineStyleTwoItemBinding)g_2.a(inflater, free.music.songs.offline.music.apps.audio.iplay.R.layout.online_style_two_item_layout, root, attachToRoot, bindingComponent);
    }
}
