package free.music.songs.offline.music.apps.audio.iplay.musicstore.holder;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.AddPlayListBinding;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model2.PlayListSelectionHost;

/**
 * The "create a playlist" row (type -1), shown while the user has at most one list of their
 * own. A tap on the row opens the name dialog.
 */
public class PlayListAddNewHolder extends BasePlayingHolder<MultiItemEntity, AddPlayListBinding> {

    public PlayListAddNewHolder(AddPlayListBinding binding, PlayListSelectionHost selectionHost) {
        super(binding, selectionHost);
    }

    @Override
    public void setData(MultiItemEntity model) {
        super.setData(model);
        binding.playlistAddImg.setImageResource(R.mipmap.ic_dialog_add_to_playlist_lite);
        binding.tvCount.setText(R.string.new_play_list_lite);
    }
}
