package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder;

import com.bumptech.glide.c.d.a.s;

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
        // Non-empty payloads mean a partial update, so the cover image is not loaded again.
        if (payloads.isEmpty()) {
            setData(data);
        }
    }


    @Override
    public void setData(OnlineArtist data) {
        super.setData(data);
        // The 4 dp value is converted to pixels with ScreenUtils before it is passed to the image
        // request.
        ImageLoader.with(binding.getRoot().getContext()).b(data.getCoverUrl()).b(new com.bumptech.glide.f.g_2()
                .b(com.bumptech.glide.c.b_2.PREFER_RGB_565)
                .a(new com.bumptech.glide.c.i(new com.bumptech.glide.c.d.a.g_2(), new s(ScreenUtils.dpToPx(4.0F)))))
                .b(new com.bumptech.glide.c.d.c.c_2().c())
                .a(((CircleMusicItemBinding) binding).musicImg);
        ((CircleMusicItemBinding) binding).musicNameTv.setText(data.getName());
    }
}
