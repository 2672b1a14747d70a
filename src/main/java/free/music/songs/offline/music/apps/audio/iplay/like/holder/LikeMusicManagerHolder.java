/*
 * Fills a liked-track management row from a Music item with a rounded cover, title, selection
 * checkbox, file size and artist. The cover falls back to a default image while loading or on
 * error. The size appears only for downloaded tracks, and the artist name arrives asynchronously.
 * The boundMusic field remembers the latest bound track, so a late artist result is written only
 * if it belongs to the row still on screen.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.holder;

import android.text.format.Formatter;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemLikeBinding;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicCoverHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;

public class LikeMusicManagerHolder extends LikeManagerHolder<Music> {

    private Music boundMusic;

    public LikeMusicManagerHolder(ItemLikeBinding binding) {
        super(binding);
    }

    @Override
    public void setData(Music music) {
        super.setData(music);

        ImageLoader.with(itemView)
                .load(MusicCoverHelper.getCoverImage(music))
                .transitionOptions(new DrawableTransitionOptions().crossFade())
                .applyOptions(new RequestOptions().transform(new RoundedCorners(ScreenUtils.dpToPx(4.0F))).error(R.mipmap.img_secound_default_img_lite).placeholder(R.mipmap.img_secound_default_img_lite))
                .into(binding.ivCover);

        if (music.isDownloaded()) {
            binding.tvFileSize.setVisibility(View.VISIBLE);
            binding.tvFileSize.setText(Formatter.formatFileSize(context, music.getFileSize()));
        } else {
            // Hiding the size for tracks that are not downloaded keeps a recycled row from showing
            // the previous track's size.
            binding.tvFileSize.setVisibility(View.GONE);
        }

        binding.tvTitle.setText(music.getShowTitle());
        // Set before subscribing, so a name emitted at once during subscribe still passes the
        // check below.
        boundMusic = music;
        final Music current = music;
        music.getArtistNameRx().subscribe(new BusinessSubscriber<String>() {
            @Override
            public void onNext(String artistName) {
                super.onNext(artistName);
                // A different track bound in the meantime makes this name stale, so it is dropped.
                if (boundMusic == current) {
                    binding.tvArtist.setText(artistName);
                }
            }
        });
        binding.cbSelect.setChecked(music.isSelected());
    }
}
