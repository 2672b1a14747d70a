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
 * Binding for item_download_music. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class DownloadItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.info, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_artist, 4);
        sViewsWithIds.put(R.id.youtube_flag, 5);
        sViewsWithIds.put(R.id.iv_download, 6);
        sViewsWithIds.put(R.id.ivMenu, 7);
    }

    public final ImageView btnDownload;
    public final ImageView btnMore;
    public final LinearLayout info;
    public final ImageView ivCover;
    public final TextView tvArtist;
    public final TextView tvTitle;
    public final ImageView youtubeFlag;
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public DownloadItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivCover = (ImageView) bindings[1];
        this.info = (LinearLayout) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.tvArtist = (TextView) bindings[4];
        this.youtubeFlag = (ImageView) bindings[5];
        this.btnDownload = (ImageView) bindings[6];
        this.btnMore = (ImageView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public static DownloadItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DownloadItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DownloadItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_download_music, root, attachToRoot, bindingComponent);
    }

    public static DownloadItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DownloadItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_download_music, null, false), bindingComponent);
    }

    public static DownloadItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DownloadItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from item_download_music carries this tag.
        if (!"layout/item_download_music_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DownloadItemBinding(bindingComponent, view);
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
