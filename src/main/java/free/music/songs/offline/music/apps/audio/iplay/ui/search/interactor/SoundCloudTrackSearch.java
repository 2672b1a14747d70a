/*
 * Searches SoundCloud tracks through the v2 API in pages of 20. It keeps an instance offset that
 * moves forward after each emitted page and is cleared by reset. Music resolution is passed
 * straight to DaoMusicInteractor.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.soundcloud.SoundCloudApiFactory;
import free.music.songs.offline.music.apps.audio.iplay.soundcloud.model.Track;
import free.music.songs.offline.music.apps.audio.iplay.soundcloud.model.TrackPage;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.List;

public class SoundCloudTrackSearch extends DaoMusicInteractor<Track> {
    private final int pageSize = 20;

    private int offset = 0;

    @Override
    public Observable<List<Track>> search(boolean reset, final String query) {
        // Without reset the next page is requested, e.g. after two pages the offset is 40.
        if (reset) {
            offset = 0;
        }

        return SoundCloudApiFactory.getApiV2().searchTracks(1, query, pageSize, offset)
                .map(new Func1<TrackPage, List<Track>>() {
                    @Override
                    public List<Track> call(TrackPage page) {
                        // The collection is emitted as it is, and it may be null.
                        return page.collection;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<Track>>() {
                    @Override
                    public void call(List<Track> playLists) {
                        // Adds a page for every emitted result whatever its size, including null
                        // or short pages.
                        offset += pageSize;
                    }
                });
    }

    @Override
    public void resolveMusic(MusicEntity entity, BaseEventSubscriber<Music> musicSubscriber) {
        // Adds no behaviour of its own and passes the entity and subscriber to the parent.
        super.resolveMusic(entity, musicSubscriber);
    }
}
