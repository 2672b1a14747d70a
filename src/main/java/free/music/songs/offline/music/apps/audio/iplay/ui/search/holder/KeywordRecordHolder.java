/*
 * Binds a keyword row in the search list, whose value is a string resource id, and shows a delete
 * button only on the search record title row. A delete tap is reported to the owning adapter's
 * item listener with the row's layout position.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.holder;

import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemSearchKeywordBinding;
import free.music.songs.offline.music.apps.audio.iplay.data.TypedValue2;

public class KeywordRecordHolder extends BaseViewHolder2<TypedValue2, ItemSearchKeywordBinding> {

    public KeywordRecordHolder(ItemSearchKeywordBinding binding) {
        super(binding);
    }

    @Override
    public void setData(TypedValue2 data) {
        super.setData(data);
        // The value is a string resource id, so setText resolves it to text rather than showing
        // the number.
        binding.keywordText.setText(data.value);
        // the delete button only shows on the search record title
        binding.deleteView.setVisibility(data.value == R.string.search_keyword_record_lite ?
                View.VISIBLE : View.GONE);
        // The listener is attached on every bind, but the delete view is only visible, and so only
        // tappable, on the search record title row.
        binding.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete view itself is passed as the clicked view, letting the listener tell
                // this action apart from other taps.
                adapter.getItemListener().onItemSelected(binding.deleteView, KeywordRecordHolder.this.getLayoutPosition());
            }
        });
    }
}
