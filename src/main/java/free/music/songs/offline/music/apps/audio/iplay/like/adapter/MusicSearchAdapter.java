/*
 * Binds Music rows for search results: a rounded cover with a 0.6 thumbnail pass, the title, an
 * artist name that loads asynchronously, a video badge for the YOUTUBE type, and a playing
 * animation. Unlike LikeMusicAdapter, it has no playing flag: the row whose id equals
 * playingMusicId is selected and shows the animation. setPlayState only stores values, so rows
 * change only when the caller refreshes them.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicCoverHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;

import java.util.List;

/**
 * 音乐搜索Adapter
 */
public class MusicSearchAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {

    private boolean animating;
    /**
     * At -1, no row matches unless a music id is itself -1.
     */
    private long playingMusicId = -1;
    public MusicSearchAdapter(int layoutResId, List<Music> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, Music music) {
        bindMusicItem(holder, music);
    }

    protected void bindMusicItem(final BaseViewHolder holder, Music music) {
        ImageView ivCover = holder.getView(R.id.ivCover);
        ImageLoader.with(ivCover).load(MusicCoverHelper.getCoverImage(music))
                .thumbnail(0.6f)
                .transitionOptions(new DrawableTransitionOptions().crossFade())
                .applyOptions(new RequestOptions().error(R.mipmap.img_secound_default_img_lite)
                        .placeholder(R.mipmap.img_secound_default_img_lite)
                        .transform(new RoundedCorners(ScreenUtils.dpToPx(4.0F))))
                .into(ivCover);
        // This visible state is overwritten further down by the id check, so the final visibility
        // follows that check.
        holder.setVisible(R.id.iv_anim, true);
        holder.setText(R.id.tvName, music.getShowTitle()).addOnClickListener(R.id.ivMenu);
        final Music boundItem = music;
        final TextView authorTv = holder.getView(R.id.tvAuthor);
        // Tagging the author view lets the asynchronous artist callback skip rows that have since
        // been rebound to another song.
        authorTv.setTag(R.id.tvAuthor, boundItem);
        music.getArtistNameRx().subscribe(new BusinessSubscriber<String>() {
            @Override
            public void onNext(String artistName) {
                super.onNext(artistName);
                if (authorTv.getTag(R.id.tvAuthor) == boundItem) {
                    holder.setText(R.id.tvAuthor, artistName);
                }
            }
        });
        holder.setVisible(R.id.iv_video, music.getMusicType() == Music.MusicType.YOUTUBE);
        holder.itemView.setSelected(this.playingMusicId == music.getMusicId());
        ImageView ivAnimation = holder.getView(R.id.iv_anim);
        // Setting the drawable on every bind keeps the AnimationDrawable cast valid; start or stop
        // follows animating for all rows alike.
        ivAnimation.setImageResource(R.drawable.anim_playing_lite);
        ivAnimation.setVisibility(this.playingMusicId == music.getMusicId() ? View.VISIBLE : View.INVISIBLE);
        AnimationDrawable ivAnimationDrawable = (AnimationDrawable) ivAnimation.getDrawable();
        if (animating) {
            ivAnimationDrawable.start();
        } else {
            ivAnimationDrawable.stop();
        }
    }

    public void setPlayState(long playingMusicId, boolean animation) {
        this.playingMusicId = playingMusicId;
        this.animating = animation;
    }
}
