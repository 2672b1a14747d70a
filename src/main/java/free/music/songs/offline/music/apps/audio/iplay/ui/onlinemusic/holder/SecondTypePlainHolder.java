package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder;

import android.view.View;

import com.bumptech.glide.c.d.a.g_2;
import com.bumptech.glide.c.d.c.c_2;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.OnlineStyleTwoItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;

import java.util.List;

/**
 * Row for one second-level type. Unlike the card and sized holders, customized types get no
 * special label or image.
 */
public class SecondTypePlainHolder extends BaseViewHolder2<OnlineSecondType, OnlineStyleTwoItemBinding> {

    public SecondTypePlainHolder(OnlineStyleTwoItemBinding binding) {
        super(binding);
    }

    /**
     * Any payload leaves the row unchanged.
     */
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

        binding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null items ignore the click. One item opens at index 0. Any other count,
                // including zero, uses the overload without an index.
                if (data.getItems()== null ){
                    return;
                }
                if (data.getItems().size() == 1){
                    Navigator.openSecondType(binding.f().getContext(), data, 0);
                }else {
                    Navigator.openSecondType(binding.f().getContext(), data);
                }
            }
        });


        // The same default image serves as both placeholder and fallback.
        ImageLoader.with(binding.f().getContext())
                .b(data.getImageUrl())
                .a(R.mipmap.img_secound_default_img_lite)
                .b(R.mipmap.img_secound_default_img_lite)
                .a(new g_2())
                .b(new c_2().c())
                .a(binding.musicImg);

        binding.musicNameTv.setText(data.getName());

    }
}
