package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for bottom_menu_dialog. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class BottomMenuDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    public final ImageView closeButton;
    public final RecyclerView recyclerView;
    public final LinearLayout titleBar;
    public final TextView titleView;
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public BottomMenuDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (LinearLayout) bindings[1];
        this.titleView = (TextView) bindings[2];
        this.closeButton = (ImageView) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static BottomMenuDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BottomMenuDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (BottomMenuDialogBinding) DataBindingUtil.inflate(inflater, R.layout.bottom_menu_dialog, root, attachToRoot, bindingComponent);
    }

    public static BottomMenuDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BottomMenuDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.bottom_menu_dialog, null, false), bindingComponent);
    }

    public static BottomMenuDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BottomMenuDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from bottom_menu_dialog carries this tag.
        if (!"layout/bottom_menu_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BottomMenuDialogBinding(bindingComponent, view);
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
