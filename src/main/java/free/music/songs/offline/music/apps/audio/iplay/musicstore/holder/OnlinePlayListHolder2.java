/*
 * Binds an online playlist row as its name and a checkbox that mirrors the list's checked flag.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.holder;

import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlinePlayListItemBinding;

/**
 * item view holder of {@link OnlinePlayList}
 */
public class OnlinePlayListHolder2 extends BaseViewHolder2<OnlinePlayList, OnlinePlayListItemBinding> {

    public OnlinePlayListHolder2(OnlinePlayListItemBinding binding) {
        super(binding);
    }

    @Override
    public void setData(OnlinePlayList playList) {
        super.setData(playList);
        binding.nameText.setText(playList.getPlayListName());
        // The checkbox only shows the flag; nothing in this holder writes it back to the playlist.
        binding.checkBox.setChecked(playList.checked);
    }
}
