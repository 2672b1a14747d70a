/*
 * Shows OnlineSecondType entries in the OnlineStyleThreeItemBinding layout, creating one
 * SecondTypeSizedHolder per row. Each holder receives the flag passed to the constructor, and that
 * flag is fixed for the adapter's lifetime, so every holder gets the same value. Create and bind
 * calls forward to createItemHolder and bindItemWithPayloads. The bind uses a full setData when
 * there are no payloads and setDataWithPayloads otherwise.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineStyleThreeItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder.SecondTypeSizedHolder;

import java.util.List;

public class OnlineSecondTypeFlaggedAdapter extends BaseRecyclerAdapter {

    /**
     * Set once in the constructor and read only when a holder is created, so a different value
     * needs a new adapter.
     */
    private boolean enabled;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindItemWithPayloads((BaseViewHolder2) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public OnlineSecondTypeFlaggedAdapter(boolean enabled) {
        this.enabled = enabled;
    }

    public BaseViewHolder2 createItemHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2<OnlineSecondType, OnlineStyleThreeItemBinding> holder = new SecondTypeSizedHolder(OnlineStyleThreeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), enabled);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void bindItemWithPayloads(BaseViewHolder2 holder, int position, List payloads) {
        super.bindItemWithPayloads(holder, position, payloads);
        // Empty payloads mean a full rebind of the item at this position.
        if (payloads.isEmpty()) {
            holder.setData(items.get(position));
        } else {
            holder.setDataWithPayloads(items.get(position), payloads);
        }
    }
}
