/*
 * Binds an IPlayList to a row that shows a cover, a name, a more button and a selection checkbox.
 * The artist line is hidden. The more button sends clicks to the adapter's click listener and also
 * serves as the drag handle. onItemSelected and onItemCleared set and reset a background colour
 * for the row.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.holder;

import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ItemLikeBinding;
import free.music.songs.offline.music.apps.audio.iplay.data.IPlayList;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseViewHolder2;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.helper.DragStateListener;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;

public class PlayListHolder2 extends BaseViewHolder2<IPlayList, ItemLikeBinding> implements DragStateListener {
    public PlayListHolder2(ItemLikeBinding binding) {
        super(binding);
    }

    @Override
    public void setData(IPlayList data) {
        super.setData(data);
        // With no cover, any pending load into ivCover is cleared and the default image is shown.
        Object url = this.data.getDisPlayCover();
        // The cover is an Object, so any source the image loader accepts can be passed through.
        if(url != null) {
            ImageLoader.with(itemView)
                .load(url)
                .apply(new RequestOptions()
                    .transform(new RoundedCorners(ScreenUtils.dpToPx(4.0F)))
                    .error(R.mipmap.img_secound_default_img_lite)
                    .placeholder(R.mipmap.img_secound_default_img_lite))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(binding.ivCover);
        } else {
            // Clearing cancels any load still running for the previous item, so it cannot replace
            // the default image once it finishes.
            Glide.with(itemView).clear(binding.ivCover);
            binding.ivCover.setImageResource(R.mipmap.img_secound_default_img_lite);
        }
        binding.tvTitle.setText(data.getDisPlayName());
        // Playlist rows hide the artist line and always show the more button, undoing any state
        // left by a recycled view.
        binding.tvArtist.setVisibility(View.GONE);
        binding.btnMore.setVisibility(View.VISIBLE);
        binding.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so it reflects moves made by dragging since
                // the bind.
                if (adapter != null && adapter.getOnItemClickListener() != null) {
                    adapter.getOnItemClickListener().onItemClick(view, getLayoutPosition());
                }
            }
        });
        // Set on every bind so a recycled row does not keep the previous playlist's check state.
        binding.cbSelect.setChecked(data.isSelected());
    }

    @Override
    public void onItemSelected() {
        // The colour stays until onItemCleared resets it.
        itemView.setBackgroundColor(Color.parseColor("#33ffffff"));
    }

    @Override
    public void onItemCleared() {
        // 0 is fully transparent, so the row goes back to showing whatever lies behind it.
        itemView.setBackgroundColor(0);
    }

    /**
     * Returns btnMore, whose touch starts a drag.
     */
    public View getDragHandle() {
        return binding.btnMore;
    }
}
