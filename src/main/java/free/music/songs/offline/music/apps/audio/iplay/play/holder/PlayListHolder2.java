/*
 * Fills one playlist row with its song count, display name and cover image, loading the cover
 * through ImageLoader with a cross-fade.
 */
package free.music.songs.offline.music.apps.audio.iplay.play.holder;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayListItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;

public class PlayListHolder2 extends BaseViewHolder2<PlayList, PlayListItemBinding> {

    public PlayListHolder2(PlayListItemBinding binding) {
        super(binding);
    }

    @Override
    public void setData(PlayList item) {
        // The base call runs first; the lines below rely on its context and binding.
        super.setData(item);
        // The count reads getMusics().size(), so a playlist whose song list is null would throw
        // here.
        binding.countText.setText(context.getString(R.string.play_list_count_lite, item.getMusics().size()));
        binding.nameText.setText(item.getDisPlayName(context));
        // The playlist's default picture is used both while the cover loads and when loading
        // fails, such as with an empty or missing path.
        ImageLoader.with(context).load(item.getPicPath())
                .applyOptions(new RequestOptions()
                        .placeholder(item.getDefaultPic())
                        .error(item.getDefaultPic())).transitionOptions(new DrawableTransitionOptions()
                .crossFade()).into(binding.cover);
    }
}
