package free.music.songs.offline.music.apps.audio.iplay.musicstore.holder;

import android.databinding.ViewDataBinding;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.helper.BaseQuickHolder;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model2.PlayListSelectionHost;

/**
 * A row of the library list. The adapter is kept as the selection host, so a row can ask whether
 * the playing state is shown and which mode the list is in.
 */
public abstract class BasePlayingHolder<D, V extends ViewDataBinding> extends BaseQuickHolder<D, V> {

    protected PlayListSelectionHost adapter;

    public BasePlayingHolder(V binding, PlayListSelectionHost selectionHost) {
        super(binding);
        this.adapter = selectionHost;
    }

    /**
     * The adapter's items are typed by view type, so each holder receives the item kind it shows.
     */
    @SuppressWarnings("unchecked")
    public void bind(MultiItemEntity item) {
        setData((D) item);
    }
}
