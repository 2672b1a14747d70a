package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for empty_view. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class EmptyViewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_container, 1);
        sViewsWithIds.put(R.id.empty_image, 2);
        sViewsWithIds.put(R.id.empty_text, 3);
        sViewsWithIds.put(R.id.empty_hint, 4);
        sViewsWithIds.put(R.id.empty_button, 5);
        sViewsWithIds.put(R.id.action_button, 6);
        sViewsWithIds.put(R.id.scan_audio_btn, 7);
    }

    public final TextView actionButton;
    public final TextView emptyButton;
    public final LinearLayout emptyContainer;
    public final TextView emptyHint;
    public final ImageView emptyImage;
    public final FrameLayout emptyLayout;
    public final TextView emptyText;
    public final TextView scanAudioBtn;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public EmptyViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.emptyLayout = (FrameLayout) bindings[0];
        this.emptyLayout.setTag(null);
        this.emptyContainer = (LinearLayout) bindings[1];
        this.emptyImage = (ImageView) bindings[2];
        this.emptyText = (TextView) bindings[3];
        this.emptyHint = (TextView) bindings[4];
        this.emptyButton = (TextView) bindings[5];
        this.actionButton = (TextView) bindings[6];
        this.scanAudioBtn = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public static EmptyViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (EmptyViewBinding) DataBindingUtil.inflate(inflater, R.layout.empty_view, root, attachToRoot, bindingComponent);
    }

    public static EmptyViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.empty_view, null, false), bindingComponent);
    }

    public static EmptyViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from empty_view carries this tag.
        if (!"layout/empty_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EmptyViewBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
