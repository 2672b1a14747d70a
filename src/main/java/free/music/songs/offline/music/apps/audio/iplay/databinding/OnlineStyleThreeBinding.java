package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.f_2;
import android.databinding.g_2;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for online_style_three_layout: a title row with a see-all label above a RecyclerView.
 */
public class OnlineStyleThreeBinding extends android.databinding.l {

    private static final b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is read as the LinearLayout titleContainer even though its id is title. The
        // RecyclerView sits last, in slot 4.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.music_type_tv, 2);
        sViewsWithIds.put(R.id.tv_see_all, 3);
        sViewsWithIds.put(R.id.music_item_recyclerView, 4);
    }

    public final RecyclerView musicItemRecyclerView;
    public final TextView musicTypeTv;
    public final LinearLayout titleContainer;
    public final TextView tvSeeAll;
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so e() is true until c().
     */
    private long dirtyFlags = -1;

    public OnlineStyleThreeBinding(f_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 is one past slot 4, the RecyclerView.
        final Object[] bindings =
            a(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.musicItemRecyclerView = (RecyclerView) bindings[4];
        this.musicTypeTv = (TextView) bindings[2];
        this.titleContainer = (LinearLayout) bindings[1];
        this.tvSeeAll = (TextView) bindings[3];
        a(root);
        d();
    }

    /**
     * Marks bit 0x1 under the instance lock.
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
     * Reading and resetting happen together under the lock, so no d() call is dropped.
     */
    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static OnlineStyleThreeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, g_2.a());
    }

    /**
     * The cast needs online_style_three_layout to yield an OnlineStyleThreeBinding.
     */
    public static OnlineStyleThreeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        f_2 bindingComponent) {
        return (OnlineStyleThreeBinding)g_2.a(inflater, free.music.songs.offline.music.apps.audio.iplay.R.layout.online_style_three_layout, root, attachToRoot, bindingComponent);
    }
}
