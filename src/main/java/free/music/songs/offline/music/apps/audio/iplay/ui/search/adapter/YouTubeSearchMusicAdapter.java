/*
 * Binds YouTube search results that mix native ad rows with video rows. Item type 1 uses the empty
 * ads layout and type 2 the video layout, and each entity is rendered as an ad when it is a
 * YouTubeVideoAd, otherwise as a video. Ads are rendered into their container only once per view,
 * while video rows get the cover, download state, title, artist and click forwarding for the menu
 * and download buttons.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.ads.c.NativeAdsManager;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicCoverHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.like.download.DownloadUtils;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideoAd;

import java.util.List;

/**
 * As a multi-item adapter, each item's own item type selects one of the two layouts registered in
 * the constructor.
 */
public class YouTubeSearchMusicAdapter extends BaseMultiItemQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        renderMusic(baseViewHolder, (MusicEntity) o);
    }

    public YouTubeSearchMusicAdapter(List data) {
        super(data);
        // Type 1 maps to the ad container layout and type 2 to the video row layout.
        addItemType(1, R.layout.ads_empty_layout);
        addItemType(2, R.layout.fragment_yt_video_item);
    }

    protected void renderMusic(final BaseViewHolder holder, MusicEntity entity) {
        // The type check happens on the entity, so an ad entity must arrive with item type 1 for
        // the ads_container view to exist.
        if (entity instanceof YouTubeVideoAd) {
            renderAd(holder, (YouTubeVideo) entity);
        } else {
            renderVideo(holder, entity);
        }
    }

    private void renderAd(BaseViewHolder holder, YouTubeVideo youTubeVideo) {
        YouTubeVideoAd videoAd = (YouTubeVideoAd) youTubeVideo;
        FrameLayout frameLayout = holder.getView(R.id.ads_container);
        // An ad that has already been inflated into the container is kept, so rebinding or
        // scrolling back does not render a new one.
        if (frameLayout.getChildCount() == 0) {
            loadAd(videoAd.getResId(), holder);
        }
    }

    private void loadAd(int id, BaseViewHolder holder) {
        FrameLayout frameLayout = holder.getView(R.id.ads_container);
        // The ad manager inflates the playlist ad layout into the container and reports whether it
        // succeeded; on failure the container stays empty and the next bind tries again.
        boolean rendered = NativeAdsManager.getInstance().renderAd(id, R.layout.playlist_item_ads_layout, frameLayout);
        if (rendered) {
            // The rendered ad view is captured so taps anywhere on the container can be forwarded
            // to it.
            final View child = frameLayout.getChildAt(0);
            // clicks on the container are passed on to the rendered ad
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    child.performClick();
                }
            });
        }
    }

    /**
     * Fills one video row; every step is skipped when the cover view is missing, as it is in the
     * ad layout.
     */
    private void renderVideo(final BaseViewHolder holder, MusicEntity music) {
        final ImageView mIvCover = holder.getView(R.id.yt_cover_img);

        if (mIvCover != null) {
            ImageLoader.with(mIvCover)
                    .load(MusicCoverHelper.getCoverImage(music))
                    .thumbnail(0.6f)
                    .applyOptions(new RequestOptions()
                            .priority(Priority.LOW)
                            .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                            .error(R.mipmap.ic_default_video_small_lite)
                            .override(ScreenUtils.dpToPx(64.0F), ScreenUtils.dpToPx(36.0F))
                            .placeholder(R.mipmap.ic_default_video_small_lite))
                    .transitionOptions(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(1200))
                    .into(mIvCover);

            // The download button is hidden entirely when downloads are not allowed, and its
            // selected state shows whether this video is already downloaded.
            holder.getView(R.id.yt_item_download).setVisibility(
                    AppSettings.isDownloadAllowed() ? View.VISIBLE : View.GONE);
            holder.getView(R.id.yt_item_download).
                    setSelected(DownloadUtils.isDownloaded(music));

            holder.setText(R.id.yt_title, music.getShowTitle());
            holder.setVisible(R.id.yt_artist, true).
                    setText(R.id.yt_artist, music.getArtistName());
            holder.getView(R.id.yt_item_menu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemChildClickListener listener = getOnItemChildClickListener();
                    if (listener != null) {
                        // Unlike the SoundCloud playlist adapter, the adapter position is passed
                        // through unchanged.
                        listener.onItemChildClick(YouTubeSearchMusicAdapter.this, v, holder.getAdapterPosition());
                    }
                }
            });
            holder.getView(R.id.yt_item_download)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OnItemChildClickListener listener = getOnItemChildClickListener();
                            if (listener != null) {
                                listener.onItemChildClick(YouTubeSearchMusicAdapter.this, v, holder.getAdapterPosition());
                            }
                        }
                    });
        }
    }
}
