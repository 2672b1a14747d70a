/*
 * Binds a playlist card: it sets the title, loads the playlist's videos through a
 * YouTubePlayListVideoInteractor, shows the first video's cover and the first three titles, and
 * wires the play button through bindVideos. The interactor is kept and reused across binds, and
 * the previous load is unsubscribed before a new one starts, so a recycled row only receives its
 * latest playlist. A bind with payloads redraws only the play button from the videos already
 * loaded.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder;

import android.view.View;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.callback.PlayerEventHandler;
import free.music.songs.offline.music.apps.audio.iplay.databinding.PlayListItemBinding3;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.SubscriptionUtils;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.PlayListData;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.YouTubePlayListVideoInteractor;

import java.util.List;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayListViewHolder extends AbstractOnlineViewHolder<PlayListData, PlayListItemBinding3> {
    /**
     * Set only when a load returns a non-empty list; payload binds reuse it.
     */
    private List<YouTubeVideo> videos;
    private YouTubePlayListVideoInteractor loader;
    private Subscription loadSubscription;

    public PlayListViewHolder(PlayListItemBinding3 binding) {
        super(binding);
    }

    @Override
    public void setDataWithPayloads(PlayListData data, List<Object> payloads) {
        super.setDataWithPayloads(data, payloads);
        if (payloads.isEmpty()) {
            setData(data);
        } else if (loader != null && loader != null && this.data != null) {
            bindVideos(loader, videos,
                    this.data.getPlayingListId(), binding.playBtn);
        }
    }

    @Override
    public void setData(final PlayListData data) {
        super.setData(data);
        binding.playListTitleTv.setText(data.getTitle());
        // The interactor is created on the first bind and afterwards only given the new data.
        if (loader == null) {
            loader = new YouTubePlayListVideoInteractor(data);
        } else {
            loader.setData(data);
        }
        binding.playBtn.setVisibility(MusicUtils.isExternalPlayback() ? View.GONE : View.VISIBLE);
        // Cancels any load still running for the previous data before the new one starts.
        SubscriptionUtils.unsubscribe(loadSubscription);
        // Loading runs on a new thread and results arrive on the main thread, where the views are
        // changed.
        loadSubscription = loader.loadItems()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new PlayerEventHandler<List<YouTubeVideo>>() {
                    @Override
                    public void onResult(List<YouTubeVideo> items) {
                        super.onResult(items);
                        // A null or empty result changes nothing, so the titles, cover and button
                        // keep what an earlier bind left.
                        if (items != null && items.size() > 0) {
                            videos = items;
                            bindVideos(loader, videos,
                                    data.getPlayingListId(), binding.playBtn);
                            // Only indices 0 to 2 are shown; any further items are skipped.
                            for (int i = 0; i < items.size(); i++) {
                                if (i == 0) {
                                    YouTubeVideo video = items.get(i);
                                    ImageLoader.with(binding.getRoot())
                                            .load(video.getCoverPath()).applyOptions(new com.bumptech.glide.request.RequestOptions()
                                            .placeholder(R.mipmap.img_secound_default_img_lite))
                                            .transitionOptions(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions()
                                                    .crossFade(1200))
                                            .into(binding.coverImg);
                                    // i + 1 is added as numbers before the string join, so for i =
                                    // 0 the text begins with "1.".
                                    binding.firstSongTv.setText(i + 1 + "." + video.getShowTitle());
                                } else if (i == 1) {
                                    YouTubeVideo video = items.get(i);
                                    binding.secondSongTv.setText(i + 1 + "." + video.getShowTitle());
                                } else if (i == 2) {
                                    YouTubeVideo video = items.get(i);
                                    binding.thirdSongTv.setText(i + 1 + "." + video.getShowTitle());
                                }
                            }
                        }
                    }
                });
    }
}
