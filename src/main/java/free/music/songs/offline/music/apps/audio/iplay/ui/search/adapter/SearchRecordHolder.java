/*
 * Binds one saved search record to a row and forwards taps on its delete view to the owning
 * adapter's item listener with the row's layout position.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.adapter;

import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.SearchRecord;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemSearchRecordBinding;

public class SearchRecordHolder extends BaseViewHolder2<SearchRecord, ItemSearchRecordBinding> implements View.OnClickListener{

    public SearchRecordHolder(ItemSearchRecordBinding binding) {
        super(binding);
    }

    @Override
    public void setData(SearchRecord data) {
        super.setData(data);
        // The keyword from the record is shown, and this holder becomes the delete view's click
        // listener on each bind.
        binding.keywordText.setText(data.getKeyWord());
        binding.deleteView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both the adapter reference and its item listener may be absent; the click is dropped
        // silently in either case.
        if (adapter != null) {
            BaseRecyclerAdapter.ItemListener listener = adapter.getItemListener();
            if (listener != null) {
                listener.onItemSelected(v, getLayoutPosition());
            }
        }
    }
}
