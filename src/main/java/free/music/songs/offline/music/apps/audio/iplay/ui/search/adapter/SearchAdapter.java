/*
 * Binds MusicEntity rows for search results: cover, video badge, download flag, title, artist and
 * view count. Rendering depends on the runtime type of the entity, since Music items resolve their
 * artist name asynchronously while other entities carry it directly. Child clicks on the menu and
 * on the download flag are registered with the base adapter, so they reach its item-child click
 * listener.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicCoverHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.SpanTextCache;
import free.music.songs.offline.music.apps.audio.iplay.like.download.DownloadUtils;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item in the data list must be a MusicEntity, or this cast throws
        // ClassCastException.
        renderMusic(baseViewHolder, (MusicEntity) o);
    }

    public SearchAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Fills one recycled row, so each branch sets every view it touches to a definite state rather
     * than relying on what the previous item left behind.
     */
    protected void renderMusic(final BaseViewHolder holder, MusicEntity music) {

        ImageView ivCover = holder.getView(R.id.ivCover);
        ImageLoader.with(ivCover)
                .load(MusicCoverHelper.getCoverImage(music))
                .applyOptions(
                        new RequestOptions()
                                .error(R.mipmap.img_secound_default_img_lite)
                                .placeholder(R.mipmap.img_secound_default_img_lite)
                                .transform(new RoundedCorners(ScreenUtils.dpToPx(2.0F)))
                )
                .into(ivCover);


        // The video badge is shown only for YouTube entities.
        holder.setVisible(R.id.iv_video, music.getMusicType() == Music.MusicType.YOUTUBE);

        // When downloads are not allowed this block is skipped, so the download flag keeps
        // whatever state the layout or a previous binding gave it.
        if (AppSettings.isDownloadAllowed()) {
            holder.setImageResource(R.id.iv_anim, R.drawable.ic_like_flag_selector_lite);
            holder.setVisible(R.id.iv_anim, true);
            ImageView ivAnim = holder.getView(R.id.iv_anim);
            // Local MP3 files are already on the device, so the flag is hidden for them.
            if (music.getMusicType() == Music.MusicType.LOCAL_MP3) {
                holder.setVisible(R.id.iv_anim, false);
            } else {
                // The selected state marks a downloaded item; for those the click listener is
                // cleared so tapping does nothing, otherwise the click is routed to the item-child
                // click listener.
                boolean isLiked = DownloadUtils.isDownloaded(music);
                ivAnim.setSelected(isLiked);
                if (isLiked) {
                    ivAnim.setOnClickListener(null);
                } else {
                    holder.addOnClickListener(R.id.iv_anim);
                }
            }
        }

        TextView tvViewCount = holder.getView(R.id.tv_view_count);
        final TextView tvAuthor = holder.getView(R.id.tvAuthor);
        // The bound item is stored as a tag on the author view so the asynchronous artist-name
        // callback can tell whether the row still shows this item.
        final Object boundItem = music;
        tvAuthor.setTag(R.id.tvAuthor, boundItem);

        if (music instanceof Music) {
            ((Music) music).getArtistNameRx().subscribe(new BusinessSubscriber<String>() {
                @Override
                public void onNext(String artistName) {
                    super.onNext(artistName);
                    // The row may have been recycled for another item before the name arrived;
                    // identity comparison with the tag drops a stale result instead of writing one
                    // item's artist into another item's row.
                    if (tvAuthor.getTag(R.id.tvAuthor) == boundItem) {
                        holder.setText(R.id.tvAuthor, artistName);
                    }
                }
            });
            holder.setText(R.id.tvName, music.getShowTitle()).addOnClickListener(R.id.ivMenu);
            // Music items never show a view count.
            tvViewCount.setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tvName, music.getShowTitle()).
                    setText(R.id.tvAuthor, music.getArtistName()).addOnClickListener(R.id.ivMenu);
            // A zero count hides the view; any other value is formatted by SpanTextCache and
            // shown.
            if (music.getViewCount() == 0L) {
                tvViewCount.setVisibility(View.GONE);
            } else {
                tvViewCount.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_view_count, SpanTextCache.formatCount(mContext, music.getViewCount()));
            }
        }
    }
}
