/*
 * Shows a list of PlayList entries in a RecyclerView, with each row backed by a PlayListHolder2
 * built around an inflated PlayListItemBinding. onCreateViewHolder hands off to createHolder.
 * onBindViewHolder casts the holder and routes it through bindItem, which runs the base binding
 * and then gives the holder the item at that position. addPlayList appends single rows and creates
 * the backing list lazily.
 */
package free.music.songs.offline.music.apps.audio.iplay.play.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayListItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.play.holder.PlayListHolder2;

import java.util.ArrayList;

public class PlayListAdapter2 extends BaseRecyclerAdapter<BaseViewHolder2, PlayList> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The binding is inflated with attachToParent false because RecyclerView attaches row views
     * itself.
     */
    public BaseViewHolder2<PlayList, PlayListItemBinding> createHolder(ViewGroup parent, int viewType) {
        return new PlayListHolder2(PlayListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        super.bindItem(holder, position);
        holder.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A list that has never been created counts as zero rows, so the view can render before
        // any data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder2) holder,position);
    }

    public void addPlayList(PlayList playList) {
        // Null playlists are skipped, and the list is created on the first non-null add.
        if (playList != null) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add(playList);
        }
    }
}
