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

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for activity_youtube_search. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class YouTubeSearchBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_bar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.search_input, 3);
        sViewsWithIds.put(R.id.edit_close, 4);
        sViewsWithIds.put(R.id.search_item_btn, 5);
        sViewsWithIds.put(R.id.youtube_fragment, 6);
    }

    public final ImageView backButton;
    public final ImageView clearButton;
    public final LinearLayout searchBar;
    public final ImageView searchButton;
    public final EditText searchInput;
    public final FrameLayout youtubeFragment;
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public YouTubeSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchBar = (LinearLayout) bindings[1];
        this.backButton = (ImageView) bindings[2];
        this.searchInput = (EditText) bindings[3];
        this.clearButton = (ImageView) bindings[4];
        this.searchButton = (ImageView) bindings[5];
        this.youtubeFragment = (FrameLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public static YouTubeSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static YouTubeSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (YouTubeSearchBinding) DataBindingUtil.inflate(inflater, R.layout.activity_youtube_search, root, attachToRoot, bindingComponent);
    }

    public static YouTubeSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static YouTubeSearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_youtube_search, null, false), bindingComponent);
    }

    public static YouTubeSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static YouTubeSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_youtube_search carries this tag.
        if (!"layout/activity_youtube_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YouTubeSearchBinding(bindingComponent, view);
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
