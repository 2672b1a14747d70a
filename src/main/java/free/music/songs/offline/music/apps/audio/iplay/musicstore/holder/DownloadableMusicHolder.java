/*
 * Binds a Music item to a download-list row: it loads the cover, shows a downloaded flag and the
 * download button's state, and fills title and artist. It greys the row out when the song cannot
 * play offline. The artist name arrives asynchronously and is written only if the row still holds
 * the same item. Both buttons send clicks to the adapter's item listener. setPlaying marks the row
 * as playing and keeps the download button's own selected state.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.holder;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.databinding.DownloadItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicCoverHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.NetworkUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;

public class DownloadableMusicHolder extends AbstractMusicHolder<Music, DownloadItemBinding> {
    public DownloadableMusicHolder(DownloadItemBinding binding) {
        super(binding);
    }

    @Override
    public void setData(Music data) {
        super.setData(data);
        // The cover is decoded at a fixed 64x36 dp size, with the default image shown while
        // loading and on error.
        ImageLoader.with(itemView)
            .load(MusicCoverHelper.getCoverImage(data))
            .apply(new RequestOptions()
                .error(R.mipmap.img_secound_default_img_lite)
                .placeholder(R.mipmap.img_secound_default_img_lite)
                .override(ScreenUtils.dpToPx(64.0F), ScreenUtils.dpToPx(36.0F)))
            .transition(new DrawableTransitionOptions().crossFade())
            .into(binding.ivCover);

        boolean isDownloaded = data.isDownloaded();
        if(isDownloaded) {
            // Downloaded rows get a flag icon left of the artist text; otherwise all compound
            // drawables are cleared so a recycled row does not keep the flag.
            binding.tvArtist.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_downloaded_flag_lite,0,0,0);
        } else {
            binding.tvArtist.setCompoundDrawables(null,null,null,null);
        }

        // When downloads are not allowed, the button's visibility is left untouched here.
        if(AppSettings.isDownloadAllowed()) {
            if(this.data.getMusicType() == Music.MusicType.LOCAL_MP3) {
                // Local files cannot be downloaded; INVISIBLE hides the button but keeps its
                // space, so the row layout does not shift.
                binding.btnDownload.setVisibility(View.INVISIBLE);
            } else {
                binding.btnDownload.setVisibility(View.VISIBLE);
                // A selected button means the song is already downloaded.
                binding.btnDownload.setSelected(isDownloaded);
            }
        }
        binding.tvTitle.setText(data.getShowTitle());
        final Music bound = data;
        // The name can arrive after the holder has been rebound to another song; the identity
        // check drops such late values so a row never shows another song's artist.
        data.getArtistNameRx().subscribe(new BusinessSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (bound == DownloadableMusicHolder.this.data) {
                    binding.tvArtist.setText(s);
                }
            }
        });
        // Both buttons report to the same item listener with the clicked view, so the listener
        // tells them apart by view. The position is read at click time, so it matches the row's
        // current place.
        binding.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null && adapter.getItemListener() != null) {
                    adapter.getItemListener().onItemSelected(view, getLayoutPosition());
                }
            }
        });
        binding.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null && adapter.getItemListener() != null) {
                    adapter.getItemListener().onItemSelected(view, getLayoutPosition());
                }
            }
        });
        binding.youtubeFlag.setVisibility(data.getMusicType() == Music.MusicType.YOUTUBE? View.VISIBLE : View.INVISIBLE);
        // Runs last, after title and artist are set, so their enabled state reflects the current
        // song.
        updateEnabled(data);
    }

    // Online songs that are neither cached nor downloaded are greyed out while offline.
    private void updateEnabled(Music music) {
        // All four conditions must hold to disable. Example: a YOUTUBE song, no network, not
        // cached and not downloaded is greyed out; the same song cached, or any LOCAL_MP3 song,
        // stays enabled.
        if(music.getMusicType() != Music.MusicType.LOCAL_MP3
            && !NetworkUtils.isNetworkAvailable(this.context)
            && !music.isCached(this.context)
            && !music.isDownloaded()) {

            this.binding.tvTitle.setEnabled(false);
            this.binding.tvArtist.setEnabled(false);
        } else {
            this.binding.tvTitle.setEnabled(true);
            this.binding.tvArtist.setEnabled(true);
        }
    }

    @Override
    public void setPlaying(boolean showView, boolean startOrStop) {
        // Selecting the row also selects its children, so the download state is restored afterwards.
        boolean isSelected = binding.btnDownload.isSelected();
        // showView marks the whole row as the playing item.
        itemView.setSelected(showView);
        binding.btnDownload.setSelected(isSelected);
    }

}
