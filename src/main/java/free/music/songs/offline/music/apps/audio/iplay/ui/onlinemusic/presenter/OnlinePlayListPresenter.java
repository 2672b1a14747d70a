/*
 * Loads a YouTube playlist's videos for a view, optionally mixes in native ads, and turns chosen
 * videos into playable Music items. showPlaylist reads VideoCache or falls back to the detail
 * interactor, and writes the ad-free list back into the cache. startPlaylist asks the repository
 * instead. Both paths then pass the list through insertAds and report the videos, plus a count
 * read from the cache. playVideos and showVideo convert videos through the repository and hand the
 * results back to the view.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.ads.AdInserter;
import free.music.songs.offline.music.apps.audio.iplay.ads.b.AdsBase;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.CustomizedSecondType;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.PlayListData;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.base.OnlineVideosContract;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube.VideoCache;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.BaseInteractor;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.FavoritePlayListInteractor;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.IOnlinePlayListListener;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.YouTubePlayListVideoInteractor;

import rx.functions.Func1;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class OnlinePlayListPresenter implements OnlineVideosContract.PlayerView {
    private OnlineVideosContract.VideosView view;
    private OnlineVideosContract.Presenter repository;
    /**
     * Fixed at construction; when false, insertAds returns lists unchanged.
     */
    private boolean adsEnabled;

    /**
     * Null until the first showPlaylist creates it, then reused, with setData pointing it at each
     * new playlist; getDetailInteractor and getSearchInteractor can return null before that.
     */
    private YouTubePlayListVideoInteractor detailInteractor;
    private IOnlinePlayListListener songInteractor;
    /**
     * Address of the latest playlist whose videos passed through the map step of showPlaylist or
     * startPlaylist.
     */
    private String lastAddress;

    @Override
    public BaseInteractor getSearchInteractor() {
        return getDetailInteractor();
    }

    public OnlinePlayListPresenter(OnlineVideosContract.VideosView view, OnlineVideosContract.Presenter repository, boolean adsEnabled) {
        this.view = view;
        this.repository = repository;
        this.adsEnabled = adsEnabled;
    }

    public YouTubePlayListVideoInteractor getDetailInteractor() {
        return detailInteractor;
    }

    @Override
    public void showPlaylist(final PlayListData playList) {
        if (detailInteractor == null) {
            detailInteractor = new YouTubePlayListVideoInteractor(playList);
        } else {
            detailInteractor.setData(playList);
        }

        // A null playlist is filtered out, so nothing is emitted and the view gets neither videos
        // nor a failure callback.
        Observable.just(playList).filter(new Func1<PlayListData, Boolean>() {
            @Override
            public Boolean call(PlayListData listData) {
                return listData != null;
            }
        }).flatMap(new Func1<PlayListData, Observable<List<YouTubeVideo>>>() {
            @Override
            public Observable<List<YouTubeVideo>> call(PlayListData listData) {
                // serve cached videos when available, otherwise load them
                if (VideoCache.getInstance().contains(listData.getOnlineAddress())) {
                    List<YouTubeVideo> data = VideoCache.getInstance().get(listData.getOnlineAddress());
                    // Cached videos are also appended to the interactor's item list before being
                    // emitted.
                    detailInteractor.getItems().addAll(data);
                    return Observable.<List<YouTubeVideo>>just(data);
                } else {
                    return detailInteractor.loadItems();
                }
            }
        }).map(new Func1<List<YouTubeVideo>, List<YouTubeVideo>>() {
            @Override
            public List<YouTubeVideo> call(List<YouTubeVideo> list) {
                // The cache is written before ads are inserted, so it holds videos only. With 20
                // videos plus inserted ads on screen, showMusicCount still reports 20.
                VideoCache.getInstance().put(playList.getOnlineAddress(), list);
                if (lastAddress == null || !TextUtils.equals(lastAddress, playList.getOnlineAddress())) {
                    lastAddress = playList.getOnlineAddress();
                }
                return insertAds(list);
            }
        }).subscribe(new BusinessSubscriber<List<YouTubeVideo>>() {
            @Override
            public void onNext(List<YouTubeVideo> data) {
                super.onNext(data);
                // An empty list is treated as a failure; the count is reported only when the cache
                // holds this address, which the map step has just written.
                if (!data.isEmpty()) {
                    view.showVideos(data);
                    if (VideoCache.getInstance().contains(playList.getOnlineAddress())) {
                        List<YouTubeVideo> cache = VideoCache.getInstance().get(playList.getOnlineAddress());
                        view.showMusicCount(cache == null ? 0 : cache.size());
                    }
                } else {
                    view.showLoadFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showLoadFailed();
            }
        });
    }

    @Override
    public void startPlaylist(Context context, final PlayListData playList, boolean loadAll) {
        // Without a playlist or a repository nothing loads and the view is not told.
        if (playList == null || repository == null) {
            return;
        }
        repository.loadVideos(context, playList, loadAll).map(new Func1<List<YouTubeVideo>, List<YouTubeVideo>>() {
            @Override
            public List<YouTubeVideo> call(List<YouTubeVideo> list) {
                if (lastAddress == null || !TextUtils.equals(lastAddress, playList.getOnlineAddress())) {
                    lastAddress = playList.getOnlineAddress();
                }
                return insertAds(list);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BusinessSubscriber<List<YouTubeVideo>>() {
            @Override
            public void onNext(List<YouTubeVideo> data) {
                super.onNext(data);
                if (view == null) {
                    return;
                }
                // Unlike showPlaylist, an empty list is shown as videos here and only null reports
                // a failure; the count appears only if the cache already holds this address, since
                // this path never writes it.
                if (data != null) {
                    view.showVideos(data);
                    if (VideoCache.getInstance().contains(playList.getOnlineAddress())) {
                        List<YouTubeVideo> cache = VideoCache.getInstance().get(playList.getOnlineAddress());
                        view.showMusicCount(cache == null ? 0 : cache.size());
                    }
                } else {
                    view.showLoadFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view == null) {
                    return;
                }
                view.showLoadFailed();
            }
        });
    }

    @Override
    public void playVideos(final PlayService service, final int position, final List<YouTubeVideo> data) {
        if (repository == null) {
            return;
        }
        // Converts the given videos to Music on a new thread; the view receives the whole list
        // together with the tapped position.
        repository.toMusicList(data).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BusinessSubscriber<List<Music>>() {
            @Override
            public void onNext(List<Music> music) {
                super.onNext(music);
                if (view != null) {
                    view.showMusic(position, music);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error onCompleted() is called too, so both paths end the same way.
                onCompleted();
            }
        });
    }

    @Override
    public void showVideo(YouTubeVideo video, final int position) {
        if (repository == null) {
            return;
        }
        repository.loadMusic(video).subscribe(new BaseEventSubscriber<Music>() {
            @Override
            public void onNext(Music music) {
                super.onNext(music);
                // The loaded Music is passed back with the row position it came from.
                view.showMusicItem(music, position);
            }
        });
    }

    @Override
    public void showSecondType(OnlineSecondType type, PlayListData item2PlayList) {
        // Delegates to a FavoritePlayListInteractor that is created on first use; the type
        // argument is not read.
        getSongInteractor().onPlayListChanged(item2PlayList);
    }

    public static boolean isCustomizedType(String secondTypeName) {
        // Compares against the simple class name, so the name must equal "CustomizedSecondType"
        // exactly, including case.
        return CustomizedSecondType.class.getSimpleName().equals(secondTypeName);
    }

    public static boolean isFeaturedOrCustomized(PlayListData data, String secondTypeName) {
        // A null argument gives false even when the playlist's category alone would match.
        if (data == null || secondTypeName == null) {
            return false;
        }
        return isPinnedCategory(data) || isCustomizedType(secondTypeName);
    }

    public static boolean isPinnedCategory(PlayListData data) {
        if (data != null) {
            // Matches three fixed category ids as strings; a null category id gives false.
            return "31".equals(data.getCategoryId()) || "32".equals(data.getCategoryId()) || "341".equals(data.getCategoryId());
        }

        return false;
    }

    private IOnlinePlayListListener getSongInteractor() {
        if (songInteractor == null) {
            // Built on first use and kept for the presenter's lifetime.
            songInteractor = new FavoritePlayListInteractor();
        }
        return songInteractor;
    }

    /**
     * The listener hides the loading state when an ad loads. clearAdLoadedListener removes it
     * through clearAdListener.
     */
    @Override
    public void listenForAdLoaded() {
        if (repository != null) {
            repository.setAdListener(new AdsBase.AdsListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            });
        }
    }

    @Override
    public void clearAdLoadedListener() {
        if (repository != null) {
            repository.clearAdListener();
        }
    }

    private List<YouTubeVideo> insertAds(List<YouTubeVideo> list) {
        // Returns the input list untouched when ads are off; otherwise the view receives
        // AdInserter's result, while the music count still comes from the ad-free cache.
        if (!adsEnabled) {
            return list;
        }
        return AdInserter.insertNativeAds(list);
    }
}
