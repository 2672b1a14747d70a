/*
 * Loads an artist's YouTube videos through ArtistVideoInteractor and turns music entities into
 * saved Music objects through a lazily created IMusicEntitySaver. Every chain works on the io
 * scheduler and delivers on the main thread. loadVideos and loadMusics report to the view, while
 * loadMusic reports to a subscriber the caller supplies. onDestroy clears the view, and any
 * results that arrive after that are dropped instead of shown.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.presenter;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.data.OnlineArtist;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model2.ArtistVideoInteractor;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.IMusicEntitySaver;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.IPlayListInteractor;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.MusicEntitySaver;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;

public class VideoPresenter implements VideoContract.Presenter {

    private VideoContract.View2 view;
    /**
     * getRepository returns this same instance, so callers share the presenter's interactor.
     */
    private ArtistVideoInteractor repository;
    private IMusicEntitySaver interactor;

    public VideoPresenter(VideoContract.View2 view, OnlineArtist dataSource) {
        this.view = view;
        // One interactor is built per presenter, bound to this artist for its whole life.
        repository = new ArtistVideoInteractor(dataSource);
    }

    @Override
    public void call() {
        loadVideos();
    }

    public void loadVideos() {
        repository.loadItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<List<YouTubeVideo>>() {
                    @Override
                    public void onNext(List<YouTubeVideo> youTubeVideos) {
                        super.onNext(youTubeVideos);
                        if (view != null) {
                            view.showVideos(youTubeVideos);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Rx ends a stream with either onCompleted or onError, so after a failure
                        // hideLoading is not called and showError is the only view call.
                        super.onError(throwable);
                        if (view != null) {
                            view.showError();
                        }
                    }
                });
    }

    /**
     * position is not used in the conversion; it is only handed back to showMusics so the view
     * knows which item the songs belong to.
     */
    public void loadMusics(final int position, final List<MusicEntity> entities) {
        Observable.<List<MusicEntity>>just(entities).map(new Func1<List<MusicEntity>, List<Music>>() {
            @Override
            public List<Music> call(List<MusicEntity> musicEntities) {
                if (musicEntities != null && musicEntities.size() > 0) {
                    List<Music> musics = new ArrayList<>();
                    for (MusicEntity entity : musicEntities) {
                        // Each entity is saved with false, while loadMusic passes true. The output
                        // list keeps the same order as the input entities.
                        musics.add(getInteractor().save(entity, false));
                    }
                    return musics;
                }
                // A null or empty input becomes null, which onNext then ignores, so the view hears
                // nothing in that case.
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BusinessSubscriber<List<Music>>() {
            // Only onNext is overridden, so no loading or error callback reaches the view from
            // this chain.
            @Override
            public void onNext(List<Music> musics) {
                super.onNext(musics);
                if (view != null && musics != null && musics.size() > 0) {
                    view.showMusics(position, musics);
                }
            }
        });
    }

    public void loadMusic(final MusicEntity entity, final BaseEventSubscriber<Music> subscriber) {
        Observable.create(new Observable.OnSubscribe<Music>() {
            @Override
            public void call(Subscriber<? super Music> subscriber) {
                // Exactly one Music is emitted, saved with true, and then the stream completes.
                // The caller's subscriber receives it whether or not a view is attached.
                subscriber.onNext(getInteractor().save(entity, true));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Results that arrive after this are dropped by the view null checks in loadVideos and
     * loadMusics.
     */
    public void onDestroy() {
        view = null;
    }

    public IPlayListInteractor<YouTubeVideo> getRepository() {
        return repository;
    }

    /**
     * The saver is created on first use. loadMusics and loadMusic both reach this from their
     * io-scheduled work.
     */
    private IMusicEntitySaver getInteractor() {
        if (interactor == null) {
            interactor = MusicEntitySaver.create();
        }
        return interactor;
    }
}
