/*
 * Lists YouTubeVideo entries mixed with native ad slots in one RecyclerView, using item type 1 for
 * ads and 2 for videos. displayStyle picks the video row layout and whether a row shows a cover
 * image (style 0) or a rank number (styles 1 and 2). Ad rows are rendered into their container
 * only while it is empty, and getVideoIndex converts list positions into positions among videos
 * only. Menu and download taps go to the base class's OnItemChildClickListener.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.ads.c.NativeAdsManager;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicCoverHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.like.download.DownloadUtils;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideoAd;
import com.free.music.lite.common.log.Logger;

import java.util.List;

public class YouTubeVideoAdapter extends BaseMultiItemQuickAdapter<YouTubeVideo, BaseViewHolder> {

    /**
     * 0 means rows with a cover image; 1 or 2 means numbered rows. Any other value registers no
     * layout for type 2.
     */
    private int displayStyle;
    /**
     * Highest adapter position bound so far; it starts at 0, so only positions above 0 are ever
     * logged.
     */
    private int maxAdapterPosition;

    public YouTubeVideoAdapter(List<YouTubeVideo> data, int displayStyle) {
        super(data);
        this.displayStyle = displayStyle;

        // item type 1 is an ad slot, 2 is a video
        addItemType(1, R.layout.ads_empty_layout);

        switch (this.displayStyle) {
            case 0:
                addItemType(2, R.layout.fragment_yt_video_item);
                break;
            case 1:
            case 2:
                addItemType(2, R.layout.fragment_yt_video_number_item);
                break;
        }


    }

    @Override
    protected void convert(BaseViewHolder helper, YouTubeVideo item) {
        bindVideo(helper, item);
    }

    protected void bindVideo(BaseViewHolder holder, YouTubeVideo item) {
        // Items whose type is neither 1 nor 2 bind nothing but still count toward
        // maxAdapterPosition.
        if (item.getItemType() == 1) {
            bindAd(holder, item);
        } else if (item.getItemType() == 2) {
            bindVideoItem(holder, item);
        }

        int adapterPosition = holder.getAdapterPosition();

        if (maxAdapterPosition < adapterPosition) {
            maxAdapterPosition = adapterPosition;
            Logger.log(TAG, "adapterPosition: " + adapterPosition);
        }
    }


    // position with the ads before it left out; 0 when out of range
    public int getVideoIndex(int position) {
        // num counts the ads at indices before position. For [video, ad, video, video] and
        // position 3, one ad is passed, so 3 − 1 = 2. An empty list or a position at or past the
        // size returns 0.
        int num = 0;
        if (mData != null && mData.size() > 0) {
            for (int index = 0; index < mData.size(); index++) {
                if (position <= index) {
                    return position - num;
                }

                YouTubeVideo data = mData.get(index);
                if (data instanceof YouTubeVideoAd) {
                    num++;
                }
            }
        }
        return 0;
    }

    private void bindAd(BaseViewHolder holder, YouTubeVideo item) {
        YouTubeVideoAd ad = (YouTubeVideoAd) item;
        FrameLayout fl = holder.getView(R.id.ads_container);
        // A recycled ad row that already holds a rendered ad keeps it instead of requesting
        // another.
        if (fl.getChildCount() == 0) {
            loadNativeAd(ad.getResId(), holder);
        }
    }

    private void loadNativeAd(int typeId, BaseViewHolder holder) {
        FrameLayout fl = holder.getView(R.id.ads_container);
        // renderAd reports whether an ad was placed. Only then is the container's first child
        // taken as the ad view and container taps forwarded to it.
        boolean loaded = NativeAdsManager.getInstance().renderAd(typeId, R.layout.playlist_item_ads_layout, fl);
        if (loaded) {
            View adView = fl.getChildAt(0);
            fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adView.performClick();
                }
            });
        }
    }

    private void bindVideoItem(BaseViewHolder holder, YouTubeVideo item) {
        switch (displayStyle) {
            case 0:
                ImageView coverView = holder.getView(R.id.yt_cover_img);
                if (coverView != null) {
                    ImageLoader.with(coverView)
                            .load(MusicCoverHelper.getCoverImage(item))
                            .thumbnail(0.6f)
                            .apply(new RequestOptions().priority(Priority.LOW).format(DecodeFormat.PREFER_RGB_565).error(R.mipmap.ic_default_video_small_lite).override(
                                    ScreenUtils.dpToPx(64f), ScreenUtils.dpToPx(36f)).placeholder(R.mipmap.ic_default_video_small_lite))
                            .transition(new DrawableTransitionOptions().crossFade(1200))
                            .into(coverView);
                }
                break;
            case 1:
            case 2:
                TextView numberText = holder.getView(R.id.yt_num_tv);
                if (numberText != null) {
                    // The number is the adapter position plus 1, so ad rows also count. One-digit
                    // numbers get a leading space to line up with two-digit ones: position 4 shows
                    // " 5" and position 9 shows "10".
                    if (holder.getAdapterPosition() + 1 >= 10) {
                        numberText.setText(mContext.getString(R.string.integer, (holder.getAdapterPosition() + 1)));
                    } else {
                        numberText.setText(String.format(" %s", mContext.getString(R.string.integer, (holder.getAdapterPosition() + 1))));
                    }
                }
                break;
        }

        // The download button is visible only when downloads are allowed; its selected state marks
        // an item as already downloaded.
        holder.getView(R.id.yt_item_download).setVisibility(AppSettings.isDownloadAllowed() ? View.VISIBLE : View.GONE);
        holder.getView(R.id.yt_item_download).setSelected(DownloadUtils.isDownloaded(item));
        holder.setText(R.id.yt_title, item.getShowTitle());
        String artistName = item.getArtistName();
        // An empty or null artist name hides the artist line instead of leaving a blank row.
        if (!TextUtils.isEmpty(artistName)) {
            holder.getView(R.id.yt_artist).setVisibility(View.VISIBLE);
            holder.setText(R.id.yt_artist, artistName);
        } else {
            holder.getView(R.id.yt_artist).setVisibility(View.GONE);
        }

        // The position is read at tap time rather than at bind time, so it stays correct if the
        // row has moved since it was bound.
        holder.getView(R.id.yt_item_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemChildClickListener childClickListener = getOnItemChildClickListener();
                if (childClickListener != null) {
                    childClickListener.onItemChildClick(YouTubeVideoAdapter.this, v, holder.getAdapterPosition());
                }
            }
        });

        // Download taps go through the same child-click listener; the receiver tells the two taps
        // apart by the view passed to it.
        holder.getView(R.id.yt_item_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemChildClickListener childClickListener = getOnItemChildClickListener();
                if (childClickListener != null) {
                    childClickListener.onItemChildClick(YouTubeVideoAdapter.this, v, holder.getAdapterPosition());
                }
            }
        });
    }
}
