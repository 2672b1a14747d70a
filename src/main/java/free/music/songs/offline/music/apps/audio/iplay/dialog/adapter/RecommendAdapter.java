/*
 * Adapts RecommendItem objects into ShakeViewHolder rows, each inflated from the
 * ItemPlayModeBinding layout. The items list is held by BaseRecyclerAdapter.
 */
package free.music.songs.offline.music.apps.audio.iplay.dialog.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemPlayModeBinding;
import free.music.songs.offline.music.apps.audio.iplay.dialog.RecommendItem;
import free.music.songs.offline.music.apps.audio.iplay.item.holder.ShakeViewHolder;

public class RecommendAdapter extends BaseRecyclerAdapter<ShakeViewHolder, RecommendItem> {

    @Override
    public ShakeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new ShakeViewHolder(ItemPlayModeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void bindItem(ShakeViewHolder holder, int position) {
        // The base bindItem runs first, then the holder receives the item at the same position.
        super.bindItem(holder, position);
        holder.setData(items.get(position));
    }

}
