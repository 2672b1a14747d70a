package free.music.songs.offline.music.apps.audio.iplay.musicstore.holder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.MusicDao;
import free.music.songs.offline.music.apps.audio.iplay.data.IPlayList;
import free.music.songs.offline.music.apps.audio.iplay.databinding.SystemPlayListItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.SubscriptionUtils;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model2.PlayListSelectionHost;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The "Local music" row (type -4): every local MP3 and downloaded song, with the covers of the
 * three newest, their count and the playing indicator while the local list plays.
 */
public class LocalPlayListHolder extends BasePlayingHolder<MultiItemEntity, SystemPlayListItemBinding> {

    private Subscription musicSubscription;

    public LocalPlayListHolder(SystemPlayListItemBinding binding, PlayListSelectionHost selectionHost) {
        super(binding, selectionHost);
    }

    @Override
    public void setData(MultiItemEntity model) {
        super.setData(model);
        binding.icon.setImageResource(R.mipmap.ic_dialog_add_music_lite);
        binding.nameText.setText(R.string.play_list_local_music_lite);
        binding.likingTipsView.setVisibility(View.GONE);
        loadMusic();

        boolean isPlaying = TextUtils.equals(PrefsUtils.getPlayingListId(), IPlayList.LOCAL_PLAY_LIST_ID);
        binding.playingIndicator.setImageResource(R.drawable.anim_playing_lite);
        binding.playingIndicator.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
        AnimationDrawable drawable = (AnimationDrawable) binding.playingIndicator.getDrawable();
        if (adapter.isSelectable()) {
            drawable.start();
        } else {
            drawable.stop();
        }
    }

    /**
     * The query runs off the main thread; a rebind drops the answer of the previous one.
     */
    private void loadMusic() {
        SubscriptionUtils.unsubscribe(musicSubscription);
        musicSubscription = Observable.create(new Observable.OnSubscribe<List<Music>>() {
            @Override
            public void call(Subscriber<? super List<Music>> subscriber) {
                List<Music> musicList = LibraryManager.getInstance().getSession().getMusicDao()
                        .queryBuilder()
                        .whereOr(MusicDao.Properties.Downloaded.eq(true),
                                MusicDao.Properties.MusicType.eq(Music.MusicType.LOCAL_MP3.ordinal()))
                        .orderDesc(MusicDao.Properties.MusicId)
                        .list();
                subscriber.onNext(musicList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musicList) {
                        super.onNext(musicList);
                        binding.countText.setText(context.getString(R.string.play_list_count_lite, musicList.size()));
                        List<String> covers = MusicUtils.getCoverPaths(AppContextHolder.getAppContext(), musicList);
                        loadCover(covers.get(0), binding.cover1);
                        loadCover(covers.get(1), binding.cover2);
                        loadCover(covers.get(2), binding.cover3);
                    }
                });
    }

    private void loadCover(String url, ImageView coverView) {
        ImageLoader.with(itemView)
                .load(TextUtils.isEmpty(url) ? R.mipmap.img_secound_default_img_lite : url)
                .into(coverView);
    }
}
