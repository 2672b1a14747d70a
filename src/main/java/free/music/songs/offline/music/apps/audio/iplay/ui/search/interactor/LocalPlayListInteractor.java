/*
 * Loads the songs of a local playlist from the database on an io thread and delivers them on the
 * main thread. A RECENT_ADD list is handed to MusicUtils.loadPlayListMusic; any other type queries
 * the playlist's link rows, turns each into its Music, deletes rows whose song is gone, and
 * replaces the inherited items list. Each branch clears firstLoad when its load completes, so
 * hasMorePages reports true only until the first completed load.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTable;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTableDao;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;

import java.util.ArrayList;
import java.util.List;
import rx.functions.Action0;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;

public class LocalPlayListInteractor extends BaseInteractor<PlayList, Music> {
    private boolean firstLoad;
    private String playListId;

    public LocalPlayListInteractor(PlayList iOnlinePlayList) {
        super(iOnlinePlayList);
        firstLoad = true;
        // The entity gets the shared DAO session here, before any load runs.
        data.__setDaoSession(LibraryManager.getInstance().getSession());
    }

    @Override
    public boolean hasMorePages() {
        return firstLoad;
    }

    @Override
    public Observable<List<Music>> loadItems() {
        if (data == null) {
            // A missing playlist emits one null list instead of an error.
            return Observable.just(null);
        }
        if (data.getPlayListType() == PlayList.PlayListType.RECENT_ADD) {
            // This branch does not touch items, so items keeps whatever it held before.
            return MusicUtils.loadPlayListMusic(getPlayListId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(new Action0() {
                        @Override
                        public void call() {
                            firstLoad = false;
                        }
                    });
        } else {
            final PlayMusicTableDao playMusicTableDao = LibraryManager.getInstance().getSession().getPlayMusicTableDao();
            Observable<List<PlayMusicTable>> observable;
            if (data.getPlayListType() == PlayList.PlayListType.RECENT_PLAY) {
                // Recently played songs come by order and then creation time, both newest first.
                observable = playMusicTableDao.queryBuilder()
                        .where(PlayMusicTableDao.Properties.PlayListId.eq(data.getPlayListId()))
                        .orderDesc(PlayMusicTableDao.Properties.PlayMusicOrder, PlayMusicTableDao.Properties.PlayMusicCreateTime).rx().list();
            } else {
                // Other lists run by order ascending, ties broken by the highest row id first.
                observable = playMusicTableDao.queryBuilder()
                        .where(PlayMusicTableDao.Properties.PlayListId.eq(data.getPlayListId()))
                        .orderAsc(PlayMusicTableDao.Properties.PlayMusicOrder).orderDesc(PlayMusicTableDao.Properties.PlayMusicId).rx().list();
            }

            return observable.map(new Func1() {
                @Override
                public Object call(Object o) {
                    return toMusics((List) o);
                }

                public List<Music> toMusics(List<PlayMusicTable> playMusicTables) {
                    // items is cleared before the check, so an empty or null result leaves items
                    // empty and returns null rather than an empty list.
                    items.clear();
                    ArrayList<Music> musics = null;
                    if (playMusicTables != null && playMusicTables.size() > 0) {
                        musics = new ArrayList<>();
                        for (PlayMusicTable musicTable : playMusicTables) {
                            // Three rows where one song no longer exists give two songs, and the
                            // orphan row is deleted on the io thread inside this map.
                            Music music = musicTable.getMusic();
                            if (music == null) {
                                playMusicTableDao.delete(musicTable); // checking music existing
                                continue;
                            }
                            // Each song is tagged with the id getPlayListId caches.
                            music.playListId = getPlayListId();
                            musics.add(music);
                        }
                        items.addAll(musics);
                    }
                    return musics;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(new Action0() {
                        @Override
                        public void call() {
                            firstLoad = false;
                        }
                    });
        }
    }

    @Override
    public String getPlayListId() {
        // getPlayingListId is read once and kept, so later changes on the entity are not picked
        // up.
        if (playListId == null) {
            playListId = data.getPlayingListId();
        }
        return playListId;
    }
}
