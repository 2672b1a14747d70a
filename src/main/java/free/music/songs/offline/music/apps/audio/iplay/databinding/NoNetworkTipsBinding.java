package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for empty_view_no_margin. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class NoNetworkTipsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_image, 1);
        sViewsWithIds.put(R.id.message_text, 2);
        sViewsWithIds.put(R.id.empty_text, 3);
        sViewsWithIds.put(R.id.tip_view, 4);
        sViewsWithIds.put(R.id.scan_audio_btn, 5);
    }

    public final ImageView emptyImage;
    public final LinearLayout emptyLayout;
    public final TextView emptyText;
    public final TextView messageText;
    public final TextView scanAudioBtn;
    public final TextView tipView;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public NoNetworkTipsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.emptyLayout = (LinearLayout) bindings[0];
        this.emptyLayout.setTag(null);
        this.emptyImage = (ImageView) bindings[1];
        this.messageText = (TextView) bindings[2];
        this.emptyText = (TextView) bindings[3];
        this.tipView = (TextView) bindings[4];
        this.scanAudioBtn = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public static NoNetworkTipsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NoNetworkTipsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (NoNetworkTipsBinding) DataBindingUtil.inflate(inflater, R.layout.empty_view_no_margin, root, attachToRoot, bindingComponent);
    }

    public static NoNetworkTipsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static NoNetworkTipsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.empty_view_no_margin, null, false), bindingComponent);
    }

    public static NoNetworkTipsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static NoNetworkTipsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from empty_view_no_margin carries this tag.
        if (!"layout/empty_view_no_margin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NoNetworkTipsBinding(bindingComponent, view);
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
