/*
 * Reads and writes the download playlist and music rows through LibraryManager's database
 * sessions, with each call returning an RxJava Observable. getAll finds the playlist whose type
 * matches the DOWNLOAD ordinal and records its playing list id in a static field. It returns that
 * playlist's members plus every row flagged as downloaded. canDownload queues a song by linking it
 * to that playlist, and save and update write a Music row back, with update first clearing the
 * stream URL.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.download;

import com.free.music.lite.business.video.StreamMetaData;

import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.DaoSession;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.MusicDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTable;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import rx.functions.Func1;
import rx.Observable;

public class DownloadedMusicRepository implements DownloadStore<Music> {
    /**
     * Static, so every instance and caller shares it. It is written each time a getAll result is
     * mapped and stays null until then.
     */
    public static String playingListId;

    @Override
    public Observable<Music> save(Music music) {
        return LibraryManager.getInstance()
                .getCleanSession(false)
                .getMusicDao()
                .rx().update(music);
    }

    @Override
    public Observable<List<Music>> getAll() {
        return LibraryManager.getInstance()
                .getSession()
                .getPlayListDao()
                .queryBuilder()
                .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.DOWNLOAD.ordinal()))
                .rx()
                .unique()
                .map(new Func1<PlayList, List<Music>>() {
                    @Override
                    public List<Music> call(PlayList playList) {
                        playingListId = playList.getPlayingListId();
                        // The playlist's members (finished downloads and the songs still
                        // waiting) and the rows with the Downloaded flag; loadDownloaded drops
                        // the repeats.
                        List<Music> musics = new ArrayList<>(playList.getMusics());
                        musics.addAll(LibraryManager.getInstance().getSession()
                                .getMusicDao()
                                .queryBuilder()
                                .where(MusicDao.Properties.Downloaded.eq(true))
                                .list());
                        return musics;
                    }
                });
    }

    /**
     * Adds the music to the download play list unless it is already in it.
     */
    @Override
    public Observable<Boolean> canDownload(final Music music) {
        final DaoSession session = LibraryManager.getInstance().getCleanSession(false);
        return session.getPlayListDao()
                .queryBuilder()
                .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.DOWNLOAD.ordinal()))
                .rx()
                .unique()
                .map(new Func1<PlayList, Boolean>() {
                    @Override
                    public Boolean call(PlayList playList) {
                        int networkType = NetworkUtils.getNetworkType(AppContextHolder.getAppContext());
                        // When wifi-only downloading is set and the network type equals 4, it
                        // returns true without inserting a row.
                        if (AppSettings.isWifiDownloadOnly() && networkType == 4) {
                            return true;
                        }
                        List<Music> currentDownloadingList = playList.getMusics();
                        // A song not yet in the playlist gets a link row holding the playlist id,
                        // the music id and the current time, and the result is true. A song the
                        // list already contains gives false, and nothing is written.
                        if (!currentDownloadingList.contains(music)) {
                            PlayMusicTable table = new PlayMusicTable(null, playList.getPlayListId(), 0L,
                                    System.currentTimeMillis(), music.getMusicId(), 0L, 0L);
                            session.getPlayMusicTableDao().insert(table);
                            return true;
                        }
                        return false;
                    }
                });
    }

    @Override
    public Observable<Music> update(Music music) {
        // A null music, or one without stream metadata, emits a single null and writes nothing.
        if (music == null) {
            return Observable.just((Music) null);
        }
        StreamMetaData streamMetaData = music.getStreamMetaData();
        if (streamMetaData == null) {
            return Observable.just((Music) null);
        }
        // The stream URL is cleared on the metadata object before the row is written, so the
        // stored record carries no URL.
        streamMetaData.setStreamUrl((String) null);
        return LibraryManager.getInstance()
                .getCleanSession(false)
                .getMusicDao()
                .rx().update(music);
    }
}
