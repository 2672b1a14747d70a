/*
 * Lists OnlineSecondType entries in the OnlineStyleTwoItemBinding layout, one
 * SecondTypePlainHolder per row, with this adapter set on each holder. RecyclerView's callbacks
 * forward to createItemHolder and bindItemWithPayloads. The latter calls the base bind first, then
 * either sets the item's data in full when there are no payloads or passes the payloads on for a
 * partial update.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineStyleTwoItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder.SecondTypePlainHolder;

import java.util.List;

public class OnlineSecondTypeListAdapter extends BaseRecyclerAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindItemWithPayloads((BaseViewHolder2) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public BaseViewHolder2 createItemHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2<OnlineSecondType, OnlineStyleTwoItemBinding> holder = new SecondTypePlainHolder(OnlineStyleTwoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void bindItemWithPayloads(BaseViewHolder2 holder, int position, List payloads) {
        // The superclass bind always runs before the holder receives its data, for both full and
        // partial binds.
        super.bindItemWithPayloads(holder, position, payloads);
        if (payloads.isEmpty()) {
            holder.setData(items.get(position));
        } else {
            holder.setDataWithPayloads(items.get(position), payloads);
        }
    }
}
