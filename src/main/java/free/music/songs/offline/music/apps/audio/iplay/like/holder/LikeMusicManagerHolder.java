package free.music.songs.offline.music.apps.audio.iplay.like.holder;

import android.text.format.Formatter;
import android.view.View;

import com.bumptech.glide.c.d.a.s;
import com.bumptech.glide.c.d.c.c_2;
import com.bumptech.glide.f.g_2;
import com.free.music.lite.business.rx.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemLikeBinding;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicCoverHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;

public class LikeMusicManagerHolder extends LikeManagerHolder<Music> {

    public LikeMusicManagerHolder(ItemLikeBinding binding) {
        super(binding);
    }

    @Override
    public void setData(Music music) {
        // Runs the base binding before this row fills its own views.
        super.setData(music);

        ImageLoader.with(itemView)
                .b(MusicCoverHelper.getCoverImage(music))
                .b(new c_2().c())
                .b(new g_2().a(new s(ScreenUtils.dpToPx(4.0F))).b(R.mipmap.img_secound_default_img_lite).a(R.mipmap.img_secound_default_img_lite))
                .a(binding.coverImage);

        // The size line shows only for downloaded tracks. GONE collapses its space, and the else
        // branch resets a recycled row that showed a size before.
        if (music.isDownloaded()) {
            binding.sizeText.setVisibility(View.VISIBLE);
            binding.sizeText.setText(Formatter.formatFileSize(context, music.getFileSize()));
        } else {
            binding.sizeText.setVisibility(View.GONE);
        }

        binding.titleText.setText(music.getShowTitle());
        // The artist name comes from an Rx stream, so artistText is filled only when onNext
        // delivers a value, which may be after setData returns.
        music.getArtistNameRx().subscribe(new BusinessSubscriber<String>() {
            @Override
            public void onNext(String artistName) {
                super.onNext(artistName);
                binding.artistText.setText(artistName);
            }
        });
        // Selection is re-applied on every bind so a recycled row does not keep the previous
        // item's check.
        binding.checkBox.setChecked(music.isSelected());
    }
}
