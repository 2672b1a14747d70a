/*
 * Binds a first-level category row that shows at most four of its second-level types in a
 * two-column grid, for example two rows of two. setData creates the nested OnlineSecondTypeAdapter
 * once and reuses it on later binds. It copies the outer selectable state into it, then refills
 * the shared secondTypes list and notifies. setDataWithPayloads does a full bind on an empty
 * payload and otherwise only refreshes selection. Clicks on the title container open the
 * category's content.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineStyleOneBinding;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineMusicBean;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.adapter.OnlineSecondTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类分两部分显示，分为第一种分类，第二种分类都在该类做为item的holder
 * 第一种分类的详细信息会放在每一个item中 如type1 作为标题
 * 第二种分类则是在每一个model对应的List<OnlineSecondType> secondTypes（type） 里面，遍历该list 生成list_item 如 type2
 */
public class GridTypeHolder extends BaseViewHolder2<OnlineMusicBean.OnlineTypeData, OnlineStyleOneBinding> implements View.OnClickListener{

    /**
     * The same list instance is cleared and refilled on each bind and is passed to the nested
     * adapter by reference.
     */
    private List<OnlineSecondType> secondTypes;
    private OnlineSecondTypeAdapter secondTypeAdapter;

    public GridTypeHolder(OnlineStyleOneBinding binding) {
        super(binding);
    }

    /**
     * An empty payload means a full rebind. Any payload only refreshes the selection, which relies
     * on secondTypeAdapter existing from an earlier full bind.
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
        // Created only once per holder, so a recycled holder keeps its adapter and just swaps the
        // items.
        if (secondTypeAdapter == null) {
            secondTypeAdapter = new OnlineSecondTypeAdapter();
        }
        if (adapter != null) {
            secondTypeAdapter.setSelectable(adapter.isSelectable());
            secondTypeAdapter.setSelectable(adapter.isSelectable());
        }
        binding.musicItemRecyclerView.setFocusableInTouchMode(false);
        binding.musicItemRecyclerView.requestFocus();
            //以grid方式布局，每行两列
            binding.musicItemRecyclerView.setLayoutManager( new GridLayoutManager(context,2));
            binding.musicItemRecyclerView.setAdapter(secondTypeAdapter);
            // The list is loaded after setAdapter, and notifyDataSetChanged is what makes the
            // adapter pick up the refilled list.
            loadSecondTypes(data);
            secondTypeAdapter.setItems(secondTypes);
            secondTypeAdapter.notifyDataSetChanged();

        if (data.getName() != null){
            binding.musicTypeTv.setText(data.getName());
        }
        binding.titleContainer.setOnClickListener(this);
    }

    //仅显示前四个二级分类
    private void loadSecondTypes(OnlineMusicBean.OnlineTypeData  data) {
        // Keeps the first four entries. For example, 6 types keep indices 0 to 3, while 3 types
        // are all kept. addAll copies the entries out of the subList view, and a null list leaves
        // secondTypes empty.
        if (secondTypes == null) {
            secondTypes = new ArrayList<>();
        } else {
            secondTypes.clear();
        }
        List<OnlineSecondType> typeList = data.getSecondTypes();
        if (typeList != null) {
            if (typeList.size() > 4){
                secondTypes.addAll(typeList.subList(0, 4));
            }else {
                secondTypes.addAll(typeList);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Only the id title is handled; clicks from other views do nothing.
        switch (v.getId()){
            case R.id.title:
                Navigator.openContent(context, data);
                break;
        }
    }
}
