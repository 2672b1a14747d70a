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
 * executeBindings() has run since the last invalidateAll().
 */
public class StreamQualityBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final AppCompatCheckBox cbSmooth;
    public final TextView des;
    private final LinearLayout container;
    public final TextView title;
    /**
     * Starts nonzero, so hasPendingBindings() reports a pending rebind until executeBindings() first clears it.
     */
    private long dirtyFlags = -1L;

    static {
        // Each slot number must match the index read in the constructor; a mismatch puts the wrong
        // view in a field or fails the cast.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.des, 2);
        sViewsWithIds.put(R.id.cb_smooth, 3);
    }

    public StreamQualityBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The 4 must stay one above the highest slot, 3, because slot 0 holds the root.
        Object[] objects = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);

        this.cbSmooth = (AppCompatCheckBox) objects[3];
        this.des = (TextView) objects[2];
        this.container = (LinearLayout) objects[0];
        this.container.setTag(null);
        this.title = (TextView) objects[1];
        setRootTag(view);
        invalidateAll();
    }

    public static StreamQualityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static StreamQualityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (StreamQualityBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_stream_quality, root, attachToRoot, bindingComponent);
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Runs after the lock is released, so this binding's monitor is never held during requestRebind().
        requestRebind();
    }

    // Whether a rebind is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, so both the initial -1 and the 1 set by invalidateAll() mean pending.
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
