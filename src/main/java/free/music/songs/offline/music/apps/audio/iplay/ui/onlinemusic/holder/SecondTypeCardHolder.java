/*
 * Binds one second-level type as a card with a name and a center-cropped image, and opens it as a
 * playlist when tapped. A CustomizedSecondType gets a fixed string resource and a bundled asset
 * image in place of its own name and image URL. setDataWithPayloads rebinds only for an empty
 * payload; with any payload the card is left as it is.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder;

import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineStyleOneItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.CustomizedSecondType;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;

import java.util.List;

public class SecondTypeCardHolder extends BaseViewHolder2<OnlineSecondType, OnlineStyleOneItemBinding> {

    public SecondTypeCardHolder(OnlineStyleOneItemBinding binding) {
        super(binding);
    }

    @Override
    public void setDataWithPayloads(OnlineSecondType data, List<Object> payload) {
        super.setDataWithPayloads(data, payload);
        if (payload.isEmpty()) {
            setData(data);
        }
    }

    @Override
    public void setData(final OnlineSecondType data) {
        super.setData(data);
        // The listener is replaced on each bind so that it captures the newly bound data rather
        // than the previous item.
        binding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openYoutubePlayList(binding.getRoot().getContext(), data, 0, 2);
            }
        });

        String path;
        // The customized type is checked first because it must not show its own name or image URL.
        if (data instanceof CustomizedSecondType){
            binding.musicNameTv.setText(context.getResources().getString(R.string.customized_music_playlist_des_lite));
            path = "file:///android_asset/img_custom_music.png";
        }else {
            binding.musicNameTv.setText(data.getName());
            path = data.getImageUrl();
        }

        // The same default image serves as placeholder while loading and as the error image, so a
        // failed load still shows a picture.
        ImageLoader.with(binding.getRoot().getContext())
                .load((Object) path)
                .placeholder(R.mipmap.img_secound_default_img_lite)
                .error(R.mipmap.img_secound_default_img_lite)
                .transform(new CenterCrop())
                .into(binding.musicImg);
    }
}
