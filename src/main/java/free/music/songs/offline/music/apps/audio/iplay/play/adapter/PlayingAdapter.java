/*
 * Binds music entries to PlayingHolder rows through BaseQuickAdapter, inflating PlayingItemBinding
 * itself instead of relying on the default holder built from the layout id. Each bind sets the
 * item, then marks the row as selected when its data position matches selectedPosition; the
 * playing flag decides whether the indicator animates. setPlayingState only stores the two values,
 * so rows pick them up on their next bind and callers notify the adapter afterwards.
 */
package free.music.songs.offline.music.apps.audio.iplay.play.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayingItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.play.holder.PlayingHolder;

import java.util.List;

public class PlayingAdapter<T extends MusicEntity> extends BaseQuickAdapter {

    /**
     * Index into the data list, not counting header rows; stays as last set until setPlayingState
     * is called again.
     */
    private int selectedPosition;
    private boolean playing;

    public PlayingAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected PlayingHolder<T> createHolder(ViewGroup parent, int viewType) {
        return new PlayingHolder<>(PlayingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Both casts are unchecked: every holder must come from createHolder and every item must
        // be a T.
        bindHolder((PlayingHolder<T>) helper, (T) item);
    }

    /**
     * With one header row and selectedPosition 2, only the row at adapter position 3 (3 - 1 = 2)
     * is drawn as selected.
     */
    protected void bindHolder(PlayingHolder<T> helper, T item) {
        helper.setData(item);
        // Adapter positions include the header rows, so they are subtracted first
        helper.setPlayingState(helper.getAdapterPosition() - getHeaderLayoutCount() == selectedPosition, playing);
    }

    public void setPlayingState(int selectedPosition, boolean playing) {
        this.selectedPosition = selectedPosition;
        this.playing = playing;
    }
}
