/*
 * Loads, reorders and deletes online playlists that are not YouTube imports, through greenDAO and
 * RxJava. Every query and write runs on the io scheduler, and results are delivered on the Android
 * main thread. saveOrder is fire-and-forget: it subscribes itself and gives the caller no result.
 */
package free.music.songs.offline.music.apps.audio.iplay.musicstore.model2;

import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;

public class OnlinePlayListInteractor implements Interactor<OnlinePlayList> {
    @Override
    public Observable<List<OnlinePlayList>> loadAll() {
        Observable<List<OnlinePlayList>> observable = LibraryManager.getInstance().getSession().getOnlinePlayListDao().queryBuilder()
                .where(OnlinePlayListDao.Properties.OnlinePlayListType.notEq(OnlinePlayList.OnlinePlayListType.YOUTUBE_IMPORT.ordinal()))
                .orderAsc(OnlinePlayListDao.Properties.OnlinePlayListOrder).orderDesc(OnlinePlayListDao.Properties.CreateTime).rx().list();
        // The query runs on the io scheduler and emits on the main thread, so subscribers can
        // update views directly.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void saveOrder(List<OnlinePlayList> lastItems) {
        // the whole list is emitted as a single item
        Observable.just((Object) lastItems).map(new Func1<Object, List<OnlinePlayList>>() {
            @Override
            @SuppressWarnings("unchecked")
            public List<OnlinePlayList> call(Object o) {
                // The entities in the caller's list are changed in place on the io thread, so the
                // caller's copies carry the new order values after this runs.
                List<OnlinePlayList> items = (List<OnlinePlayList>) o;
                for (int i = 0; i < items.size(); i++) {
                    // Each order becomes its index, so for three playlists the orders are 0, 1 and
                    // 2, whatever they were before.
                    items.get(i).setPlayListOrder(i);
                }
                // All rows are written in one transaction, so they are updated together.
                LibraryManager.getInstance().getSession().getOnlinePlayListDao().updateInTx(items);
                return items;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseEventSubscriber<>());
    }

    @Override
    public Observable<Void> deleteItems(List<OnlinePlayList> items) {
        // Each deleted playlist is mapped to a null Void. Subscribers get one empty emission per
        // deletion instead of the playlist objects.
        return MusicUtils.deleteOnlinePlayLists(items.toArray(new OnlinePlayList[items.size()])).
                map(new Func1<OnlinePlayList, Void>() {

                    @Override
                    public Void call(OnlinePlayList onlinePlayList) {
                        return null;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
