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
 * Binding for item_system_play_list. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class SystemPlayListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover_layout, 1);
        sViewsWithIds.put(R.id.cover1, 2);
        sViewsWithIds.put(R.id.cover2, 3);
        sViewsWithIds.put(R.id.cover3, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.info, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_count, 8);
        sViewsWithIds.put(R.id.liking_tips_view, 9);
        sViewsWithIds.put(R.id.iv_anim, 10);
    }

    public final TextView countText;
    public final ImageView cover1;
    public final ImageView cover2;
    public final ImageView cover3;
    public final FrameLayout coverLayout;
    public final ImageView icon;
    public final LinearLayout info;
    public final TextView likingTipsView;
    public final TextView nameText;
    public final ImageView playingIndicator;
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public SystemPlayListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.coverLayout = (FrameLayout) bindings[1];
        this.cover1 = (ImageView) bindings[2];
        this.cover2 = (ImageView) bindings[3];
        this.cover3 = (ImageView) bindings[4];
        this.icon = (ImageView) bindings[5];
        this.info = (LinearLayout) bindings[6];
        this.nameText = (TextView) bindings[7];
        this.countText = (TextView) bindings[8];
        this.likingTipsView = (TextView) bindings[9];
        this.playingIndicator = (ImageView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    public static SystemPlayListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SystemPlayListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SystemPlayListItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_system_play_list, root, attachToRoot, bindingComponent);
    }

    public static SystemPlayListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SystemPlayListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_system_play_list, null, false), bindingComponent);
    }

    public static SystemPlayListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SystemPlayListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from item_system_play_list carries this tag.
        if (!"layout/item_system_play_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SystemPlayListItemBinding(bindingComponent, view);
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
