/*
 * Loads, reorders and deletes the local custom and YouTube-type playlists through greenDAO and
 * RxJava. Queries and writes run on the io scheduler, and results come back on the main thread.
 * saveOrder subscribes on its own and does not report back to the caller.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.model2;

import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;

public class PlayListInteractor implements Interactor<PlayList> {

    @Override
    public Observable<List<PlayList>> loadAll() {
        // Uses whereOr to select only CUSTOM and YOUTUBE playlists, ordered by the saved order and
        // then newest first.
        Observable<List<PlayList>> observable = LibraryManager.getInstance().getSession().
                getPlayListDao().queryBuilder().whereOr(PlayListDao.Properties.
                        PlayListType.eq(PlayList.PlayListType.CUSTOM.ordinal()),
                PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.YOUTUBE.ordinal())).
                orderAsc(PlayListDao.Properties.PlayListOrder).
                orderDesc(PlayListDao.Properties.CreateTime).rx().list();
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void saveOrder(List<PlayList> lastItems) {
        // the whole list is emitted as a single item
        Observable.just((Object) lastItems).map(new Func1<Object, List<PlayList>>() {
            @Override
            @SuppressWarnings("unchecked")
            public List<PlayList> call(Object o) {
                // The passed entities get their order values changed in place on the io thread.
                List<PlayList> items = (List<PlayList>) o;
                for (int i = 0; i < items.size(); i++) {
                    // The orders are rewritten as 0 to size minus 1 from the list's current order;
                    // for example, four playlists get 0, 1, 2 and 3.
                    items.get(i).setPlayListOrder(i);
                }
                // All rows are updated in a single transaction.
                LibraryManager.getInstance().getSession().getPlayListDao().updateInTx(items);
                return items;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseEventSubscriber<>());
    }

    @Override
    public Observable<Void> deleteItems(List<PlayList> items) {
        // Passes the delete observable through unchanged, adding only the io scheduler and
        // delivery on the main thread.
        return MusicUtils.deletePlayLists(items.toArray(new PlayList[items.size()])).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
