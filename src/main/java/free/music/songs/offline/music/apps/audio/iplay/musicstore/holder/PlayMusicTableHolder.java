/*
 * Binds a PlayMusicTable entry to a draggable row by way of the Music it wraps. It shows a rounded
 * cover, title and artist, or blanks the row when the entry has no music. The artist arrives
 * asynchronously and is written only if the row still holds the same entry. onItemSelected and
 * onItemCleared set and reset a background colour, and a dedicated view serves as the drag handle.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.holder;

import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemViewBinding2;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTable;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.helper.DragStateListener;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicCoverHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;

public class PlayMusicTableHolder extends BaseViewHolder2<PlayMusicTable, ItemViewBinding2> implements DragStateListener {
    public PlayMusicTableHolder(ItemViewBinding2 binding) {
        super(binding);
    }

    @Override
    public void setData(PlayMusicTable data) {
        super.setData(data);
        // getMusic may return null, and every use of music below is guarded by that check.
        Music music = data.getMusic();
        // With no music, the cover shows the default image and the title and artist are emptied.
        if(music != null) {
            ImageLoader.with(itemView)
                .load(MusicCoverHelper.getCoverImage(music))
                .transition(new DrawableTransitionOptions().crossFade())
                .apply(new RequestOptions()
                    .placeholder(R.mipmap.img_secound_default_img_lite)
                    .error(R.mipmap.img_secound_default_img_lite)
                    .transform(new RoundedCorners(ScreenUtils.dpToPx(4.0F))))
                .into(binding.ivCover);

            binding.tvTitle.setText(music.getShowTitle());
            // The guard compares the table entry, not the Music, because that is what the holder
            // stores; an artist name that arrives after a rebind is dropped.
            final PlayMusicTable bound = data;
            music.getArtistNameRx().subscribe(new BusinessSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    super.onNext(s);
                    if (bound == PlayMusicTableHolder.this.data) {
                        binding.tvArtist.setText(s);
                    }
                }
            });
        } else {
            // Cancelling the previous load keeps a late image from replacing the default cover.
            ImageLoader.with(itemView).clear(binding.ivCover);
            binding.ivCover.setImageResource(R.mipmap.img_secound_default_img_lite);
            // Both texts are nulled so a recycled row does not show the previous entry. No
            // subscription is made here, and any earlier one fails its identity check.
            binding.tvTitle.setText(null);
            binding.tvArtist.setText(null);
        }

    }

    @Override
    public void onItemSelected() {
        // This background marks the row until onItemCleared runs.
        itemView.setBackgroundColor(Color.parseColor("#33ffffff"));
    }

    @Override
    public void onItemCleared() {
        // 0 is a fully transparent colour, which removes the highlight.
        itemView.setBackgroundColor(0);
    }

    /**
     * The view whose touch starts a drag.
     */
    public View getDragHandle() {
        return binding.dragHandle;
    }
}
