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
 * Binding for item_online_play_list_card. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class PlayListItemBinding3 extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover_layout, 1);
        sViewsWithIds.put(R.id.cover_img, 2);
        sViewsWithIds.put(R.id.play_btn, 3);
        sViewsWithIds.put(R.id.play_list_title_tv, 4);
        sViewsWithIds.put(R.id.first_song_tv, 5);
        sViewsWithIds.put(R.id.second_song_tv, 6);
        sViewsWithIds.put(R.id.third_song_tv, 7);
    }

    public final ImageView coverImg;
    public final FrameLayout coverLayout;
    public final TextView firstSongTv;
    public final ImageView playBtn;
    public final TextView playListTitleTv;
    public final TextView secondSongTv;
    public final TextView thirdSongTv;
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public PlayListItemBinding3(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.coverLayout = (FrameLayout) bindings[1];
        this.coverImg = (ImageView) bindings[2];
        this.playBtn = (ImageView) bindings[3];
        this.playListTitleTv = (TextView) bindings[4];
        this.firstSongTv = (TextView) bindings[5];
        this.secondSongTv = (TextView) bindings[6];
        this.thirdSongTv = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public static PlayListItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PlayListItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PlayListItemBinding3) DataBindingUtil.inflate(inflater, R.layout.item_online_play_list_card, root, attachToRoot, bindingComponent);
    }

    public static PlayListItemBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PlayListItemBinding3 inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_online_play_list_card, null, false), bindingComponent);
    }

    public static PlayListItemBinding3 bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PlayListItemBinding3 bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from item_online_play_list_card carries this tag.
        if (!"layout/item_online_play_list_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlayListItemBinding3(bindingComponent, view);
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
