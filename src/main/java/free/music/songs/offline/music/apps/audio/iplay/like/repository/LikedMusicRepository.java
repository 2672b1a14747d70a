/*
 * Provides Music rows for the like screens as RxJava observables: either the stored songs whose
 * downloaded flag is set, or the songs LikeManager holds as pending. It also deletes downloaded
 * songs by clearing their download state and removing their files, and removing a like is handed
 * to LikeManager.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.repository;

import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.MusicDao;
import free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.like.download.LikeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;

public class LikedMusicRepository implements MusicDataSource<Music> {

    @Override
    public Observable<List<Music>> loadMusics(boolean showLikedOnly) {
        if (showLikedOnly) {
            // A greenDAO rx query that sets no schedulers of its own; the fragment adds
            // subscribeOn(io) itself.
            return LibraryManager.getInstance().getSession().getMusicDao().queryBuilder().where(MusicDao.Properties.Downloaded.eq(true)).rx().list();
        }
        Set<Music> pendingSet = LikeManager.getInstance().getPendingSongs();
        // the whole set is emitted as a single item
        return Observable.<Set<Music>>just(pendingSet).map(new Func1<Set<Music>, List<Music>>() {
            @Override
            public List<Music> call(Set<Music> pendingSet) {
                List<Music> musicList = new ArrayList<>();
                // A null or empty set gives an empty list. Each song's select flag is cleared on
                // the very Music objects that LikeManager holds.
                if (pendingSet != null && pendingSet.size() > 0) {
                    for (Music music : pendingSet) {
                        music.setSelect(false);
                        musicList.add(music);
                    }
                }
                return musicList;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<Music> deleteDownloads(List<Music> musics) {
        // distinct drops repeats, so a song listed twice is deleted once. Each song is emitted
        // only after its download record and file are removed, on whatever scheduler the
        // subscriber chooses.
        return Observable.from(musics).distinct().map(new Func1<Music, Music>() {
            @Override
            public Music call(Music music) {
                MusicUtils.removeFromDownloads(music);
                MusicUtils.deleteMusicFile(AppContextHolder.getAppContext(), music);
                return music;
            }
        });
    }

    /**
     * Single-song form of deleteDownloads. The caller drops the song from LikeManager itself, as
     * the liked fragment does once this emits.
     */
    public Observable<Music> deleteDownload(final Music music) {
        return Observable.just(music).map(new Func1<Music, Music>() {
            @Override
            public Music call(Music music) {
                MusicUtils.removeFromDownloads(music);
                MusicUtils.deleteMusicFile(AppContextHolder.getAppContext(), music);
                return music;
            }
        });
    }

    public void removeFromLikes(Music music) {
        LikeManager.getInstance().removeDownload(music);
    }

    @Override
    public void removeMusic(Music music) {
        // Only forgets the song in LikeManager; its file and download record stay.
        removeFromLikes(music);
    }
}
