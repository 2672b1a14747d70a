/*
 * Binds Music rows in a BaseQuickAdapter list: a rounded 24dp cover, the title, an artist name
 * that loads asynchronously, the file size of downloaded songs, a video badge for the YOUTUBE
 * type, and a playing animation. setPlayState only stores the playing id and flags, which
 * bindMusicItem reads on each bind. Rows therefore show a new play state only after the caller
 * refreshes them.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.format.Formatter;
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
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicCoverHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;

import java.io.File;
import java.util.List;

public class LikeMusicAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {

    private boolean playing;
    private boolean animating;
    /**
     * At -1, no row counts as playing unless a music id is itself -1.
     */
    private long playingMusicId = -1;

    public LikeMusicAdapter(int layoutResId, List<Music> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Music music) {
        bindMusicItem(helper, music);
    }

    protected void bindMusicItem(final BaseViewHolder holder, Music music) {
        ImageView ivCover = holder.getView(R.id.ivCover);
        ImageLoader.with(ivCover)
                .load(MusicCoverHelper.getCoverImage(music))
                .transitionOptions(new DrawableTransitionOptions().crossFade())
                .applyOptions(new RequestOptions().placeholder(R.mipmap.img_secound_default_img_lite)
                        .error(R.mipmap.img_secound_default_img_lite)
                        .override(ScreenUtils.dpToPx(24.0F), ScreenUtils.dpToPx(24.0F)).transform(new RoundedCorners(ScreenUtils.dpToPx(4.0F))))
                .into(ivCover);
        // The menu icon is registered as a child click, so taps on it reach BaseQuickAdapter's
        // item-child click listener rather than the row click.
        holder.setText(R.id.tvName, music.getShowTitle()).addOnClickListener(R.id.ivMenu);
        final Music boundItem = music;
        final TextView authorTv = holder.getView(R.id.tvAuthor);
        // The author view is tagged with the bound song, and a late artist name is applied only if
        // the tag is still that same object. A recycled row that now shows another song therefore
        // ignores the stale result.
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

        TextView tv_like = holder.getView(R.id.tv_like);
        if (music.isDownloaded()) {
            tv_like.setVisibility(View.VISIBLE);
            long fileSize = music.getFileSize();
            // A stored size of 0 counts as unknown. The size is then read from the download file
            // and stored on the entity, and the entity is written back through the music DAO
            // asynchronously. A missing file gives length 0, so this repeats on every bind.
            if (fileSize == 0) {
                File file = new File(music.getDownloadPath());
                fileSize = file.length();
                music.setFileSize(fileSize);
                LibraryManager.getInstance().getCleanSession(false).getMusicDao().rx().update(music).subscribe(new BusinessSubscriber());
            }
            String size = Formatter.formatFileSize(mContext, fileSize);
            tv_like.setText(size);
        } else {
            tv_like.setVisibility(View.GONE);
        }

        holder.setVisible(R.id.iv_video, music.getMusicType() == Music.MusicType.YOUTUBE);

        ImageView ivAnimation = (ImageView) holder.itemView.findViewById(R.id.iv_anim);
        // The playing drawable is set on every bind so that the cast to AnimationDrawable below
        // holds.
        ivAnimation.setImageResource(R.drawable.anim_playing_lite);
        // Visibility and row selection require both the playing flag and a matching id. Start or
        // stop depends only on animating and applies to every row, including hidden ones.
        ivAnimation.setVisibility(playing && playingMusicId == music.getMusicId() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setSelected(playing && this.playingMusicId == music.getMusicId());
        AnimationDrawable ivAnimationDrawable = (AnimationDrawable) ivAnimation.getDrawable();
        if (animating) {
            ivAnimationDrawable.start();
        } else {
            ivAnimationDrawable.stop();
        }
    }

    public void setPlayState(long playingMusicId, boolean playing, boolean animation) {
        this.playingMusicId = playingMusicId;
        this.playing = playing;
        this.animating = animation;
    }

}
