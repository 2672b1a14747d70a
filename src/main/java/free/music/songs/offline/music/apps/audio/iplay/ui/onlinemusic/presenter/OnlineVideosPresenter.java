/*
 * Turns YouTubeVideo data into Music entities through MusicEntitySaver, pages playlist videos
 * through one reused CustomPlayListInteractor, and sets or clears a listener on four native ad
 * slots from NativeAdsManager. toMusicList defers conversion until the observable is subscribed.
 * fetchMusic and loadMusic save the video at once, under the presenter's lock, and only wrap the
 * result. The saver and the interactor are each created on first use and then kept.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.presenter;

import android.content.Context;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.ads.b.AdsBase;
import free.music.songs.offline.music.apps.audio.iplay.ads.c.NativeAdsManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.PlayListData;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.base.OnlineVideosContract;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.CustomPlayListInteractor;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.IMusicEntitySaver;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.MusicEntitySaver;

import rx.Observable;

import java.util.List;
import rx.functions.Func1;

public class OnlineVideosPresenter implements OnlineVideosContract.Presenter {
    private Context context;
    private IMusicEntitySaver musicLoader;
    /**
     * One interactor per presenter; later loadVideos calls swap its data instead of building a new
     * one.
     */
    private CustomPlayListInteractor playListLoader;

    public OnlineVideosPresenter(Context context) {
        this.context = context;
    }

    /**
     * 根据视频列表转化成音乐列表
     *
     * @param videos
     */
    @Override
    public Observable<List<Music>> toMusicList(List<YouTubeVideo> videos) {
        // Cast to Object so the whole list is emitted as a single item
        return Observable.just((Object) videos).map(new Func1() {
            // Func1 is raw here, so the item arrives as Object and is cast back to the video list.
            @Override
            public Object call(Object o) {
                return convert((List) o);
            }

            public List<Music> convert(List<YouTubeVideo> data) {
                // Runs only when the observable is subscribed, because just emits on subscribe. It
                // uses a fresh saver, not the cached musicLoader.
                return MusicEntitySaver.create().saveAll(data, false);
            }
        });
    }



    /**
     * 将视频转化为音乐
     *
     * @param video
     */
    @Override
    public synchronized Observable<Music> loadMusic(YouTubeVideo video) {
        // save has already run when this returns, because Observable.just evaluates its argument
        // eagerly. The filter only decides whether anything is emitted.
        return fetchMusic(video, true).filter(new Func1() {
            @Override
            public Object call(Object o) {
                return isNotNull((Music) o);
            }

            public Boolean isNotNull(Music music) {
                // A null from save completes the observable without emitting, so subscribers must
                // handle getting no item.
                return music != null;
            }
        });
    }

    /**
     * 将视频转化为音乐
     *
     * @param video
     * @param saveDB
     */
    public synchronized Observable<Music> fetchMusic(YouTubeVideo video, boolean saveDB) {
        // save runs on the calling thread while holding this presenter's monitor, so concurrent
        // loadMusic and fetchMusic calls are serialised. A null result is wrapped as is.
        return Observable.just(getMusicLoader().save(video, saveDB));
    }

    /**
     * 加载PlayList
     *
     * @param context
     * @param data
     * @param nextPage
     */
    @Override
    public Observable<List<YouTubeVideo>> loadVideos(Context context, PlayListData data, boolean nextPage) {
        // The first call builds the interactor with data. Later calls reuse the same object and
        // only replace its data.
        if (playListLoader == null) {
            playListLoader = new CustomPlayListInteractor(data);
        } else {
            playListLoader.setData(data);
        }
        return playListLoader.loadVideos(nextPage);
    }

    @Override
    public void setAdListener(AdsBase.AdsListener listener) {
        // Four slots are looked up by ad id array, and any slot the manager returns null for is
        // skipped. clearAdListener must stay in step with this list of ids.
        AdsBase mAds = NativeAdsManager.getInstance().getAd(R.array.playlist_item_native_ad_ids);
        if (mAds != null) {
            mAds.setListener(listener);
        }
        mAds = NativeAdsManager.getInstance().getAd(R.array.playlist_second_native_ad_ids);
        if (mAds != null) {
            mAds.setListener(listener);
        }
        mAds = NativeAdsManager.getInstance().getAd(R.array.playlist_three_native_ad_ids);
        if (mAds != null) {
            mAds.setListener(listener);
        }
        mAds = NativeAdsManager.getInstance().getAd(R.array.playlist_four_native_ad_ids);
        if (mAds != null) {
            mAds.setListener(listener);
        }
    }

    @Override
    public void clearAdListener() {
        AdsBase mAds = NativeAdsManager.getInstance().getAd(R.array.playlist_item_native_ad_ids);
        if (mAds != null) {
            // Passes null to the same four slots that setAdListener reaches.
            mAds.setListener(null);
        }
        mAds = NativeAdsManager.getInstance().getAd(R.array.playlist_second_native_ad_ids);
        if (mAds != null) {
            mAds.setListener(null);
        }
        mAds = NativeAdsManager.getInstance().getAd(R.array.playlist_three_native_ad_ids);
        if (mAds != null) {
            mAds.setListener(null);
        }
        mAds = NativeAdsManager.getInstance().getAd(R.array.playlist_four_native_ad_ids);
        if (mAds != null) {
            mAds.setListener(null);
        }
    }

    /**
     * Not synchronized itself. Its only caller here is the synchronized fetchMusic, which keeps
     * creation to a single saver.
     */
    private IMusicEntitySaver getMusicLoader() {
        if (musicLoader == null) {
            musicLoader = MusicEntitySaver.create();
        }
        return musicLoader;
    }
}
