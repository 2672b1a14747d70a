package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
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
 * Binding for fragment_lite_customized_music_list. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class CustomizedProgressBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_mock, 1);
        sViewsWithIds.put(R.id.back_image, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.customized_title, 4);
        sViewsWithIds.put(R.id.custom_layout, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.customized_btn, 7);
        sViewsWithIds.put(R.id.skip_btn, 8);
        sViewsWithIds.put(R.id.progress_layout, 9);
    }

    public final ImageView backImage;
    public final View backMock;
    public final LinearLayout customLayout;
    public final TextView customizedButton;
    public final TextView customizedTitle;
    public final LinearLayout progressLayout;
    public final RecyclerView recyclerView;
    public final TextView skipButton;
    public final TextView titleText;
    private final ConstraintLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public CustomizedProgressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backMock = (View) bindings[1];
        this.backImage = (ImageView) bindings[2];
        this.titleText = (TextView) bindings[3];
        this.customizedTitle = (TextView) bindings[4];
        this.customLayout = (LinearLayout) bindings[5];
        this.recyclerView = (RecyclerView) bindings[6];
        this.customizedButton = (TextView) bindings[7];
        this.skipButton = (TextView) bindings[8];
        this.progressLayout = (LinearLayout) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public static CustomizedProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CustomizedProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CustomizedProgressBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_lite_customized_music_list, root, attachToRoot, bindingComponent);
    }

    public static CustomizedProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CustomizedProgressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_lite_customized_music_list, null, false), bindingComponent);
    }

    public static CustomizedProgressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CustomizedProgressBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_lite_customized_music_list carries this tag.
        if (!"layout/fragment_lite_customized_music_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomizedProgressBinding(bindingComponent, view);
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
