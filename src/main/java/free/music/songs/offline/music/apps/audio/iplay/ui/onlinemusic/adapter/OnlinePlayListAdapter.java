/*
 * Shows playlist cards in a RecyclerView and highlights the one that is currently playing. Each
 * row is a PlayListViewHolder that gets a reference back to this adapter. Every bind goes through
 * bindItemWithPayloads: a full setData when there are no payloads, or setDataWithPayloads for a
 * partial update. refreshPlayingState matches the playing-list id stored in PrefsUtils against
 * each item's id. It then sends a payload-1 change to the old row and to the new row, so only
 * those two rows rebind partially.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.free.music.lite.common.log.Logger;

import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayListItemBinding3;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.PlayListData;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder.PlayListViewHolder;

import java.util.List;

public class OnlinePlayListAdapter extends BaseRecyclerAdapter {

    /**
     * Adapter index of the highlighted row, or -1 when no row is highlighted; refreshPlayingState
     * keeps it in step with the stored playing id.
     */
    private int playingPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Sends RecyclerView's payload-aware bind into the shared bind path, so partial updates
        // reach the holder.
        bindItemWithPayloads((BaseViewHolder2) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public BaseViewHolder2 createItemHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2<PlayListData, PlayListItemBinding3> holder = new PlayListViewHolder(PlayListItemBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void bindItemWithPayloads(BaseViewHolder2 holder, int position, List payloads) {
        super.bindItemWithPayloads(holder, position, payloads);
        // An empty payload list means a full bind; a non-empty one, such as the 1 sent by
        // refreshPlayingState, lets the holder update only the changed state.
        if (payloads.isEmpty()) {
            holder.setData(items.get(position));
        } else {
            holder.setDataWithPayloads(items.get(position), payloads);
        }
    }

    public void refreshPlayingState() {
        try {
            if (items == null || items.size() <= 0)
                return;

            // clear the previously highlighted item before marking the new one
            if (playingPosition != -1) {
                notifyItemChanged(playingPosition, 1);
            }
            String playingId = PrefsUtils.getPlayingListId();
            if (TextUtils.isEmpty(playingId)) {
                playingPosition = -1;
                return;
            }
            // Reset before searching so that no row stays marked when nothing matches. Example: id
            // "abc" found at index 3 sets this to 3; a later call whose items lack "abc" redraws
            // row 3 and leaves this at -1.
            playingPosition = -1;
            for (int i = 0; i < items.size(); i++) {
                PlayListData listData = (PlayListData) items.get(i);
                if (listData == null) {
                    continue;
                }
                String id = listData.getPlayingListId();
                if (TextUtils.equals(id, playingId)) {
                    playingPosition = i;
                    notifyItemChanged(i, 1);
                    // Stops at the first match, so with duplicate ids only the earliest row is
                    // highlighted.
                    break;
                }
            }
        } catch (Exception e) {
            // Any exception, such as an item failing the PlayListData cast, is logged and the rest
            // of the refresh is abandoned.
            Logger.log("TAG", e.toString());
        }
    }
}
