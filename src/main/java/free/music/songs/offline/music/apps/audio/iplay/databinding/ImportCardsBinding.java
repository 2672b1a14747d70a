package free.music.songs.offline.music.apps.audio.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * Binding for layout_import_cards. It binds no values: the fields are the views the screen code reads,
 * found through the slot table below (slot 0 is the root).
 */
public class ImportCardsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_layout, 1);
        sViewsWithIds.put(R.id.hot_song_card, 2);
        sViewsWithIds.put(R.id.new_song_card, 3);
        sViewsWithIds.put(R.id.pop_song_card, 4);
        sViewsWithIds.put(R.id.import_youtube, 5);
        sViewsWithIds.put(R.id.import_youtube_playlist, 6);
    }

    public final LinearLayout cardLayout;
    public final CardView hotSongCard;
    public final TextView importPlaylistView;
    public final TextView importYoutubeView;
    public final CardView newSongCard;
    public final CardView popSongCard;
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ImportCardsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cardLayout = (LinearLayout) bindings[1];
        this.hotSongCard = (CardView) bindings[2];
        this.newSongCard = (CardView) bindings[3];
        this.popSongCard = (CardView) bindings[4];
        this.importYoutubeView = (TextView) bindings[5];
        this.importPlaylistView = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public static ImportCardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ImportCardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ImportCardsBinding) DataBindingUtil.inflate(inflater, R.layout.layout_import_cards, root, attachToRoot, bindingComponent);
    }

    public static ImportCardsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ImportCardsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_import_cards, null, false), bindingComponent);
    }

    public static ImportCardsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ImportCardsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from layout_import_cards carries this tag.
        if (!"layout/layout_import_cards_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImportCardsBinding(bindingComponent, view);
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
