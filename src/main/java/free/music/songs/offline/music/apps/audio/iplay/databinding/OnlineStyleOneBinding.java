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
 * Binding for online_style_one_layout: a title row, a type label and a RecyclerView of items.
 */
public class OnlineStyleOneBinding extends android.databinding.l {

    private static final b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // titleContainer is a LinearLayout read from slot 1, the view with id title. That id must
        // stay on a LinearLayout or the cast fails.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.music_type_tv, 2);
        sViewsWithIds.put(R.id.music_item_recyclerView, 3);
    }

    public final RecyclerView musicItemRecyclerView;
    public final TextView musicTypeTv;
    public final LinearLayout titleContainer;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public OnlineStyleOneBinding(f_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 covers slots 0 to 3, root included.
        final Object[] bindings =
            a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.musicItemRecyclerView = (RecyclerView) bindings[3];
        this.musicTypeTv = (TextView) bindings[2];
        this.titleContainer = (LinearLayout) bindings[1];
        a(root);
        d();
    }

    /**
     * Marks bit 0x1 while holding the lock. e() stays true until c().
     */
    @Override
    public void d() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        g();
    }

    /**
     * Any nonzero flag means pending work.
     */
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

    public static OnlineStyleOneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, g_2.a());
    }

    /**
     * The cast requires online_style_one_layout to produce an OnlineStyleOneBinding.
     */
    public static OnlineStyleOneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        f_2 bindingComponent) {
        return (OnlineStyleOneBinding)g_2.a(inflater, free.music.songs.offline.music.apps.audio.iplay.R.layout.online_style_one_layout, root, attachToRoot, bindingComponent);
    }
}
