/*
 * Binds one first-level category row whose second-level types sit in a nested RecyclerView. That
 * list fills a single row when there are three types or fewer and scrolls horizontally when there
 * are more. setData copies the types into a reused list and picks the layout manager. It then
 * reuses the nested OnlineSecondTypeFlaggedAdapter, or rebuilds it so its full-width flag matches
 * the layout. setDataWithPayloads does a full bind on an empty payload; otherwise it only pushes
 * the outer adapter's selectable state into the nested adapter. The title row opens the category's
 * content unless its type is "Recommendation".
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineStyleThreeBinding;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineMusicBean;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.adapter.OnlineSecondTypeFlaggedAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 不超过三个时铺满为一行，否则横向滚动显示
 */
public class AdaptiveTypeHolder extends BaseViewHolder2<OnlineMusicBean.OnlineTypeData, OnlineStyleThreeBinding> implements View.OnClickListener{

    /**
     * Reused across binds: loadSecondTypes clears and refills this same instance, and it is handed
     * to the nested adapter.
     */
    private List<OnlineSecondType> secondTypes;
    private OnlineSecondTypeFlaggedAdapter secondTypeAdapter;
    /**
     * The isFull value that secondTypeAdapter was built with. Each bind compares it to decide
     * whether the adapter must be rebuilt.
     */
    private boolean secondTypeAdapterFull;

    public AdaptiveTypeHolder(OnlineStyleThreeBinding binding) {
        super(binding);
    }

    /**
     * An empty payload rebinds everything. Any payload only refreshes selection, so
     * secondTypeAdapter must exist from an earlier full bind.
     */
    @Override
    public void setDataWithPayloads(OnlineMusicBean.OnlineTypeData data, List<Object> payload) {
        super.setDataWithPayloads(data, payload);
        if (payload.isEmpty()) {
            setData(data);
        } else {
            secondTypeAdapter.setSelectable(adapter.isSelectable());
            secondTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setData(OnlineMusicBean.OnlineTypeData onlineTypeData) {
        super.setData(onlineTypeData);
        binding.musicItemRecyclerView.setFocusableInTouchMode(false);
        binding.musicItemRecyclerView.requestFocus();
            loadSecondTypes(data);
            boolean isFull;
            if (secondTypes.size() <= 3){
                // The column count equals the item count, so the items share the width; for
                // example, 2 types give 2 columns. Math.max keeps an empty list at 1 column,
                // because GridLayoutManager rejects a span count below 1.
                binding.musicItemRecyclerView.setLayoutManager( new GridLayoutManager(context,Math.max(1, secondTypes.size())));
                isFull=true;
            }
            else {
                // With more than three types, a horizontal, non-reversed list lets each item keep
                // its own width and scroll.
                binding.musicItemRecyclerView.setLayoutManager( new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
                isFull=false;
            }
            // The adapter is built with the current isFull value and rebuilt when a later bind
            // switches layout.
            if (secondTypeAdapter == null || secondTypeAdapterFull != isFull) {
                secondTypeAdapter = new OnlineSecondTypeFlaggedAdapter(isFull);
                secondTypeAdapterFull = isFull;
            }
            // adapter comes from the base holder and may be null here, so selection is copied only
            // when it is set.
            if (adapter != null) {
                secondTypeAdapter.setSelectable(adapter.isSelectable());
                secondTypeAdapter.setSelectable(adapter.isSelectable());
            }
            binding.musicItemRecyclerView.setAdapter(secondTypeAdapter);
            // Items are set after setAdapter and followed by a full notify, because the same list
            // instance may have been cleared and refilled.
            secondTypeAdapter.setItems(secondTypes);
            secondTypeAdapter.notifyDataSetChanged();


        if (data.getName() != null){
            binding.musicTypeTv.setText(data.getName());
        }
        // TextUtils.equals accepts a null type; that case falls to the else branch and shows the
        // see-all view.
        if (TextUtils.equals(data.getType(),"Recommendation")){
            binding.titleContainer.setOnClickListener(null);
            binding.tvSeeAll.setVisibility(View.INVISIBLE);
        }else {
            binding.titleContainer.setOnClickListener(this);
            binding.tvSeeAll.setVisibility(View.VISIBLE);
        }

    }

    //加载所有二级分类的内容
    private void loadSecondTypes(OnlineMusicBean.OnlineTypeData  data) {
        // Copies every second-level type with no limit. A null list from data leaves secondTypes
        // empty, which setData turns into a one-column grid.
        if (secondTypes == null) {
            secondTypes = new ArrayList<>();
        } else {
            secondTypes.clear();
        }
        List<OnlineSecondType> typeList = data.getSecondTypes();
        if (typeList != null) {
            secondTypes.addAll(typeList);
        }
    }

    @Override
    public void onClick(View v) {
        // Only a view whose id is title opens the category content; any other id is ignored.
        switch (v.getId()){
            case R.id.title:
                Navigator.openContent(context, data);
                break;
        }
    }
}
