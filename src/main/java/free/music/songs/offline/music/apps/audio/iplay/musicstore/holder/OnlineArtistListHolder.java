package free.music.songs.offline.music.apps.audio.iplay.musicstore.holder;

import android.text.TextUtils;
import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.helper.BaseQuickHolder;
import free.music.songs.offline.music.apps.audio.iplay.data.OnlineArtist;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ContentMusicItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;

/**
 * A cell of the online artists grid: photo, name and a play button that is selected while this
 * artist is the playing list. The button's clicks go to the adapter's child-click listener.
 */
public class OnlineArtistListHolder extends BaseQuickHolder<OnlineArtist, ContentMusicItemBinding> {

    public OnlineArtistListHolder(ContentMusicItemBinding binding) {
        super(binding);
    }

    public void bind(OnlineArtist artist) {
        setData(artist);
    }

    @Override
    public void setData(OnlineArtist artist) {
        super.setData(artist);
        binding.contentItemTv.setText(artist.getName());
        ImageLoader.with(itemView)
                .load(TextUtils.isEmpty(artist.getCoverUrl()) ? (Object) R.mipmap.img_secound_default_img_lite : artist.getCoverUrl())
                .into(binding.contentItemImg);
        binding.contentItemFlag.setVisibility(View.GONE);
        binding.playlistPlayPause.setSelected(TextUtils.equals(PrefsUtils.getPlayingListId(), artist.getListId()));
        addOnClickListener(binding.playlistPlayPause.getId());
    }
}
