package free.music.songs.offline.music.apps.audio.iplay.musicstore.model2;

import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;

import java.util.List;

/**
 * Loads, reorders and deletes playlists of type CUSTOM and YOUTUBE.
 */
public class PlayListInteractor implements Interactor<PlayList> {

    @Override
    public g.e_2<List<PlayList>> loadAll() {
        // Sorted by stored order, with ties broken by newest creation time.
        g.e_2<List<PlayList>> observable = LibraryManager.getInstance().getSession().
                getPlayListDao().queryBuilder().whereOr(PlayListDao.Properties.
                        PlayListType.eq(PlayList.PlayListType.CUSTOM.ordinal()),
                PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.YOUTUBE.ordinal())).
                orderAsc(PlayListDao.Properties.PlayListOrder).
                orderDesc(PlayListDao.Properties.CreateTime).rx().list();
        return observable.b(g.g.a_2.c()).a(g.a.b.a_2.a());
    }

    @Override
    public void saveOrder(List<PlayList> lastItems) {
        // the whole list is emitted as a single item
        g.e_2.a((Object) lastItems).c(new g.c.e_2<Object, List<PlayList>>() {
            @Override
            @SuppressWarnings("unchecked")
            public List<PlayList> call(Object o) {
                List<PlayList> items = (List<PlayList>) o;
                // Every playlist's order is rewritten to its index in the given list, in place,
                // and all rows are updated in one transaction. The caller gets no result back.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setPlayListOrder(i);
                }
                LibraryManager.getInstance().getSession().getPlayListDao().updateInTx(items);
                return items;
            }
        }).b(g.g.a_2.c()).a(g.a.b.a_2.a()).a(new BaseEventSubscriber<>());
    }

    @Override
    public g.e_2<Void> deleteItems(List<PlayList> items) {
        // The array is sized to the list, so an empty list passes an empty array.
        return MusicUtils.deletePlayLists(items.toArray(new PlayList[items.size()])).b(g.g.a_2.c()).a(g.a.b.a_2.a());
    }

}
