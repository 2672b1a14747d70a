/*
 * Drives a multi-type playlist list: onCreateDefViewHolder maps each item type to a holder that
 * gets this adapter as its PlayListSelectionHost, convert lets the holder bind its item, and
 * header rows of type -2 expand or collapse their group on click. refreshPlayingState finds the
 * row whose playing-list id equals the stored one and redraws the old and new rows. Holders can
 * read the mode fixed at construction and a separately set select flag.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.free.music.lite.common.log.Logger;

import free.music.songs.offline.music.apps.audio.iplay.databinding.ImportYoutubeBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayListControllerBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlinePlayListBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.AddPlayListBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayListItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.SystemPlayListItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.QuickSurveyItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.data.IPlayList;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model2.PlayListSelectionHost;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model.ExpandableHeaderItem;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.holder.BasePlayingHolder;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.holder.ControllerHolder;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.holder.LocalPlayListHolder;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.holder.OnlinePlayListHolder;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.holder.PlayListAddNewHolder;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.holder.PlayListHolder;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.holder.QuickSurveyHolder;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.holder.SystemPlayListHolder;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.holder.YoutubeImportHolder;

public class PlayListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BasePlayingHolder> implements PlayListSelectionHost {
    @Override
    protected BasePlayingHolder onCreateDefViewHolder(final ViewGroup parent, int viewType) {
        // Type -1 builds PlayListAddNewHolder, -3 YoutubeImportHolder, -2 ControllerHolder, 0
        // SystemPlayListHolder, -4 LocalPlayListHolder, 2 OnlinePlayListHolder and -5
        // QuickSurveyHolder; any other type, such as 1, falls to PlayListHolder.
        switch (viewType) {
            case -1:
                return new PlayListAddNewHolder(AddPlayListBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false), this);
            case -3:
                return new YoutubeImportHolder(ImportYoutubeBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false), this);
            case -2:
                return new ControllerHolder(PlayListControllerBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false), this);
            case 0:
                return new SystemPlayListHolder(SystemPlayListItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false), this);
            case -4:
                // Local playlists reuse the system playlist layout but get their own holder class.
                return new LocalPlayListHolder(SystemPlayListItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false), this);
            case 2:
                return new OnlinePlayListHolder(OnlinePlayListBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false), this);
            case -5:
                return new QuickSurveyHolder(QuickSurveyItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false), this);
            default:
                return new PlayListHolder(PlayListItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false), this);
        }
    }

    @Override
    protected void convert(final BasePlayingHolder holder, final MultiItemEntity item) {
        holder.bind(item);
        // the expand/collapse header toggles its group on click
        if (holder.getItemViewType() == -2) {
            // Items of type -2 must be ExpandableHeaderItem, or this cast throws.
            final ExpandableHeaderItem expandableHeaderItem = (ExpandableHeaderItem) item;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read on click, not captured at bind, and out-of-range values
                    // such as RecyclerView.NO_POSITION are ignored.
                    final int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition < 0 || adapterPosition >= getItemCount()) {
                        return;
                    }
                    // The header's own expanded flag picks the action, so repeated taps alternate
                    // at the header's current position.
                    if (expandableHeaderItem.isExpanded()) {
                        collapse(adapterPosition);
                    } else {
                        expand(adapterPosition);
                    }
                }
            });
        }
    }

    /**
     * Data index of the row drawn as playing, or -1 when none.
     */
    private int selectedPosition = -1;
    private PlayListMode mode;

    public PlayListAdapter(PlayListMode mode) {
        // No initial list is passed; the mode stays fixed for the adapter's lifetime.
        super(null);
        this.mode = mode;
    }

    public void refreshPlayingState() {
        try {
            if (mData == null || mData.size() <= 0) {
                return;
            }
            // The old row is redrawn with payload 0 before the search, so a stale highlight clears
            // even when nothing matches now.
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition, 0);
            }
            selectedPosition = -1;
            final String userItemId = PrefsUtils.getPlayingListId();
            for (int i = 0; i < getItemCount(); i++) {
                final MultiItemEntity entity = getData().get(i);
                String itemId = null;
                // The type -4 row is matched by the fixed id "LOCAL_PLAY_LIST_ID", other IPlayList
                // rows by getPlayingListId, and all remaining rows keep a null id.
                if (entity.getItemType() == -4) {
                    itemId = "LOCAL_PLAY_LIST_ID";
                } else if (entity instanceof IPlayList) {
                    final IPlayList playList = (IPlayList) entity;
                    itemId = playList.getPlayingListId();
                }
                // TextUtils.equals treats two nulls as equal, so a null stored id matches the
                // first row that is neither type -4 nor an IPlayList.
                if (TextUtils.equals(userItemId, itemId)) {
                    selectedPosition = i;
                    notifyItemChanged(i, 0);
                    break;
                }
            }
        } catch (Exception ex) {
            // Failures are logged and swallowed instead of crashing the list.
            Logger.log("TAG", ex.toString());
        }
    }

    /**
     * Handed to holders through getSelectionAdapter.
     */
    public enum PlayListMode {
        LIST(),
        SELECT()
    }

    /**
     * Independent of mode: isSelectable reports only this flag.
     */
    private boolean selectMode;

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public boolean isSelectable() {
        return selectMode;
    }

    @Override
    public PlayListMode getSelectionAdapter() {
        return mode;
    }
}
