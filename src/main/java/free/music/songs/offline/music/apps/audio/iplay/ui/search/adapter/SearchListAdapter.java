/*
 * Shows the search screen's keyword list with two row kinds chosen by each TypedItem's type: type
 * 0 builds a KeywordRecordHolder, any other type a SearchRecordHolder. Both holders keep a
 * reference to this adapter so their delete clicks can reach its item listener. removeItem deletes
 * one entry and animates only that row.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemSearchKeywordBinding;
import free.music.songs.offline.music.apps.audio.iplay.data.TypedItem;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemSearchRecordBinding;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.holder.KeywordRecordHolder;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.presenter.SearchListener;

public class SearchListAdapter extends BaseRecyclerAdapter {

    private SearchListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder2) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Items must implement TypedItem; its type selects the holder in createHolder and the
        // binding path in bindItem.
        return ((TypedItem) items.get(position)).getType();
    }

    /**
     * Type 0 inflates the keyword layout and every other value inflates the search record layout,
     * so an unknown type is treated as a search record.
     */
    public BaseViewHolder2 createHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            KeywordRecordHolder keywordRecordHolder = new KeywordRecordHolder(ItemSearchKeywordBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
            keywordRecordHolder.setAdapter(this);
            return keywordRecordHolder;
        } else {
            SearchRecordHolder searchRecordHolder = new SearchRecordHolder(ItemSearchRecordBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
            searchRecordHolder.setAdapter(this);
            return searchRecordHolder;
        }
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        // For type 0 rows the base class binding is skipped, and only setData on the holder runs.
        if (getItemViewType(position) != 0) {
            super.bindItem(holder, position);
        }
        holder.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null item list reports zero rows, so the adapter can be attached before data arrives.
        return items == null ? 0 : items.size();
    }

    public void removeItem(int position) {
        // Out-of-range or negative positions, and a null list, are ignored rather than throwing;
        // for example removing position 3 from a three-item list does nothing.
        if (items == null || position < 0 || items.size() <= position) {
            return;
        }
        items.remove(position);
        // Notifying only the removed position lets RecyclerView animate the removal and shift
        // later rows up by one.
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(SearchListener listener) {
        this.listener = listener;
    }
}
