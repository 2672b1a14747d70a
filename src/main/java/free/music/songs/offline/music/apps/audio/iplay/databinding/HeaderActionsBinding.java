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
 * Binding for layout_header_actions. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class HeaderActionsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.floating_bar, 1);
        sViewsWithIds.put(R.id.shuffle_text, 2);
        sViewsWithIds.put(R.id.add_favorite, 3);
        sViewsWithIds.put(R.id.floating_download, 4);
    }

    public final LinearLayout actionsContainer;
    public final ImageView downloadButton;
    public final ImageView favoriteButton;
    public final TextView playAllButton;
    public final TextView shuffleButton;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public HeaderActionsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.actionsContainer = (LinearLayout) bindings[0];
        this.actionsContainer.setTag(null);
        this.playAllButton = (TextView) bindings[1];
        this.shuffleButton = (TextView) bindings[2];
        this.favoriteButton = (ImageView) bindings[3];
        this.downloadButton = (ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static HeaderActionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderActionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HeaderActionsBinding) DataBindingUtil.inflate(inflater, R.layout.layout_header_actions, root, attachToRoot, bindingComponent);
    }

    public static HeaderActionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderActionsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_header_actions, null, false), bindingComponent);
    }

    public static HeaderActionsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderActionsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from layout_header_actions carries this tag.
        if (!"layout/layout_header_actions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderActionsBinding(bindingComponent, view);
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
