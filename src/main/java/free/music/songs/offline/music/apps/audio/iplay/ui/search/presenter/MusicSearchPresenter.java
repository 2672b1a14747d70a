/*
 * Presenter for a music result list, built around an interactor that PlayListInteractorFactory
 * makes from the given IPlayList. Results, paging and the interactor itself come straight from
 * that object. Single and batch conversions save entities through a lazily created
 * MusicEntitySaver on an io thread and deliver on the main thread: one goes to the caller's
 * subscriber, and a batch goes to the attached view. Playlist additions go to a lazily created
 * FavoritePlayListInteractor.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.presenter;

import com.free.music.lite.business.subscriber.BusinessSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.IOnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.IPlayList;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.FavoritePlayListInteractor;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.IMusicEntitySaver;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.IOnlinePlayListListener;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.IPlayListInteractor;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.MusicEntitySaver;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.PlayListInteractorFactory;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class MusicSearchPresenter implements MusicSearchContract.Presenter {

    private IPlayListInteractor searchInteractor;
    private IMusicEntitySaver localInteractor;
    private IOnlinePlayListListener onlineInteractor;
    /**
     * Set by attachView. Batch results are dropped while it is null.
     */
    private MusicSearchContract.View view;

    public MusicSearchPresenter(IPlayList extras) {
        searchInteractor = PlayListInteractorFactory.create(extras);
    }

    @Override
    public void attachView(MusicSearchContract.View v) {
        view = v;
    }

    @Override
    public Observable<List<MusicEntity>> getSearchResults() {
        return searchInteractor.loadItems();
    }

    @Override
    public void loadMusic(final MusicEntity musicEntity, final BaseEventSubscriber<Music> callback) {
        // The save runs when the observable is subscribed, which subscribeOn moves to an io
        // thread. The result then reaches the callback on the main thread.
        Observable.create(new Observable.OnSubscribe<Music>() {
            @Override
            public void call(Subscriber<? super Music> subscriber) {
                // A single entity is saved with flag true, and a batch is saved with false.
                Music music = getLocalInteractor().save(musicEntity, true);
                subscriber.onNext(music);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void loadMusicList(final int index, List<MusicEntity> items) {
        // The order of observeOn and subscribeOn does not matter here. subscribeOn moves the
        // subscription, so just and the map run on an io thread, and observeOn moves onNext to the
        // main thread.
        Observable.<List<MusicEntity>>just(items)
                .map(new Func1<List<MusicEntity>, List<Music>>() {
                    @Override
                    public List<Music> call(List<MusicEntity> items) {
                        // A null or empty input maps to null, so the view is not called.
                        if (items != null && items.size() > 0) {
                            List<Music> musics = new ArrayList<>();
                            for (MusicEntity entity : items) {
                                Music music = getLocalInteractor().save(entity, false);
                                musics.add(music);
                            }
                            return musics;
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BusinessSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musics) {
                        super.onNext(musics);
                        // Only non-empty results are passed on. For index 3 and two entities, the
                        // view gets onMusicLoaded(3, [first, second]) in input order.
                        if (view != null && musics != null && musics.size() > 0) {
                            view.onMusicLoaded(index, musics);
                        }
                    }
                });
    }

    @Override
    public boolean hasMoreResults() {
        return searchInteractor.hasMorePages();
    }

    @Override
    public void addToPlaylist(IOnlinePlayList playList) {
        getOnlineInteractor().onPlayListChanged(playList);
    }

    @Override
    public IPlayListInteractor getInteractor() {
        return searchInteractor;
    }

    /**
     * Created on first use, and the same saver is reused after that.
     */
    private IMusicEntitySaver getLocalInteractor() {
        if (localInteractor == null) {
            localInteractor = MusicEntitySaver.create();
        }
        return localInteractor;
    }

    /**
     * Created on first use, and the same instance takes every later playlist change.
     */
    private IOnlinePlayListListener getOnlineInteractor() {
        if (onlineInteractor == null) {
            onlineInteractor = new FavoritePlayListInteractor();
        }
        return onlineInteractor;
    }

    @Override
    public void call() {

    }
}
