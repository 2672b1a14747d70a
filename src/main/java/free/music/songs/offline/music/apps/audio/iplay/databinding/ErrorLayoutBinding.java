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
 * Binding for layout_error. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class ErrorLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_container, 1);
        sViewsWithIds.put(R.id.error_image, 2);
        sViewsWithIds.put(R.id.error_text, 3);
        sViewsWithIds.put(R.id.error_message, 4);
        sViewsWithIds.put(R.id.error_hint, 5);
        sViewsWithIds.put(R.id.no_network_tip, 6);
        sViewsWithIds.put(R.id.reload_button, 7);
        sViewsWithIds.put(R.id.extra_view, 8);
        sViewsWithIds.put(R.id.secondary_view, 9);
    }

    public final LinearLayout errorContainer;
    public final TextView errorHint;
    public final ImageView errorImage;
    public final TextView errorMessage;
    public final TextView errorText;
    public final View extraView;
    public final TextView noNetworkTip;
    public final TextView reloadButton;
    public final TextView secondaryView;
    private final FrameLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ErrorLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.errorContainer = (LinearLayout) bindings[1];
        this.errorImage = (ImageView) bindings[2];
        this.errorText = (TextView) bindings[3];
        this.errorMessage = (TextView) bindings[4];
        this.errorHint = (TextView) bindings[5];
        this.noNetworkTip = (TextView) bindings[6];
        this.reloadButton = (TextView) bindings[7];
        this.extraView = (View) bindings[8];
        this.secondaryView = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public static ErrorLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ErrorLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ErrorLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.layout_error, root, attachToRoot, bindingComponent);
    }

    public static ErrorLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ErrorLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_error, null, false), bindingComponent);
    }

    public static ErrorLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ErrorLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from layout_error carries this tag.
        if (!"layout/layout_error_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ErrorLayoutBinding(bindingComponent, view);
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
