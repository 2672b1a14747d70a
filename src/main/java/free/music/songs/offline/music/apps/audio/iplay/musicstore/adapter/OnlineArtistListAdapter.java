/*
 * Shows online artists as ContentMusicItemBinding rows, each filled by
 * OnlineArtistListHolder.bind, and tracks which row matches the stored playing-list id so it can
 * be redrawn as highlighted. Calling refreshPlayingState after the data or the playing list
 * changes clears the old row before marking the new one. The select-mode flag is only stored here
 * for callers to read.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.music.lite.common.log.Logger;

import free.music.songs.offline.music.apps.audio.iplay.databinding.ContentMusicItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.data.OnlineArtist;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.holder.OnlineArtistListHolder;

public class OnlineArtistListAdapter extends BaseQuickAdapter<OnlineArtist, OnlineArtistListHolder> {
    protected boolean selectMode;
    /**
     * Index of the highlighted row, or -1 when none.
     */
    private int selectedPosition = -1;

    @Override
    protected OnlineArtistListHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new OnlineArtistListHolder(ContentMusicItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    protected void convert(OnlineArtistListHolder holder, OnlineArtist item) {
        holder.bind(item);
    }

    public OnlineArtistListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void refreshPlayingState() {
        try {
            if (mData == null || mData.size() <= 0) {
                return;
            }
            // The old row is redrawn first with payload 1, so its highlight goes even when nothing
            // matches now; an old row 3 and a new match at row 5 redraw both 3 and 5.
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition, 1);
            }
            selectedPosition = -1;
            final String userItemId = PrefsUtils.getPlayingListId();
            // With no stored playing id, nothing is highlighted.
            if (!TextUtils.isEmpty(userItemId)) {
                for (int i = 0; i < mData.size(); i++) {
                    OnlineArtist userPlayingItem = mData.get(i);
                    // Null entries are skipped, and only the first row with an equal list id is
                    // marked.
                    if (userPlayingItem != null && TextUtils.equals(userPlayingItem.getListId(), userItemId)) {
                        selectedPosition = i;
                        notifyItemChanged(selectedPosition, 1);
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure is only logged, leaving selectedPosition at whatever it had reached.
            Logger.log("TAG", ex.toString());
        }
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }
}
