package free.music.songs.offline.music.apps.audio.iplay.musicstore.holder;

import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayListControllerBinding;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.PlayListAdapter;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model.ExpandableHeaderItem;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model2.PlayListSelectionHost;

/**
 * The header of a group of playlists (type -2): its title with the number of playlists, the add
 * button (only on the user's own group) and the sort button (two lists or more). Both buttons
 * report to the adapter's child-click listener; the adapter expands or collapses the group on a
 * tap on the row. Neither button shows while a list is being picked.
 */
public class ControllerHolder extends BasePlayingHolder<ExpandableHeaderItem, PlayListControllerBinding> {

    public ControllerHolder(PlayListControllerBinding binding, PlayListSelectionHost selectionHost) {
        super(binding, selectionHost);
    }

    @Override
    public void setData(ExpandableHeaderItem header) {
        super.setData(header);
        // titleRes holds the title string resource; subtype counts the entry rows (create,
        // import) among the sub items, which are not playlists.
        int count = header.getSubItems() == null ? 0 : Math.max(0, header.getSubItems().size() - header.subtype);
        binding.titleText.setText(context.getString(header.titleRes) + " (" + count + ")");

        boolean listMode = adapter.getSelectionAdapter() == PlayListAdapter.PlayListMode.LIST;
        boolean ownGroup = header.titleRes == R.string.play_list_custom_title_lite;
        binding.addPlaylistBtn.setVisibility(listMode && ownGroup ? View.VISIBLE : View.GONE);
        binding.playlistSortBtn.setVisibility(listMode && count > 1 ? View.VISIBLE : View.GONE);
        addOnClickListener(binding.addPlaylistBtn.getId());
        addOnClickListener(binding.playlistSortBtn.getId());
    }
}
