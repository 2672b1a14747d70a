package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for holder_stream_quality. No view values are bound, so dirtyFlags only records whether
 * c() has run since the last d().
 */
public class StreamQualityBinding extends android.databinding.l {

    private static final android.databinding.l.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final AppCompatCheckBox cbSmooth;
    public final TextView des;
    private final LinearLayout container;
    public final TextView title;
    /**
     * Starts nonzero, so e() reports a pending rebind until c() first clears it.
     */
    private long dirtyFlags = -1L;

    static {
        // Each slot number must match the index read in the constructor; a mismatch puts the wrong
        // view in a field or fails the cast.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.des, 2);
        sViewsWithIds.put(R.id.cb_smooth, 3);
    }

    public StreamQualityBinding(android.databinding.f_2 bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The 4 must stay one above the highest slot, 3, because slot 0 holds the root.
        Object[] objects = a(bindingComponent, view, 4, sIncludes, sViewsWithIds);

        this.cbSmooth = (AppCompatCheckBox) objects[3];
        this.des = (TextView) objects[2];
        this.container = (LinearLayout) objects[0];
        this.container.setTag(null);
        this.title = (TextView) objects[1];
        a(view);
        d();
    }

    public static StreamQualityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.g_2.a());
    }

    public static StreamQualityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.f_2 bindingComponent) {
        return (StreamQualityBinding) android.databinding.g_2.a(inflater, R.layout.holder_stream_quality, root, attachToRoot, bindingComponent);
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void d() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Runs after the lock is released, so this binding's monitor is never held during g().
        g();
    }

    // Whether a rebind is still pending.
    @Override
    public boolean e() {
        synchronized (this) {
            // Any nonzero value counts, so both the initial -1 and the 1 set by d() mean pending.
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
