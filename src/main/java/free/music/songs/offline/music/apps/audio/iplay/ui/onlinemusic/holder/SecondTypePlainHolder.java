/*
 * Binds one second-level type as a plain list row with a name and a cross-faded, center-cropped
 * image. A tap on a type with exactly one item opens the playlist player with ads. More than one
 * item opens the second-level list, and a null item list makes the tap do nothing.
 * setDataWithPayloads rebinds only for an empty payload.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder;

import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineStyleTwoItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;

import java.util.List;

public class SecondTypePlainHolder extends BaseViewHolder2<OnlineSecondType, OnlineStyleTwoItemBinding> {

    public SecondTypePlainHolder(OnlineStyleTwoItemBinding binding) {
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

        // The listener is reset on each bind so it captures the current data; it reads the items
        // when tapped, not when bound.
        binding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getItems()== null ){
                    return;
                }
                // Exactly one item plays directly. Any other count, including an empty list, goes
                // to openSecondList.
                if (data.getItems().size() == 1){
                    Navigator.openYoutubePlayListWithAds(binding.getRoot().getContext(), data, 0);
                }else {
                    Navigator.openSecondList(binding.getRoot().getContext(), data);
                }
            }
        });


        // No CustomizedSecondType case here: the image URL and name always come straight from
        // data.
        ImageLoader.with(binding.getRoot().getContext())
                .load(data.getImageUrl())
                .placeholder(R.mipmap.img_secound_default_img_lite)
                .error(R.mipmap.img_secound_default_img_lite)
                .transform(new CenterCrop())
                .transitionOptions(new DrawableTransitionOptions().crossFade())
                .into(binding.musicImg);

        binding.musicNameTv.setText(data.getName());

    }
}
