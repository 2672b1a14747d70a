/*
 * Binds a Music item to a row with a rounded cover, the title, the artist and a selection
 * checkbox. It shows the file size only for downloaded songs. The artist name arrives
 * asynchronously and is written only if the row still holds the same song.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.holder;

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
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicCoverHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;

public class MusicInfoHolder extends BaseViewHolder2<Music, ItemLikeBinding> {
    public MusicInfoHolder(ItemLikeBinding binding) {
        super(binding);
    }

    @Override
    public void setData(Music data) {
        super.setData(data);
        // The cover gets 4 dp rounded corners, and the default image is used as both placeholder
        // and error image.
        ImageLoader.with(itemView)
            .load(MusicCoverHelper.getCoverImage(data))
            .transition(new DrawableTransitionOptions().crossFade())
            .apply(new RequestOptions()
                .transform(new RoundedCorners(ScreenUtils.dpToPx(4.0F)))
                .error(R.mipmap.img_secound_default_img_lite)
                .placeholder(R.mipmap.img_secound_default_img_lite))
            .into(binding.ivCover);

        // The size is shown only for downloaded songs. GONE removes the view from the layout, so
        // rows that are not downloaded take no space for it.
        if(data.isDownloaded()){
            binding.tvFileSize.setVisibility(View.VISIBLE);
            // Formatter turns the byte count into a short, locale-aware text with units.
            binding.tvFileSize.setText(Formatter.formatFileSize(context, data.getFileSize()));
        } else {
            binding.tvFileSize.setVisibility(View.GONE);
        }
        binding.tvTitle.setText(data.getShowTitle());
        final Music bound = data;
        // The identity check discards an artist name that arrives after the holder was rebound to
        // another song.
        data.getArtistNameRx().subscribe(new BusinessSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (bound == MusicInfoHolder.this.data) {
                    binding.tvArtist.setText(s);
                }
            }
        });

        // The checkbox is set on every bind because a recycled row would otherwise keep the
        // previous item's check state.
        binding.cbSelect.setChecked(data.isSelected);
    }
}
