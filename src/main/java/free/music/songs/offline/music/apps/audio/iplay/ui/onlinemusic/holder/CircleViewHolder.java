/*
 * Binds an OnlineArtist row: the cover is loaded through ImageLoader as RGB_565, center-cropped
 * with 4dp rounded corners and cross-faded in, and the name is set as text.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.helper.BaseQuickHolder;
import free.music.songs.offline.music.apps.audio.iplay.data.OnlineArtist;
import free.music.songs.offline.music.apps.audio.iplay.databinding.CircleMusicItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;

import java.util.List;

public class CircleViewHolder extends BaseQuickHolder<OnlineArtist, CircleMusicItemBinding> {

    public CircleViewHolder(CircleMusicItemBinding binding) {
        super(binding);
    }

    @Override
    public void setData(OnlineArtist data, List<Object> payloads) {
        super.setData(data, payloads);
        // A bind that carries payloads is treated as a partial update and leaves the image and
        // name as they are; only a full bind with empty payloads reloads them.
        if (payloads.isEmpty()) {
            setData(data);
        }
    }


    @Override
    public void setData(OnlineArtist data) {
        super.setData(data);
        // PREFER_RGB_565 uses two bytes per pixel instead of four; CenterCrop runs before the
        // corner rounding, so the corners are cut from the cropped image.
        ImageLoader.with(binding.getRoot().getContext()).load(data.getCoverUrl()).applyOptions(new com.bumptech.glide.request.RequestOptions()
                .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                .transform(new com.bumptech.glide.load.MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(4.0F)))))
                .transitionOptions(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                .into(binding.musicImg);
        binding.musicNameTv.setText(data.getName());
    }
}
