package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for empty_like_view. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class EmptyLikeBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"layout_import_cards"}, new int[] {2}, new int[] {R.layout.layout_import_cards});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.download_queue, 1);
    }

    public final TextView downloadQueueView;
    public final ImportCardsBinding importCards;
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public EmptyLikeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.downloadQueueView = (TextView) bindings[1];
        this.importCards = (ImportCardsBinding) bindings[2];
        setContainedBinding(this.importCards);
        setRootTag(root);
        invalidateAll();
    }

    public static EmptyLikeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyLikeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (EmptyLikeBinding) DataBindingUtil.inflate(inflater, R.layout.empty_like_view, root, attachToRoot, bindingComponent);
    }

    public static EmptyLikeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyLikeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.empty_like_view, null, false), bindingComponent);
    }

    public static EmptyLikeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyLikeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from empty_like_view carries this tag.
        if (!"layout/empty_like_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EmptyLikeBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        importCards.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (importCards.hasPendingBindings()) {
            return true;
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
        executeBindingsOn(importCards);
    }
}
