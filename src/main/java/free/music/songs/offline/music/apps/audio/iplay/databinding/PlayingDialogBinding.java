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
 * Binding for playing_music_dialog_layout. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class PlayingDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(R.id.layout_header, 2);
        sViewsWithIds.put(R.id.iv_shuffle, 3);
        sViewsWithIds.put(R.id.tv_position, 4);
        sViewsWithIds.put(R.id.iv_add_list, 5);
        sViewsWithIds.put(R.id.iv_clear, 6);
        sViewsWithIds.put(R.id.layout_empty, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }

    public final ImageView ivAddList;
    public final ImageView ivClear;
    public final ImageView ivShuffle;
    public final LinearLayout layoutContent;
    public final LinearLayout layoutEmpty;
    public final LinearLayout layoutHeader;
    public final RecyclerView recyclerView;
    public final TextView tvPosition;
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public PlayingDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutContent = (LinearLayout) bindings[1];
        this.layoutHeader = (LinearLayout) bindings[2];
        this.ivShuffle = (ImageView) bindings[3];
        this.tvPosition = (TextView) bindings[4];
        this.ivAddList = (ImageView) bindings[5];
        this.ivClear = (ImageView) bindings[6];
        this.layoutEmpty = (LinearLayout) bindings[7];
        this.recyclerView = (RecyclerView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public static PlayingDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PlayingDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PlayingDialogBinding) DataBindingUtil.inflate(inflater, R.layout.playing_music_dialog_layout, root, attachToRoot, bindingComponent);
    }

    public static PlayingDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PlayingDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.playing_music_dialog_layout, null, false), bindingComponent);
    }

    public static PlayingDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PlayingDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from playing_music_dialog_layout carries this tag.
        if (!"layout/playing_music_dialog_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlayingDialogBinding(bindingComponent, view);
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
