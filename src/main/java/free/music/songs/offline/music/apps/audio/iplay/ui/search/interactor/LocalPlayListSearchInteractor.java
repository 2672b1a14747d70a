/*
 * Abstract base that adds searching of locally stored PlayList rows to the favorite toggling it
 * inherits. searchPlayLists loads the whole table on an IO thread, keeps the items whose
 * contain(query) is true and delivers the filtered list on the main thread.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class LocalPlayListSearchInteractor extends FavoritePlayListInteractor
        implements PlayListSearcher {
    protected PlayListDao playListDao;

    /**
     * Package-private, so only classes in this package can build subclasses. The PlayList DAO
     * comes from the same clean session source as the inherited online DAO.
     */
    LocalPlayListSearchInteractor() {
        playListDao = LibraryManager.getInstance()
                .getCleanSession(false)
                .getPlayListDao();
    }

    @Override
    public Observable<List<PlayList>> searchPlayLists(final String query) {
        // Every row is loaded with no limit, so the cost grows with the number of stored play
        // lists.
        return playListDao.queryBuilder().rx().list()
                .flatMap(new Func1<List<PlayList>, Observable<List<PlayList>>>() {
                    @Override
                    public Observable<List<PlayList>> call(List<PlayList> items) {
                        List<PlayList> results = new ArrayList<>();
                        for (PlayList item : items) {
                            if (item.contain(query)) {
                                results.add(item);
                            }
                        }
                        // When nothing matches, an empty list is emitted rather than null.
                        return Observable.just(results);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
