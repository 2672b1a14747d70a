package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for activity_lite_search. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class LiteSearchActivityBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.search_edit, 3);
        sViewsWithIds.put(R.id.edit_close, 4);
        sViewsWithIds.put(R.id.search_item_btn, 5);
        sViewsWithIds.put(R.id.containerSearchYoutube, 6);
        sViewsWithIds.put(R.id.search_youtube_text, 7);
        sViewsWithIds.put(R.id.fragment, 8);
    }

    public final LinearLayout containerSearchYoutube;
    public final ImageView editClose;
    public final FrameLayout fragment;
    public final ImageView ivBack;
    public final EditText searchEdit;
    public final ImageView searchItemBtn;
    public final LinearLayout searchToolbar;
    public final TextView searchYoutubeText;
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public LiteSearchActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchToolbar = (LinearLayout) bindings[1];
        this.ivBack = (ImageView) bindings[2];
        this.searchEdit = (EditText) bindings[3];
        this.editClose = (ImageView) bindings[4];
        this.searchItemBtn = (ImageView) bindings[5];
        this.containerSearchYoutube = (LinearLayout) bindings[6];
        this.searchYoutubeText = (TextView) bindings[7];
        this.fragment = (FrameLayout) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public static LiteSearchActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LiteSearchActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LiteSearchActivityBinding) DataBindingUtil.inflate(inflater, R.layout.activity_lite_search, root, attachToRoot, bindingComponent);
    }

    public static LiteSearchActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LiteSearchActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_lite_search, null, false), bindingComponent);
    }

    public static LiteSearchActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LiteSearchActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_lite_search carries this tag.
        if (!"layout/activity_lite_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiteSearchActivityBinding(bindingComponent, view);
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
