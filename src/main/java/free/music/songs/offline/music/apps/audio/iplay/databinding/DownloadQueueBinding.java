package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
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
 * Binding for fragment_lite_liked_music. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class DownloadQueueBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"common_loading_layout"}, new int[] {11}, new int[] {R.layout.common_loading_layout});
        sIncludes.setIncludes(1, new String[] {"holder_import_youtube"}, new int[] {2}, new int[] {R.layout.holder_import_youtube});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.download_queue, 3);
        sViewsWithIds.put(R.id.iv_download_anim, 4);
        sViewsWithIds.put(R.id.tv_download_count, 5);
        sViewsWithIds.put(R.id.header_menu, 6);
        sViewsWithIds.put(R.id.iv_play_all, 7);
        sViewsWithIds.put(R.id.tv_count, 8);
        sViewsWithIds.put(R.id.iv_manager, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
    }

    public final CommonLoadingBinding commonLoading;
    public final LinearLayout contentLayout;
    public final LinearLayout downloadQueue;
    public final LinearLayout headerMenu;
    public final ImportYoutubeBinding holderImportYoutube;
    public final ImageView ivDownloadAnim;
    public final ImageView ivManager;
    public final ImageView ivPlayAll;
    public final RecyclerView recyclerView;
    public final TextView tvCount;
    public final TextView tvDownloadCount;
    private final FrameLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public DownloadQueueBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.holderImportYoutube = (ImportYoutubeBinding) bindings[2];
        setContainedBinding(this.holderImportYoutube);
        this.downloadQueue = (LinearLayout) bindings[3];
        this.ivDownloadAnim = (ImageView) bindings[4];
        this.tvDownloadCount = (TextView) bindings[5];
        this.headerMenu = (LinearLayout) bindings[6];
        this.ivPlayAll = (ImageView) bindings[7];
        this.tvCount = (TextView) bindings[8];
        this.ivManager = (ImageView) bindings[9];
        this.recyclerView = (RecyclerView) bindings[10];
        this.commonLoading = (CommonLoadingBinding) bindings[11];
        setContainedBinding(this.commonLoading);
        setRootTag(root);
        invalidateAll();
    }

    public static DownloadQueueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DownloadQueueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DownloadQueueBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_lite_liked_music, root, attachToRoot, bindingComponent);
    }

    public static DownloadQueueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DownloadQueueBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_lite_liked_music, null, false), bindingComponent);
    }

    public static DownloadQueueBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DownloadQueueBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_lite_liked_music carries this tag.
        if (!"layout/fragment_lite_liked_music_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DownloadQueueBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        holderImportYoutube.invalidateAll();
        commonLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (holderImportYoutube.hasPendingBindings()) {
            return true;
        }
        if (commonLoading.hasPendingBindings()) {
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
        executeBindingsOn(holderImportYoutube);
        executeBindingsOn(commonLoading);
    }
}
