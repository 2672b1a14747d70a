/*
 * Searches the stored songs by text and saves a chosen music entity to the database, reporting the
 * saved song to an event subscriber. Both the DAO and the saver are created on first use and then
 * reused by every later call.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import android.database.sqlite.SQLiteFullException;

import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.MusicDao;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;

public abstract class DaoMusicInteractor<V extends MusicEntity> implements ISearchInteractor<V>  {

    private IMusicEntitySaver musicHelper;
    private MusicDao musicDao;

    DaoMusicInteractor(){ }

    @Override
    public Observable<List<MusicEntity>> search(String text) {
        // Every stored song is loaded and matched in memory with contain, so the work grows with
        // the library size; an empty library gives an empty list.
        return getMusicDao()
                .queryBuilder().rx().list()
                .flatMap(new Func1<List<Music>, Observable<List<MusicEntity>>>() {
                    @Override
                    public Observable<List<MusicEntity>> call(List<Music> musics) {
                        List<MusicEntity> result = new ArrayList<>();
                        for(Music music : musics){
                            if(music.contain(text)) result.add(music);
                        }
                        // emit the whole list as a single item
                        return Observable.<List<MusicEntity>>just(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void resolveMusic(MusicEntity musicEntity, BaseEventSubscriber<Music> eventSubscriber) {
        // Only an SQLiteFullException thrown while the chain is set up is caught here and passed
        // to the subscriber's onError.
        try {
            beginResolve(musicEntity, eventSubscriber);
        }catch (SQLiteFullException fullException){
            eventSubscriber.onError(fullException);
        }
    }

    private void beginResolve(MusicEntity musicEntity, BaseEventSubscriber<Music> eventSubscriber) {
        // Saving runs on the io scheduler and the saved song is delivered to the subscriber on the
        // main thread.
        Observable.just(musicEntity)
                .map(this::saveMusic)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventSubscriber);
    }

    /**
     * Save Music
     */
    private Music saveMusic(MusicEntity musicEntity) {
        return getMusicHelper().save(musicEntity, true);
    }

    private IMusicEntitySaver getMusicHelper() {
        // Created lazily, so constructing an interactor does not create the saver.
        if(musicHelper == null){
            musicHelper = MusicEntitySaver.create();
        }

        return musicHelper;
    }

    protected MusicDao getMusicDao(){
        if(musicDao == null){
            // The session from getCleanSession(false) is fetched once and its DAO kept for all
            // later searches.
            musicDao = LibraryManager.getInstance().getCleanSession(false).getMusicDao();
        }

        return musicDao;
    }
}
