/*
 * Binds a card that plays one playlist in place from an OnlineTypeData. The last of its second
 * types gives the card's title and the playlist to load, and the PlayListManager singleton's
 * shared state decides what the card shows. A full bind sets the click listeners, picks the
 * playlist and draws the state; a bind with payloads only redraws the state. The card shows one of
 * three states: loading (spinner), ready (current song with play/pause and favourite marks) or
 * neither (refresh button). Clicks pass refresh, play/pause, next and favourite actions to the
 * manager.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder;

import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.PlayListManager;
import free.music.songs.offline.music.apps.audio.iplay.databinding.DailyItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicCoverHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineMusicBean;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.PlayListData;

import java.util.List;

public class OnlineTypeViewHolder extends BaseViewHolder2<OnlineMusicBean.OnlineTypeData, DailyItemBinding>
        implements View.OnClickListener {
    /**
     * The first playlist of the last second type, set by bindPlayList and passed to the manager
     * when refresh is tapped; if the data has none, it stays null or keeps the value from an
     * earlier bind.
     */
    private PlayListData playList;

    public OnlineTypeViewHolder(DailyItemBinding binding) {
        super(binding);
    }

    @Override
    public void setDataWithPayloads(final OnlineMusicBean.OnlineTypeData data, List<Object> payloads) {
        super.setDataWithPayloads(data, payloads);
        if (payloads.isEmpty()) {
            setData(data);
        } else {
            updatePlayerState();
        }
    }

    private void updatePlayerState() {
        // Loading is checked first, so the spinner shows even when isPlayListReady would also
        // report true.
        if (PlayListManager.getInstance().isLoading()) {
            binding.refreshProgress.setVisibility(View.VISIBLE);
            binding.refreshImg.setVisibility(View.INVISIBLE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.INVISIBLE);
        } else if (PlayListManager.getInstance().isPlayListReady()) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.INVISIBLE);
            Music music = PlayListManager.getInstance().getCurrentMusic();
            // With a ready list but no current song, the content layout is shown without updating
            // the title, artist, marks or cover, so it keeps what an earlier bind drew.
            if (music != null) {
                binding.playlistPlayPause.setSelected(PlayListManager.getInstance().isPlayingThisList());
                binding.tvTitle.setText(music.getShowTitle());
                binding.tvArtist.setText(music.getArtistName());
                boolean isFavorites = LibraryManager.getInstance().containsMusic(music);
                binding.ivFavorites.setSelected(isFavorites);
                ImageLoader.with(binding.ivCover)
                        .load(MusicCoverHelper.getCoverImage(music)).placeholder(R.mipmap.ic_default_cover_lite)
                        .error(R.mipmap.ic_default_cover_lite).into(binding.ivCover);
            }
        } else {
            binding.refreshImg.setVisibility(View.VISIBLE);
            binding.refreshProgress.setVisibility(View.INVISIBLE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void setData(final OnlineMusicBean.OnlineTypeData data) {
        super.setData(data);
        bindClicks();
        bindPlayList();
        updatePlayerState();
    }

    private void bindPlayList() {
        if (data != null) {
            List<OnlineSecondType> list = data.getSecondTypes();
            if (list != null && list.size() > 0) {
                // The last entry is used, the same one the content click opens; for example, with
                // three second types, index 2 is chosen.
                OnlineSecondType second = list.get(list.size() - 1);
                if (second != null && second.getPlayLists() != null && second.getPlayLists().size() > 0) {
                    playList = second.getPlayLists().get(0);
                    if (second.getTitle() != null) {
                        binding.musicTypeTv.setText(second.getTitle());
                    }
                }
            }
        }
    }

    private void bindClicks() {
        binding.contentLayout.setOnClickListener(this);
        binding.refreshImg.setOnClickListener(this);
        binding.ivNext.setOnClickListener(this);
        binding.ivFavorites.setOnClickListener(this);
        binding.playlistPlayPause.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content:
                if (data != null && data.getSecondTypes() != null && data.getSecondTypes().size() > 0) {
                    // Opens that same last second type at position 0, with 1 passed as the final
                    // argument.
                    Navigator.openYoutubePlayList(binding.getRoot().getContext(), data.getSecondTypes().get(data.getSecondTypes().size() - 1), 0, 1);
                }
                break;
            case R.id.refresh_img:
                // The spinner is shown at once, before the manager reports loading, and the
                // refresh icon goes GONE rather than INVISIBLE.
                PlayListManager.getInstance().loadPlayList(playList);
                binding.refreshImg.setVisibility(View.GONE);
                binding.refreshProgress.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_favorites:
                Music currentMusic = PlayListManager.getInstance().getCurrentMusic();
                if (currentMusic == null) {
                    // With no current song, the favourite tap is ignored.
                    return;
                }
                MusicUtils.toggleFavorite(currentMusic);
                break;
            case R.id.playlist_play_pause:
                PlayListManager.getInstance().toggle();
                break;
            case R.id.iv_next:
                PlayListManager.getInstance().playOrStart();
                break;
        }
    }
}
