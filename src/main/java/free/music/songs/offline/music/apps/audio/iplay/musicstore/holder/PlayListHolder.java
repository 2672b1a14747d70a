/*
 * Binds a user or favourite playlist row: the cover, display name, song count, a YouTube badge, a
 * favourite tag, the more button and the playing indicator. The song entries are fetched on an io
 * thread. When they arrive on the main thread, the holder shows their count and enables the texts
 * only if the network is up or at least one song can play offline. The pending fetch is kept in a
 * field and cancelled at the start of the next bind, so a recycled row does not receive the
 * previous list's count. The adapter's mode decides whether the more button reacts to clicks and
 * which drawable level it shows.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageRequestBuilder;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayListItemBinding;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTable;
import free.music.songs.offline.music.apps.audio.iplay.helper.NetworkUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.SubscriptionUtils;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.PlayListAdapter;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model2.PlayListSelectionHost;

import rx.Subscriber;
import rx.Subscription;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * item view holder of {@link PlayList}
 */
public class PlayListHolder extends BasePlayingHolder<PlayList, PlayListItemBinding> {

    /**
     * Entry fetch for the current binding; it is replaced on every setData.
     */
    private Subscription countSubscription;

    public PlayListHolder(PlayListItemBinding binding, PlayListSelectionHost selectionHost) {
        super(binding, selectionHost);
    }

    @Override
    public void setData(final PlayList playList) {
        super.setData(playList);
        // The row counts as playing when the stored playing list id equals this playlist's own
        // playing list id.
        boolean isPlaying = TextUtils.equals(PrefsUtils.getPlayingListId(), playList.getPlayingListId());

        // Favourite lists always show a bundled image; every other type loads its own picture
        // path.
        Object model = playList.getPlayListType() == PlayList.PlayListType.FAVORITE
                ? Integer.valueOf(R.mipmap.img_default_favorite_lite)
                : playList.getPicPath();
        ImageRequestBuilder<Drawable> requestBuilder = ImageLoader.with(context).load(model);
        // Centre-crops before rounding 4dp corners, decodes at a 56dp square, and uses the
        // playlist's default picture while loading and on error.
        requestBuilder.transform(new com.bumptech.glide.load.MultiTransformation(
                        new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new RoundedCorners(ScreenUtils.dpToPx(4.0F))))
                .applyOptions(new com.bumptech.glide.request.RequestOptions().error(playList.getDefaultPic()).placeholder(playList.getDefaultPic())
                        .override(ScreenUtils.dpToPx(56.0F), ScreenUtils.dpToPx(56.0F)))
                .into(binding.cover);
        binding.nameText.setText(playList.getDisPlayName(itemView.getContext()));
        binding.countText.setVisibility(View.VISIBLE);
        // Stops the previous binding's fetch before starting a new one.
        SubscriptionUtils.unsubscribe(countSubscription);
        countSubscription = Observable.create(new Observable.OnSubscribe<List<PlayMusicTable>>() {
            @Override
            public void call(Subscriber<? super List<PlayMusicTable>> emitter) {
                emitter.onNext(playList.getPlayMusicTables());
                emitter.onCompleted();
            }
        })
                .filter(new Func1<List<PlayMusicTable>, Boolean>() {
                    @Override
                    public Boolean call(List<PlayMusicTable> music) {
                        return music != null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<List<PlayMusicTable>>() {
                    @Override
                    public void onNext(List<PlayMusicTable> playMusicTables) {
                        super.onNext(playMusicTables);
                        binding.countText.setText(context.getString(R.string.play_list_count_lite, playMusicTables.size()));
                        // The enabled state is computed from the same list that was just counted.
                        updateEnabledState(context, playMusicTables);
                    }
                });
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to 14 by 10
        // dp before the badge is attached.
        if (playList.getPlayListType() == PlayList.PlayListType.YOUTUBE) {
            Drawable drawable = binding.nameText.getContext().getResources().getDrawable(R.mipmap.ic_youtube_logo_samll_lite);
            drawable.setBounds(0, 0, ScreenUtils.dpToPx(14.0F), ScreenUtils.dpToPx(10.0F));
            binding.nameText.setCompoundDrawables(null, null, drawable, null);
        } else {
            // Clears the badge that a recycled row may still carry from a YouTube list.
            binding.nameText.setCompoundDrawables(null, null, null, null);
        }
        binding.moreButton.setVisibility(View.VISIBLE);
        // In SELECT mode the more button stays visible but gets no listener, is not clickable and
        // loses its background.
        if (adapter.getSelectionAdapter() == PlayListAdapter.PlayListMode.SELECT) {
            binding.moreButton.setOnClickListener(null);
            binding.moreButton.setClickable(false);
            binding.moreButton.setBackgroundColor(Color.TRANSPARENT);
        } else {
            // Registers the more button by its id with the base holder's click handling.
            addOnClickListener(binding.moreButton.getId());
        }
        binding.favoriteTag.setVisibility(playList.getPlayListType() == PlayList.PlayListType.FAVORITE ? View.VISIBLE : View.GONE);
        binding.playingIndicator.setImageResource(R.drawable.anim_playing_lite);
        binding.playingIndicator.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
        AnimationDrawable drawable = (AnimationDrawable) binding.playingIndicator.getDrawable();
        if (adapter.isSelectable()) {
            drawable.start();
        } else {
            drawable.stop();
        }
        // Sets the button drawable's level to the mode's ordinal, so a level-aware drawable can
        // show a different icon per mode.
        binding.moreButton.setImageLevel(adapter.getSelectionAdapter().ordinal());
    }

    /**
     * When online, both texts are enabled. When offline, they are enabled only if hasPlayableMusic
     * finds a song, so a list of two streamed, uncached songs is shown disabled.
     */
    private void updateEnabledState(Context context, List<PlayMusicTable> playMusicTableList) {
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            binding.nameText.setEnabled(true);
            binding.countText.setEnabled(true);
        } else {
            if (hasPlayableMusic(context, playMusicTableList)) {
                binding.nameText.setEnabled(true);
                binding.countText.setEnabled(true);
            } else {
                binding.nameText.setEnabled(false);
                binding.countText.setEnabled(false);
            }
        }
    }

    /**
     * Scans the entries in order and returns true at the first non-null song that is cached,
     * downloaded or a local MP3. A null or empty list, or one whose songs are all null, gives
     * false.
     */
    private boolean hasPlayableMusic(Context context, List<PlayMusicTable> playMusicTableList) {
        if (null == playMusicTableList) {
            return false;
        }
        for (PlayMusicTable playMusicTable : playMusicTableList) {
            Music music = playMusicTable.getMusic();
            if (null != music && (
                    music.isCached(context)
                            || music.isDownloaded()
                            || music.getMusicType() == Music.MusicType.LOCAL_MP3
            )) {
                return true;
            }
        }
        return false;
    }
}
