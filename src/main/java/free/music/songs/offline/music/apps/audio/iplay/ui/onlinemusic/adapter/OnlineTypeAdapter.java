/*
 * Shows the online music home sections, one row per OnlineTypeData, and picks each row's layout
 * from the section's type name. getItemViewType maps names to view-type numbers and
 * createItemHolder maps those numbers to holder classes, so the two switches must agree. Type 5
 * gives the daily layout, 1 the grid, 2 the linear one, and any other number the adaptive one.
 * refreshDailySongs sends a payload-0 change to the "Daily Songs" row so that only this row
 * rebinds.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.databinding.DailyItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineStyleOneBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineStyleThreeBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineStyleTwoBinding;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineMusicBean;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder.AdaptiveTypeHolder;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder.GridTypeHolder;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder.LinearTypeHolder;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder.OnlineTypeViewHolder;

import java.util.List;

public class OnlineTypeAdapter extends BaseRecyclerAdapter {

    private int lastIndex = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindItemWithPayloads((BaseViewHolder2) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {

        // With an empty list the base class decides the type; otherwise the item at this position
        // must be an OnlineTypeData or the cast throws.
        if (items.size() <= 0)
            return super.getItemViewType(position);

        String showType = ((OnlineMusicBean.OnlineTypeData) items.get(position)).getTypeName();

        if(TextUtils.isEmpty(showType)) {
            // A section without a name gets type 1, the GridTypeHolder layout.
            return 1;
        }

        // "Daily Songs" gets its own layout, everything else uses the default one
        switch (showType) {
            case "Daily Songs":
                return 5;
            // "Charts" and the default both return 3, which no case in createItemHolder matches,
            // so they fall through to AdaptiveTypeHolder; type 2 is never returned here.
            case "Charts":
                return 3;
            default:
                return 3;
        }
    }

    public BaseViewHolder2 createItemHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2 holder;
        // Example: an item named "Daily Songs" gets type 5 and an OnlineTypeViewHolder from
        // DailyItemBinding; "Artists" gets 3 and takes the default AdaptiveTypeHolder.
        switch (viewType) {
            case 5:
                holder = new OnlineTypeViewHolder(DailyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case 1:
                holder = new GridTypeHolder(OnlineStyleOneBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case 2:
                holder = new LinearTypeHolder(OnlineStyleTwoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            default:
                holder = new AdaptiveTypeHolder(OnlineStyleThreeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void bindItemWithPayloads(BaseViewHolder2 holder, int position, List payloads) {
        super.bindItemWithPayloads(holder, position, payloads);
        if (payloads.isEmpty()) {
            holder.setData(items.get(position));
        } else {
            holder.setDataWithPayloads(items.get(position), payloads);
        }
    }

    public void release() {

    }

    public void refreshDailySongs() {
        if (items == null || items.size() <= 0)
            return;
        // Scans for the first section named "Daily Songs"; if there is none, nothing is notified.
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(((OnlineMusicBean.OnlineTypeData) items.get(i)).getTypeName(),"Daily Songs")) {
                // Payload 0 makes bindItemWithPayloads call setDataWithPayloads instead of a full
                // setData.
                notifyItemChanged(i, 0);
                break;
            }
        }
    }
}
