/*
 * Shows OnlinePlayList rows in a single view type, each bound by OnlinePlayListHolder2. The check
 * helpers read and set each entry's checked flag directly and send no change notice, so callers
 * refresh the list after checkAll or uncheckAll. Entries flagged isAll are left out of
 * isAllChecked and getCheckedCount.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlinePlayListItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.holder.OnlinePlayListHolder2;

public class OnlinePlayListAdapter extends BaseRecyclerAdapter<BaseViewHolder2, OnlinePlayList> {
    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OnlinePlayListHolder2(OnlinePlayListItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        super.bindItem(holder, position);
        holder.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * True when every non-isAll entry is checked; an empty list, or one holding only isAll
     * entries, also gives true.
     */
    public boolean isAllChecked() {
        boolean isAllChecked = true;
        for (OnlinePlayList playList : items) {
            if (!playList.isAll && !playList.checked) {
                isAllChecked = false;
            }
        }
        return isAllChecked;
    }

    /**
     * Unlike the count, a checked isAll entry counts here. With [isAll checked, A checked, B
     * unchecked], isAllChecked is false, hasChecked true and getCheckedCount 1.
     */
    public boolean hasChecked() {
        boolean hasChecked = false;
        for (OnlinePlayList playList : items) {
            if (playList.checked) {
                hasChecked = true;
                break;
            }
        }
        return hasChecked;
    }

    /**
     * Sets isAll entries too.
     */
    public void checkAll() {
        for (OnlinePlayList playList : items) {
            playList.checked = true;
        }
    }

    public void uncheckAll() {
        for (OnlinePlayList playList : items) {
            playList.checked = false;
        }
    }

    public int getCheckedCount() {
        int count = 0;
        for (OnlinePlayList playList : items) {
            if (!playList.isAll && playList.checked) {
                count++;
            }
        }
        return count;
    }
}
