/*
 * Renders songs in a draggable list: each row loads a small rounded cover, shows title and artist,
 * marks cached and video items, and shows a playing animation on the row whose music id matches
 * the one set through setPlayingState. The artist name arrives asynchronously and is written only
 * while the row still shows the same song. setPlayingState only stores values, so rows change once
 * rebound.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicCoverHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import java.util.List;

public class SongsAdapter extends BaseItemDraggableAdapter<Music, BaseViewHolder> {
    private long playingMusicId = -1L;
    /**
     * isPlayingState decides whether the matching row is highlighted, isPlaying whether the
     * animation runs.
     */
    private boolean isPlayingState, isPlaying;

    public SongsAdapter(int layoutResId, List<Music> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(final BaseViewHolder holder, Music item) {
        ImageView albumIv = holder.getView(R.id.ivCover);

        // The cover is requested at 24dp square with 4dp corners, and the default image shows
        // while loading and on error.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                                        .placeholder(R.mipmap.img_secound_default_img_lite)
                                        .error(R.mipmap.img_secound_default_img_lite)
                                        .override(ScreenUtils.dpToPx(24.0F), ScreenUtils.dpToPx(24.0F))
                                        .transform(new RoundedCorners(ScreenUtils.dpToPx(4.0F)));

        ImageLoader.with(albumIv)
                .load(MusicCoverHelper.getCoverImage(item))
                .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                .apply(options)
                .into(albumIv);
        holder.setText(R.id.tvName, item.getShowTitle());
        // Routes ivMenu clicks to the adapter's child-click listener.
        holder.addOnClickListener(R.id.ivMenu);
        // The artist name comes from an Rx stream. tvAuthor is filled when the result is
        // delivered, which may be after this method returns, if the row still shows this item.
        final Music boundItem = item;
        final TextView authorTv = holder.getView(R.id.tvAuthor);
        // The tag records the shown song: if the row is recycled for song B before A's artist
        // arrives, the tag holds B, the identity check fails and A's name is dropped.
        authorTv.setTag(R.id.tvAuthor, boundItem);
        item.getArtistNameRx().subscribe(new BusinessSubscriber<String>() {
            @Override
            public void onResult(String result) {
                super.onResult(result);
                if (authorTv.getTag(R.id.tvAuthor) == boundItem) {
                    holder.setText(R.id.tvAuthor, result);
                }
            }
        });

        //set cache flag
        TextView tv_like = (TextView) holder.getView(R.id.tv_like);
        tv_like.setCompoundDrawablePadding(0);

        // The cache flag shows for downloaded songs and local MP4 files; YouTube and local MP4
        // items get the video icon.
        tv_like.setVisibility((item.isDownloaded() || item.getMusicType() == Music.MusicType.LOCAL_MP4) ? View.VISIBLE : View.GONE);
        holder.setVisible(R.id.iv_video, item.getMusicType() == Music.MusicType.YOUTUBE || item.getMusicType() == Music.MusicType.LOCAL_MP4);


        ImageView iv_anim = (ImageView) holder.itemView.findViewById(R.id.iv_anim);
        // Set on each bind so the AnimationDrawable cast below finds the playing animation.
        iv_anim.setImageResource(R.drawable.anim_playing_lite);
        // With playingMusicId 42 but isPlayingState false, no row is shown as playing.
        final boolean isCurrentPlaying = (isPlayingState && playingMusicId == item.getMusicId());
        iv_anim.setVisibility(isCurrentPlaying ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setSelected(isCurrentPlaying);
        AnimationDrawable anim_playing = (AnimationDrawable) iv_anim.getDrawable();
        // Start or stop follows isPlaying alone, so the animation also runs where hidden.
        if (isPlaying) {
            anim_playing.start();
        } else {
            anim_playing.stop();
        }
    }

    public void setPlayingState(long playingMusicId, boolean isPlayingState, boolean isPlaying) {
        this.playingMusicId = playingMusicId;
        this.isPlayingState = isPlayingState;
        this.isPlaying = isPlaying;
    }
}
