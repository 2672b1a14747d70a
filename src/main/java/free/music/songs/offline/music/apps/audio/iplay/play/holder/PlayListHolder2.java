package free.music.songs.offline.music.apps.audio.iplay.play.holder;

import com.bumptech.glide.c.d.c.c_2;
import com.bumptech.glide.f.g_2;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayListItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;

/**
 * Binds a playlist's name, track count and cover into one row.
 */
public class PlayListHolder2 extends BaseViewHolder2<PlayList, PlayListItemBinding> {

    public PlayListHolder2(PlayListItemBinding binding) {
        super(binding);
    }

    @Override
    public void bind(PlayList item) {
        super.bind(item);
        // getMusics() must not return null, otherwise this line throws.
        binding.tvCount.setText(context.getString(R.string.play_list_count_lite, item.getMusics().size()));
        binding.tvName.setText(item.getDisPlayName(context));
        // When the cover path fails to load, the playlist's default picture is passed in as the
        // fallback.
        ImageLoader.with(context).b(item.getPicPath())
                .b(new g_2()
                        .a(item.getDefaultPic())
                        .b(item.getDefaultPic())).b(new c_2()
                .c()).a(binding.ivCover);
    }
}
