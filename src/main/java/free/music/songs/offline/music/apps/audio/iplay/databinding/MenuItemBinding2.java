package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for item_menu. No values are bound, so c() only resets dirtyFlags.
 */
public class MenuItemBinding2 extends android.databinding.l {

    private static final android.databinding.l.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView iv;
    public final ImageView ivNew;
    public final View line;
    private final FrameLayout root;
    public final TextView tv;
    public final TextView tvExtra;
    public final TextView tvNew;
    private long dirtyFlags = -1L;

    static {
        // The ids tvNew and ivnew differ only in case and are separate entries. Each slot number
        // must match its cast below.
        sViewsWithIds.put(R.id.iv, 1);
        sViewsWithIds.put(R.id.tv, 2);
        sViewsWithIds.put(R.id.tvNew, 3);
        sViewsWithIds.put(R.id.ivnew, 4);
        sViewsWithIds.put(R.id.tv_extra, 5);
        sViewsWithIds.put(R.id.line, 6);
    }

    public MenuItemBinding2(android.databinding.f_2 bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 7 = root slot 0 plus ids 1 to 6.
        Object[] objects = a(bindingComponent, view, 7, sIncludes, sViewsWithIds);

        this.iv = (ImageView) objects[1];
        this.ivNew = (ImageView) objects[4];
        // Read as a plain View, so any view type in the layout is accepted for line.
        this.line = (View) objects[6];
        this.root = (FrameLayout) objects[0];
        this.root.setTag(null);
        this.tv = (TextView) objects[2];
        this.tvExtra = (TextView) objects[5];
        this.tvNew = (TextView) objects[3];
        a(view);
        d();
    }

    public static MenuItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.g_2.a());
    }

    public static MenuItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.f_2 bindingComponent) {
        // Throws ClassCastException if item_menu is not bound to this class.
        return (MenuItemBinding2) android.databinding.g_2.a(inflater, R.layout.item_menu, root, attachToRoot, bindingComponent);
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void d() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called outside the lock, after the flag is set.
        g();
    }

    // Whether a rebind is still pending.
    @Override
    public boolean e() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No bound expressions: only clears the dirty flags.
    @Override
    protected void c() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
