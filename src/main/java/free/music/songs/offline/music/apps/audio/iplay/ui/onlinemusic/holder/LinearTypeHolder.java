/*
 * Binds a first-level category row that lists at most two of its second-level types vertically.
 * Both the type name and a see-more view open the full category. setData creates the nested
 * OnlineSecondTypeListAdapter once and copies the outer selectable state into it. It then installs
 * a vertical LinearLayoutManager, refills the shared secondTypes list and notifies.
 * setDataWithPayloads does this full bind for an empty payload and only a selection refresh
 * otherwise.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineStyleTwoBinding;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineMusicBean;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.adapter.OnlineSecondTypeListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类分两部分显示，分为第一种分类，第二种分类都在该类做为item的holder
 * 第一种分类的详细信息会放在每一个item中 如type1 作为标题
 * 第二种分类则是在每一个model对应的List<OnlineSecondType> secondTypes（type） 里面，遍历该list 生成list_item 如 type2
 */
public class LinearTypeHolder extends BaseViewHolder2<OnlineMusicBean.OnlineTypeData, OnlineStyleTwoBinding> implements View.OnClickListener{
    /**
     * The same list instance on every bind: loadSecondTypes clears and refills it, and the nested
     * adapter holds it.
     */
    private List<OnlineSecondType> secondTypes;
    private OnlineSecondTypeListAdapter secondTypeAdapter;

    public LinearTypeHolder(OnlineStyleTwoBinding binding) {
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
        // Reused across binds of this holder; only the items and the selection change.
        if (secondTypeAdapter == null) {
            secondTypeAdapter = new OnlineSecondTypeListAdapter();
        }
        if (adapter != null) {
            secondTypeAdapter.setSelectable(adapter.isSelectable());
            secondTypeAdapter.setSelectable(adapter.isSelectable());
        }
        binding.musicItemRecyclerView.setFocusableInTouchMode(false);
        binding.musicItemRecyclerView.requestFocus();
        // A new vertical layout manager is installed on every full bind, replacing the one set
        // before.
        binding.musicItemRecyclerView.setLayoutManager( new LinearLayoutManager(context));
        binding.musicItemRecyclerView.setAdapter(secondTypeAdapter);
        loadSecondTypes(data);
        secondTypeAdapter.setItems(secondTypes);
        secondTypeAdapter.notifyDataSetChanged();


        // When the name is null, the text view is left untouched and keeps whatever it showed
        // before.
        if (data.getName() != null){
            binding.musicTypeTv.setText(data.getName());
        }
        binding.tvSeeMore.setOnClickListener(this);
        binding.musicTypeTv.setOnClickListener(this);
    }

    // 分别是从一级分类item所对应的二级分类
    private void loadSecondTypes(OnlineMusicBean.OnlineTypeData  data) {
        if (secondTypes == null) {
            secondTypes = new ArrayList<>();
        } else {
            secondTypes.clear();
        }
        // Keeps at most the first two entries; for example, 5 types keep indices 0 and 1. A null
        // list leaves secondTypes empty.
        List<OnlineSecondType> typeList = data.getSecondTypes();

        //仅显示前两个二级分类
        if (typeList != null) {
            if (typeList.size() > 2){
                secondTypes.addAll(typeList.subList(0, 2));
            }else {
                secondTypes.addAll(typeList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both the name label and the see-more view lead to the same content screen for this
        // category.
        switch (v.getId()){
            case R.id.music_type_tv:
            case R.id.tv_see_more:
                Navigator.openContent(context, data);
                break;
        }
    }
}
