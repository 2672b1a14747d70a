/*
 * Loads the songs of one artist from the local database, keeps only those playable offline, and
 * caches them in items for getItems. All results arrive in one load, so there is never a further
 * page, and every kept song carries the local play list ID.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Artist;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class ArtistMusicInteractor extends BaseInteractor<Artist, Music> {

    public ArtistMusicInteractor(Artist data) {
        super(data);
        // Attaching a session to the artist lets getMusicList in loadItems read the artist's songs
        // through it.
        data.__setDaoSession(LibraryManager.getInstance().getCleanSession(false));
    }

    @Override
    public boolean hasMorePages() {
        return false;
    }

    @Override
    public String getPlayListId() {
        return "LOCAL_PLAY_LIST_ID";
    }

    @Override
    public Observable<List<Music>> loadItems() {
        // The song list is read and filtered on the io scheduler, and the cache is replaced on the
        // main thread, clearing before adding so a repeated load does not hold two copies of each
        // song.
        return Observable.just(data)
                .map(artist -> artist.getMusicList())
                .map(this::filterLocalMusic)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(localMusic -> {
                    //cache
                    items.clear();
                    items.addAll(localMusic);
                });
    }

    /**
     * Keeps local MP3s and downloaded songs and tags each with the local play list ID. The
     * result replaces the contents of items on the main thread in loadItems.
     */
    private List<Music> filterLocalMusic(List<Music> musics) {
        List<Music> localMusic = new ArrayList<>();
        for (Music music : musics) {
            if(music.getMusicType() == Music.MusicType.LOCAL_MP3 || music.isDownloaded()){
                music.playListId = "LOCAL_PLAY_LIST_ID";
                localMusic.add(music);
            }
        }

        return localMusic;
    }
}
