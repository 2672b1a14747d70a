/*
 * Binds a Music item to a playing-list row: cover, downloaded tag, title, artist, a YouTube flag
 * and a more button. setPlaying marks the row as playing, shows the animated indicator, and starts
 * or stops its animation. As in the other holders, the artist name arrives asynchronously and is
 * written only if the row still holds the same song.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.holder;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayingItemBinding2;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicCoverHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;

public class PlayingMusicHolder extends AbstractMusicHolder<Music, PlayingItemBinding2> {
    public PlayingMusicHolder(PlayingItemBinding2 binding) {
        super(binding);
    }

    @Override
    public void setData(Music data) {
        super.setData(data);
        // The cover is decoded at a fixed 64x36 dp size, with the default image as placeholder and
        // error image.
        ImageLoader.with(itemView)
            .load(MusicCoverHelper.getCoverImage(data))
            .apply(new RequestOptions()
                .error(R.mipmap.img_secound_default_img_lite)
                .placeholder(R.mipmap.img_secound_default_img_lite)
                .override(ScreenUtils.dpToPx(64.0F), ScreenUtils.dpToPx(36.0F)))
            .transition(new DrawableTransitionOptions().crossFade())
            .into(binding.ivCover);
        binding.tvDownloaded.setCompoundDrawablePadding(0);
        // GONE removes the downloaded tag from the layout for songs that are not downloaded.
        binding.tvDownloaded.setVisibility(data.isDownloaded() ?  View.VISIBLE : View.GONE);
        binding.tvTitle.setText(data.getShowTitle());
        final Music bound = data;
        // The identity check drops artist names that arrive after the holder was rebound.
        data.getArtistNameRx().subscribe(new BusinessSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (bound == PlayingMusicHolder.this.data) {
                    binding.tvArtist.setText(s);
                }
            }
        });
        binding.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null && adapter.getItemListener() != null) {
                    // The clicked view and the position read at click time go to the adapter's
                    // item listener.
                    adapter.getItemListener().onItemSelected(view, getLayoutPosition());
                }
            }
        });
        // INVISIBLE keeps the flag's space so the row's text does not move between YouTube and
        // other songs.
        binding.youtubeFlag.setVisibility(data.getMusicType() == Music.MusicType.YOUTUBE? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setPlaying(boolean showView, boolean startOrStop) {
        itemView.setSelected(showView);
        // The drawable is set before it is fetched, so the cast below always sees this resource;
        // it must inflate to an AnimationDrawable, or the cast throws ClassCastException.
        binding.ivPlaying.setImageResource(R.drawable.anim_playing_lite);
        binding.ivPlaying.setVisibility(showView ? View.VISIBLE : View.INVISIBLE);
        AnimationDrawable animationDrawable = (AnimationDrawable) binding.ivPlaying.getDrawable();

        // Visibility and animation are controlled separately: showView decides whether the
        // indicator is visible, and startOrStop decides whether it animates.
        if(startOrStop) {
            animationDrawable.start();
        }else {
            animationDrawable.stop();
        }
    }
}
