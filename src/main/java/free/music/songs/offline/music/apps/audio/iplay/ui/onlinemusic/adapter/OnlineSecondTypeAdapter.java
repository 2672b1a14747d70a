/*
 * Lists OnlineSecondType entries as cards, each inflated from OnlineStyleOneItemBinding into a
 * SecondTypeCardHolder. RecyclerView's create and bind callbacks forward to createItemHolder and
 * bindItemWithPayloads. There, an empty payload list triggers a full setData and any payloads go
 * to setDataWithPayloads. Items come from the base class's items list, indexed by adapter
 * position.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineStyleOneItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder.SecondTypeCardHolder;

import java.util.List;

public class OnlineSecondTypeAdapter extends BaseRecyclerAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindItemWithPayloads((BaseViewHolder2) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public BaseViewHolder2 createItemHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2<OnlineSecondType, OnlineStyleOneItemBinding> holder = new SecondTypeCardHolder(OnlineStyleOneItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // The holder gets its reference to this adapter before RecyclerView receives it.
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void bindItemWithPayloads(BaseViewHolder2 holder, int position, List payloads) {
        super.bindItemWithPayloads(holder, position, payloads);
        // Payloads only arrive from notifyItemChanged calls that carry an argument; without one,
        // the whole item is rebound.
        if (payloads.isEmpty()) {
            holder.setData(items.get(position));
        } else {
            holder.setDataWithPayloads(items.get(position), payloads);
        }
    }
}
