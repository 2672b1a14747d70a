/*
 * Adapts the play list repository contract to one of two interactors, chosen once in the
 * constructor. PlayListInteractor is used when isMusics is true, and OnlinePlayListInteractor
 * otherwise. load, save and remove forward straight to that interactor, and call does nothing.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.presenter;

import free.music.songs.offline.music.apps.audio.iplay.data.IPlayList;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model2.Interactor;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model2.OnlinePlayListInteractor;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.model2.PlayListInteractor;

import java.util.List;
import rx.Observable;

public class PlayListRepositoryImpl implements RepositoryContract.Repository<IPlayList> {

    /**
     * This is fixed after construction, and every repository method except call goes through it.
     */
    private Interactor delegate;

    public PlayListRepositoryImpl(boolean isMusics) {
        delegate = isMusics ? new PlayListInteractor() : new OnlinePlayListInteractor();
    }

    @Override public void call() {

    }

    @Override public Observable<List<IPlayList>> load() {
        return delegate.loadAll();
    }

    @Override public void save(List<IPlayList> models) {
        delegate.saveOrder(models);
    }

    @Override public Observable<Void> remove(List<IPlayList> models) {
        return delegate.deleteItems(models);
    }
}
