/*
 * Binds a built-in playlist row, such as recent additions, recent plays or downloads: a stack of
 * three covers, an icon, a name, a song count and the playing indicator. Covers and counts come
 * from database queries run on io threads and applied on the main thread. Each job is kept in its
 * own field and cancelled before the next bind starts one, so a recycled row only shows results
 * for its current list. Which count query runs depends on the item type and the playlist type. For
 * download lists, the row also sets a liking tips view from a stored preference.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.holder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.databinding.SystemPlayListItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.MusicDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTable;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTableDao;
import free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.SubscriptionUtils;
import free.music.songs.offline.music.apps.audio.iplay.like.download.DownloadUtils;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.PlayListAdapter;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model2.PlayListSelectionHost;

import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * item view holder of {@link PlayList}
 */
public class SystemPlayListHolder extends BasePlayingHolder<PlayList, SystemPlayListItemBinding> {
    /**
     * Current count job. It is set by loadMusicCount or by the table-size branch, and left
     * cancelled for download lists, whose count is read directly.
     */
    private Subscription countSubscription;
    /**
     * Current cover query, cancelled at the start of loadCovers.
     */
    private Subscription musicSubscription;

    public SystemPlayListHolder(SystemPlayListItemBinding binding, PlayListSelectionHost selectionHost) {
        super(binding, selectionHost);
    }

    @Override
    public void setData(final PlayList playList) {
        super.setData(playList);

        boolean isPlaying = TextUtils.equals(PrefsUtils.getPlayingListId(), playList.getPlayingListId());
        loadCovers(playList);
        binding.icon.setImageResource(playList.getDefaultIcon());
        // In SELECT mode the recent-additions list is labelled as local music; every other case
        // uses the playlist's display name.
        if (adapter.getSelectionAdapter() == PlayListAdapter.PlayListMode.SELECT) {
            if (playList.getPlayListType() == PlayList.PlayListType.RECENT_ADD) {
                binding.nameText.setText(R.string.play_list_local_music_lite);
            } else {
                binding.nameText.setText(playList.getDisPlayName(context));
            }
        } else {
            binding.nameText.setText(playList.getDisPlayName(context));
        }
        // Cancelled before branching, so a late result from the previous binding cannot overwrite
        // even the synchronous download count.
        SubscriptionUtils.unsubscribe(countSubscription);
        // Item type -4 and RECENT_ADD count every downloaded or local song in the database.
        // DOWNLOAD shows the current downloading count at once. Other lists count their own
        // entries.
        if (playList.getItemType() == -4 || PlayList.PlayListType.RECENT_ADD.equals(playList.getPlayListType())) {
            loadMusicCount();
        } else if (playList.getPlayListType() == PlayList.PlayListType.DOWNLOAD) {
            binding.countText.setText(context.getString(R.string.play_list_count_lite, DownloadUtils.getDownloadingCount()));
        } else {
            countSubscription = Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> emitter) {
                    List<PlayMusicTable> playMusicTables = playList.getPlayMusicTables();
                    // A missing entry list counts as 0.
                    emitter.onNext(playMusicTables == null ? 0 : playMusicTables.size());
                    emitter.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BusinessSubscriber<Integer>() {
                        @Override
                        public void onNext(Integer integer) {
                            super.onNext(integer);
                            binding.countText.setText(context.getString(R.string.play_list_count_lite, integer));
                        }
                    });
        }
        // The indicator is shown when isPlaying is true; its animation runs whenever the adapter
        // is selectable.
        binding.playingIndicator.setImageResource(R.drawable.anim_playing_lite);
        binding.playingIndicator.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
        AnimationDrawable drawable = (AnimationDrawable) binding.playingIndicator.getDrawable();
        if (adapter.isSelectable()) {
            drawable.start();
        } else {
            drawable.stop();
        }
        // Only download lists touch the tips view. It is shown when the stored flag is true and
        // hidden otherwise, including when the flag was never set.
        if (playList.getPlayListType() == PlayList.PlayListType.DOWNLOAD) {
            binding.likingTipsView.setVisibility(!PrefsUtils.getBoolean("PREFS_KEY_LIKING_TIPS", false) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds the list of songs whose covers are shown, then hands it to MusicUtils on the main
     * thread.
     */
    private void loadCovers(final PlayList playList) {
        SubscriptionUtils.unsubscribe(musicSubscription);
        musicSubscription = Observable.create(new Observable.OnSubscribe<List<Music>>() {
            @Override
            public void call(Subscriber<? super List<Music>> emitter) {
                List<Music> musicList = new ArrayList<>();
                // DOWNLOAD uses every downloaded song. RECENT_PLAY uses this list's entries,
                // highest order value first, with ties broken by newest creation time. Any other
                // type yields an empty list.
                if (playList.getPlayListType() == PlayList.PlayListType.DOWNLOAD) {
                    musicList = LibraryManager.getInstance().getSession().getMusicDao()
                            .queryBuilder()
                            .where(MusicDao.Properties.Downloaded.eq(true))
                            .list();
                } else if (playList.getPlayListType() == PlayList.PlayListType.RECENT_PLAY) {
                    List<PlayMusicTable> playMusicTables = LibraryManager.getInstance().getSession()
                            .getPlayMusicTableDao()
                            .queryBuilder()
                            .where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()))
                            .orderDesc(PlayMusicTableDao.Properties.PlayMusicOrder, PlayMusicTableDao.Properties.PlayMusicCreateTime)
                            .list();
                    for (PlayMusicTable music : playMusicTables) {
                        // Each entry contributes its linked song in query order, so the first
                        // covers belong to the top-ordered entries.
                        musicList.add(music.getMusic());
                    }
                }
                emitter.onNext(musicList);
                emitter.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musicList) {
                        super.onNext(musicList);
                        // Indexes 0 to 2 are read without a size check, so getCoverPaths must
                        // return at least three entries, including for an empty song list.
                        List<String> albumNames = MusicUtils.getCoverPaths(AppContextHolder.getAppContext(), musicList);
                        loadCover(albumNames.get(0), binding.cover1);
                        loadCover(albumNames.get(1), binding.cover2);
                        loadCover(albumNames.get(2), binding.cover3);
                    }
                });
    }

    /**
     * Counts, with one database query, the songs that are downloaded or whose stored type equals
     * LOCAL_MP3's ordinal; a song that is both is counted once.
     */
    private void loadMusicCount() {
        // Repeats the cancellation done in setData, so this method also replaces any running count
        // when called on its own.
        if (null != countSubscription && !countSubscription.isUnsubscribed()) {
            countSubscription.unsubscribe();
        }
        countSubscription = Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> emitter) {
                long musicCount = LibraryManager.getInstance().getSession().getMusicDao()
                        .queryBuilder()
                        .whereOr(MusicDao.Properties.Downloaded.eq(true), MusicDao.Properties.MusicType.eq(Music.MusicType.LOCAL_MP3.ordinal()))
                        .count();
                emitter.onNext(musicCount);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<Long>() {
                    @Override
                    public void onNext(Long count) {
                        super.onNext(count);
                        binding.countText.setText(context.getString(R.string.play_list_count_lite, count));
                    }
                });
    }

    /**
     * An empty URL loads the default image directly, and the same image is the placeholder and the
     * error image. Covers are centre-cropped, rounded by 4dp, decoded at a 56dp square and
     * crossfaded in.
     */
    private void loadCover(String url, ImageView coverView) {
        ImageLoader.with(itemView).load(TextUtils.isEmpty(url) ? R.mipmap.img_secound_default_img_lite : url)
                .applyOptions(new com.bumptech.glide.request.RequestOptions()
                        .transform(new com.bumptech.glide.load.MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(4.0F))))
                        .error(R.mipmap.img_secound_default_img_lite).placeholder(R.mipmap.img_secound_default_img_lite)
                        .override(ScreenUtils.dpToPx(56.0F), ScreenUtils.dpToPx(56.0F)))
                .transitionOptions(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                .into(coverView);
    }
}
