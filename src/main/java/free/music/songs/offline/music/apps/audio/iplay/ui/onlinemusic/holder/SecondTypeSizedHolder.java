/*
 * Binds one second-level type inside the adaptive category row, sized by an isFull flag passed at
 * construction. The constructor makes the item fill its cell when the row is full and wrap its
 * content when the row scrolls. It also sets the image width from the screen width. setData then
 * fills in the name, image and tap handling, replacing name and image for a CustomizedSecondType.
 * setDataWithPayloads rebinds only for an empty payload.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineStyleThreeItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.CustomizedSecondType;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;

import java.util.List;

/**
 * 用于三变式
 */
public class SecondTypeSizedHolder extends BaseViewHolder2<OnlineSecondType, OnlineStyleThreeItemBinding> {

    public SecondTypeSizedHolder(OnlineStyleThreeItemBinding binding , boolean isFull) {
        super(binding);
        // The width mode is set only here, so it stays fixed for the holder's life. The root must
        // already have layout params.
        if (isFull){
            binding.getRoot().getLayoutParams().width= ViewGroup.LayoutParams.MATCH_PARENT;
        }else{
            binding.getRoot().getLayoutParams().width= ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // 图标宽度为屏幕宽度减去43dp后的2/7
        float spaceX = 43.0F;
        // For example, on a 1080 px screen where dpToPx(43) returns 129, width is 951 and the icon
        // gets 951*2/7 = 271 px after integer division.
        int width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(spaceX);
        int iconWidth=width*2/7;
        binding.musicImg.getLayoutParams().width=iconWidth;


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
        // The listener is rebuilt on each bind so it captures the current data.
        binding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getItems()== null ){
                    return;
                }
                // Exactly one item plays directly with ads. Any other count, including zero, opens
                // the second-level list, and null items make the tap do nothing.
                if (data.getItems().size() == 1){
                    Navigator.openYoutubePlayListWithAds(binding.getRoot().getContext(), data, 0);
                }else {
                    Navigator.openSecondList(binding.getRoot().getContext(), data);
                }
            }
        });

        String path;
        // A customized type shows a fixed string and a bundled asset image in place of its own
        // name and URL.
        if (data instanceof CustomizedSecondType){
            binding.musicNameTv.setText(context.getResources().getString(R.string.customized_music_playlist_des_lite));
            path = "file:///android_asset/img_custom_music.png";
        }else {
            binding.musicNameTv.setText(data.getName());
            path = data.getImageUrl();
        }

        // The default image is both the placeholder and the error image, so a failed load still
        // shows a picture.
        ImageLoader.with(binding.getRoot().getContext())
                .load((Object) path)
                .placeholder(R.mipmap.img_secound_default_img_lite)
                .error(R.mipmap.img_secound_default_img_lite)
                .transform(new CenterCrop())
                .transitionOptions(new DrawableTransitionOptions().crossFade())
                .into(binding.musicImg);
    }
}
