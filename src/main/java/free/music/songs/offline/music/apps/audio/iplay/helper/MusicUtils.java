/*
 * Static helpers that connect the device media store, the app's DAO session from LibraryManager
 * and the UI. Local import reads MediaStore audio rows through queryAudioCursor, skips short or
 * already stored tracks, links or creates Artist and Album rows, and writes new Music rows;
 * loadDownloadedMusic adds .mp4 files found in the download directory. Playlist membership lives
 * in PlayMusicTable rows that pair a playlist id with a music id. The removal methods delete those
 * rows first, drop a Music row only when no link still names it, then pick a new playlist picture
 * from the first music with a non-empty cover path. Most database work is wrapped in RxJava 1
 * Observables that run on Schedulers.io() and deliver on the Android main thread, where toasts,
 * bus events and notification refreshes follow.
 */
package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.file.downloader.util.DownloadFileUtils;
import com.free.music.lite.common.bus.EventBus;
import com.free.music.lite.common.log.Logger;
import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicApplication;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Album;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.AlbumDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Artist;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.ArtistDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.DaoSession;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.MusicDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTable;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTableDao;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.data.PlayerPreferences;
import free.music.songs.offline.music.apps.audio.iplay.event.MusicEvent;
import free.music.songs.offline.music.apps.audio.iplay.like.download.LikeManager;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineMusicBean;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.PlayListData;
import free.music.songs.offline.music.apps.audio.iplay.notification.NotificationHelper;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube.YouTubeDataSource;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.MusicEntitySaver;
import free.music.songs.offline.music.apps.audio.iplay.ui.simplecropview.ImageStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * Every member is static and the only field is AUDIO_EXTENSIONS; each method fetches DAOs from
 * LibraryManager's session when it runs, so no database handle is kept between calls.
 */
public class MusicUtils {

    /**
     * Suffixes are matched with a case-sensitive endsWith in isAudioFile, so "song.mp3" matches
     * and "SONG.MP3" does not.
     */
    private static final String[] AUDIO_EXTENSIONS = new String[]{
            ".flac", ".mid", ".xmf", ".mxmf", ".rtttl", ".rtx", ".ota", ".imy", ".mp3", ".wav", ".ogg"
    };

    /**
     * Returns the local tracks newly added by this call plus the .mp4 files newly added by
     * loadDownloadedMusic; tracks whose path is already stored are left out of the result. The
     * static synchronized modifier locks the class, so two threads cannot run a scan at the same
     * time.
     */
    public synchronized static List<Music> scanLocalMusic(Context context, boolean isRescan) {

        // Without read permission the method returns a new empty list before touching the
        // database, and loadDownloadedMusic is not reached.
        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //permission not granted
            return new ArrayList<>();
        }

        // A rescan walks the whole external storage tree and sends one media-scanner broadcast per
        // audio file before the media store is queried.
        if (isRescan) {
            scanMediaFiles(context, Environment.getExternalStorageDirectory());
            try {
                // sendBroadcast returns without waiting for the scanner, so a fixed 5000 ms pause
                // comes before the query; files the scanner has not indexed by then are missing
                // from this call's cursor.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                // An interrupt is only logged and the scan goes on to the query; the thread's
                // interrupt flag is not set again.
                Logger.log("LiteMusicUtils", e.toString());
            }
        }

        List<Music> musicList = new ArrayList<>();

        // All three DAOs come from the same session, so an Artist or Album inserted for one row is
        // found by the lookup for a later row; two tracks with artist id 7 create a single Artist.
        MusicDao musicDao = LibraryManager.getInstance().getSession().getMusicDao();
        ArtistDao artistDao = LibraryManager.getInstance().getSession().getArtistDao();
        AlbumDao albumDao = LibraryManager.getInstance().getSession().getAlbumDao();

        // Both arguments are "0", so the SQL filter admits any non-negative size and duration;
        // short tracks are dropped in the loop. Rows arrive in TITLE_KEY order set by
        // queryAudioCursor.
        Cursor cursor = queryAudioCursor(context, MediaStore.Audio.Media.SIZE + " >= ? AND "
                        + MediaStore.Audio.Media.DURATION + " >= ?",
                new String[]{"0", "0"});

        // A null cursor gives an empty list and skips loadDownloadedMusic as well as the database
        // write.
        if (cursor == null) {
            return musicList;
        }
        while (cursor.moveToNext()) {
            final long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
            // Tracks shorter than 10000 ms are skipped: a 9500 ms clip is dropped, a track of
            // exactly 10000 ms is kept.
            if (duration < 10000) {
                continue;
            }
            final long musicId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
            final String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
            // The file path is the key used to detect an earlier import below, so rows without one
            // cannot be matched and are skipped.
            if (TextUtils.isEmpty(filePath)) {
                continue;
            }
            // A stored Music with the same path means the track was imported before; it is left
            // untouched and not added to the result. unique() expects at most one row with this
            // path.
            Music music = musicDao.queryBuilder().where(MusicDao.Properties.Path.eq(filePath)).unique();
            if (music != null) {
                continue;
            }
            final String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
            final String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
            final long artist_id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));

            final String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
            final long album_id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));

            final String display_name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
            final long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
            final long date_added = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED));
            final long date_modified = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED));

            // The new Music takes the media store _ID as its music id, which is the value
            // cursorToMusic later looks up by MusicId.
            music = new Music();
            music.setMusicId(musicId);
            music.setMusicType(Music.MusicType.LOCAL_MP3);
            music.setTitle(title);

            // The artist is looked up by the media store artist id and created only when absent,
            // so an existing row keeps its stored name even if the media store name changed.
            Artist artistTmp = artistDao.queryBuilder().where(ArtistDao.Properties.ArtistId.eq(artist_id)).unique();
            if (artistTmp == null) {
                artistTmp = new Artist();
                artistTmp.setArtist(artist);
                artistTmp.setArtistId(artist_id);
                artistDao.insertOrReplace(artistTmp);
            }
            music.setArtistId(artistTmp.getArtistId());

            // Same create-if-missing rule for albums; the album id kept here is what albumArtUri
            // later turns into a cover URI.
            Album albumTmp = albumDao.queryBuilder().where(AlbumDao.Properties.AlbumId.eq(album_id)).unique();
            if (albumTmp == null) {
                albumTmp = new Album();
                albumTmp.setAlbum(album);
                albumTmp.setAlbumId(album_id);
                albumDao.insertOrReplace(albumTmp);
            }
            music.setAlbumId(albumTmp.getAlbumId());

            music.setDuration(duration);
            music.setPath(filePath);
            music.setFileName(display_name);
            music.setFileSize(size);
            music.setDateAdded(date_added);
            music.setDateModified(date_modified);

            musicList.add(music);
        }
        cursor.close();

        // New tracks are written in one transaction with insertOrReplace. If the write throws, the
        // stack trace is printed, the bus event is not posted, and the list is still returned with
        // its entries.
        try {
            musicDao.insertOrReplaceInTx(musicList);

            // Posts a new BaseEventSubscriber instance on the app EventBus once the write
            // succeeds.
            EventBus.getInstance().post(new BaseEventSubscriber<>());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Downloaded .mp4 entries are appended after the media store tracks; loadDownloadedMusic
        // checks the permission again on its own.
        musicList.addAll(loadDownloadedMusic(context));
        return musicList;
    }

    /**
     * Works in two phases: first it deletes LOCAL_MP4 rows whose download file no longer exists,
     * then it imports every .mp4 in the download directory that no stored row already points to.
     * Only the newly inserted Music objects are returned.
     */
    public static List<Music> loadDownloadedMusic(Context context) {
        MusicDao musicDao = LibraryManager.getInstance().getSession().getMusicDao();
        ArtistDao artistDao = LibraryManager.getInstance().getSession().getArtistDao();

        // The downloaded rows are read before the permission check; getList uses them only to skip
        // files already known.
        List<Music> downloadedMusic = LibraryManager.getInstance().getSession().getMusicDao().queryBuilder().where(MusicDao.Properties.Downloaded.eq(true)).list();
        List<Music> musicList = new ArrayList<>();

        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //permission not granted
            return musicList;
        }
        // MusicType is stored as its enum ordinal, so the query compares against ordinal();
        // reordering the enum constants would change which stored rows match.
        List<Music> mp4Musics = LibraryManager.getInstance().getSession().getMusicDao().queryBuilder().where(MusicDao.Properties.MusicType.eq(Music.MusicType.LOCAL_MP4.ordinal())).list();
        for (Music music : mp4Musics) {
            // Stored mp4 rows are checked through getDownloadPath; when that file is gone, the
            // file helper is called on it and the row is deleted.
            File file = new File(music.getDownloadPath());
            if (!file.exists()) {
                FileUtils.deleteFile(file);
                musicDao.delete(music);
            }
        }
        // Only the direct children of the download directory are passed to getList, which does not
        // descend into subfolders, so .mp4 files in nested folders are not imported.
        File file = new File(FileUtils.getDownloadDir());
        if (file.exists()) {
            File[] files = file.listFiles();
            for (File f : files) {
                getList(f, musicList, downloadedMusic, musicDao, mp4Musics, artistDao);
            }
        }
        return musicList;
    }

    /**
     * Handles one directory entry: names not ending in ".mp4" are ignored, and a file is treated
     * as known when its absolute path equals the download path of any downloaded row or any stored
     * LOCAL_MP4 row.
     */
    private static void getList(File file, List<Music> musicList, List<Music> downloadedMusic, MusicDao musicDao, List<Music> mp4Musics, ArtistDao artistDao) {
        if (file.getName().endsWith(".mp4")) {

            for (Music downloadMusic : downloadedMusic) {
                if (file.getAbsolutePath().equals(downloadMusic.getDownloadPath())) {
                    return;
                }
            }
            for (Music mp4Music : mp4Musics) {
                if (file.getAbsolutePath().equals(mp4Music.getDownloadPath())) {
                    return;
                }
            }
            Music music = new Music();
            music.setMusicType(Music.MusicType.LOCAL_MP4);
            // The title is the file name without its four-character suffix: "Night Drive.mp4"
            // gives "Night Drive".
            music.setTitle(file.getName().substring(0, file.getName().length() - 4));
            music.setPath(file.getAbsolutePath());
            music.setFileSize(file.length());
            music.setDownloaded(true);

            // The artist id is the hashCode of getYoutubeArtistName, turned into text and parsed
            // back as a long, so equal names always map to the same id and share one Artist row; a
            // hashCode of -123 gives artist id -123.
            Artist tempArtist = artistDao.queryBuilder().where(ArtistDao.Properties.ArtistId.eq(Long.parseLong(music.getYoutubeArtistName().hashCode() + ""))).unique();
            if (tempArtist == null) {
                tempArtist = new Artist();
                tempArtist.setArtist(music.getYoutubeArtistName());
                tempArtist.setArtistId(Long.parseLong(music.getYoutubeArtistName().hashCode() + ""));
                artistDao.insertOrReplace(tempArtist);
            }
            music.setArtistId(tempArtist.getArtistId());
            // insert returns the generated key, which becomes the music id; if the insert throws,
            // the exception is dropped and the file is left out of the result.
            try {
                long m = musicDao.insert(music);
                music.setMusicId(m);
                musicList.add(music);
            } catch (Exception e) {

            }

        }
    }

    /**
     * Walks the tree depth first, recursing into each subdirectory, and broadcasts
     * ACTION_MEDIA_SCANNER_SCAN_FILE for every file with an audio suffix.
     */
    private static void scanMediaFiles(Context context, File file) {
        File[] fileList = file.listFiles();
        // listFiles() returns null for directories that cannot be read
        if (fileList != null) {
            for (int i = 0; i < fileList.length; ++i) {
                if (fileList[i].isDirectory()) {
                    scanMediaFiles(context, fileList[i]);
                } else {
                    if (isAudioFile(fileList[i].getName())) {
                        String str = fileList[i].getAbsolutePath();
                        Uri contentUri = Uri.parse("file://" + str);
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                        context.sendBroadcast(mediaScanIntent);
                    }
                }
            }
        }
    }

    /**
     * Returns true on the first matching suffix out of the eleven in AUDIO_EXTENSIONS and false
     * when none match.
     */
    private static boolean isAudioFile(String str) {
        for (String endsWith : AUDIO_EXTENSIONS) {
            if (str.endsWith(endsWith)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns one media store row into a stored Music. It returns null for a null or empty cursor or
     * a track under 10000 ms, returns the stored Music when one already has this _ID as its
     * MusicId, and otherwise creates the Music together with any missing Artist and Album rows.
     * Unlike scanLocalMusic it matches by MusicId rather than by path and does not skip rows with
     * an empty path.
     */
    public static Music cursorToMusic(DaoSession daoSession, Cursor cursor) {
        if (cursor == null || cursor.getCount() <= 0) {
            return null;
        }
        MusicDao musicDao = daoSession.getMusicDao();
        ArtistDao artistDao = daoSession.getArtistDao();
        AlbumDao albumDao = daoSession.getAlbumDao();

        // moveToNext moves one row forward from the cursor's current position and its result is
        // not checked; on a fresh cursor this is the first row, so callers should pass a cursor
        // that has not yet been advanced.
        cursor.moveToNext();

        final long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
        if (duration < 10000) {
            return null;
        }

        final long musicId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));

        // MusicId here is the media store _ID, the same value scanLocalMusic assigns, so tracks
        // imported by either method are found.
        Music music = musicDao.queryBuilder().where(MusicDao.Properties.MusicId.eq(musicId)).unique();
        if (music != null) {
            return music;
        }

        final String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
        final String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
        final long artist_id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));

        final String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
        final long album_id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));

        final String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
        final String display_name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
        final long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
        final long date_added = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED));
        final long date_modified = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED));

        music = new Music();
        music.setMusicId(musicId);
        music.setMusicType(Music.MusicType.LOCAL_MP3);
        music.setTitle(title);

        Artist artistTmp = artistDao.queryBuilder().where(ArtistDao.Properties.ArtistId.eq(artist_id)).unique();
        if (artistTmp == null) {
            artistTmp = new Artist();
            artistTmp.setArtist(artist);
            artistTmp.setArtistId(artist_id);
            // Plain insert is used because the lookup just above found no Artist with this id.
            artistDao.insert(artistTmp);
        }
        music.setArtistId(artistTmp.getArtistId());

        Album albumTmp = albumDao.queryBuilder().where(AlbumDao.Properties.AlbumId.eq(album_id)).unique();
        if (albumTmp == null) {
            albumTmp = new Album();
            albumTmp.setAlbum(album);
            albumTmp.setAlbumId(album_id);
            albumDao.insert(albumTmp);
        }
        music.setAlbumId(albumTmp.getAlbumId());

        music.setDuration(duration);
        music.setPath(filePath);
        music.setFileName(display_name);
        music.setFileSize(size);
        music.setDateAdded(date_added);
        music.setDateModified(date_modified);
        // Plain insert is used because the MusicId lookup above found no existing row.
        musicDao.insert(music);

        // One bus event is posted per newly inserted track, so a caller converting many rows posts
        // many events.
        EventBus.getInstance().post(new BaseEventSubscriber<>());
        return music;
    }

    /**
     * Queries the external audio collection with a fixed twelve-column projection, the caller's
     * selection and arguments, sorted by TITLE_KEY. The caller owns the returned cursor, must
     * close it and must allow for null. Every column read by scanLocalMusic and cursorToMusic has
     * to be in this projection, because getColumnIndex returns -1 for an absent column.
     */
    public static Cursor queryAudioCursor(Context context, String where, String[] selectionArgs) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ARTIST_ID,

                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,

                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.SIZE,

                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.DATE_MODIFIED
        };

        String selection = where;

        Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, MediaStore.Audio.Media.TITLE_KEY);
        return cursor;
    }


    public static Uri albumArtUri(long albumId) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    /**
     * Asks the media scanner to rescan after a file change. On KitKat and later it requests a scan
     * of the storage root path and of the given file, with an empty completion callback; on older
     * releases it broadcasts ACTION_MEDIA_MOUNTED for the storage root. deleteMusicFile calls it
     * after removing a file.
     */
    public static void notifyMediaScan(Context context, File file) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{
                            Environment.getExternalStorageDirectory().toString()}, null,
                    null);
            MediaScannerConnection
                    .scanFile(context,
                            new String[]{file.getAbsolutePath()},
                            null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                }
                            });
        } else {
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    /**
     * Removes only database state for a track; the file itself is handled by deleteMusicFile. The
     * Music row is deleted first so the reference counts below no longer include it.
     */
    public static void deleteMusic(Music music) {

        DaoSession daoSession = LibraryManager.getInstance().getSession();
        MusicDao musicDao = daoSession.getMusicDao();
        ArtistDao artistDao = daoSession.getArtistDao();
        AlbumDao albumDao = daoSession.getAlbumDao();
        PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();
        musicDao.delete(music);

        // Links to this music are removed from every playlist, not from just one.
        List<PlayMusicTable> tableList = playMusicTableDao.queryBuilder().where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())).list();
        playMusicTableDao.deleteInTx(tableList);

        //delete artist
        long count = musicDao.queryBuilder().where(MusicDao.Properties.ArtistId.eq(music.getArtistId())).count();
        // An artist is deleted only when no music refers to it any more: with two tracks by one
        // artist, deleting one leaves a count of 1 and the artist stays.
        if (count <= 0) {
            artistDao.deleteByKey(music.getArtistId());
        }

        //delete album
        count = musicDao.queryBuilder().where(MusicDao.Properties.AlbumId.eq(music.getAlbumId())).count();
        if (count <= 0) {
            albumDao.deleteByKey(music.getAlbumId());
        }

        // When LikeManager records the track as downloaded under its primary key, that record is
        // removed too.
        if (LikeManager.getInstance().isDownloaded(music.getPrimarykey())) {
            LikeManager.getInstance().removeDownload(music);
        }
    }

    /**
     * Returns true when the file was deleted or did not exist, and false only when an existing
     * file could not be deleted. LOCAL_MP3 tracks use getPath; every other type uses
     * getDownloadPath.
     */
    public static boolean deleteMusicFile(Context context, Music music) {

        boolean delete = false;

        if (music.getMusicType() == Music.MusicType.LOCAL_MP3) {

            File file = new File(music.getPath());
            if (file.exists()) {

                if (file.delete()) {
                    delete = true;
                    notifyMediaScan(context, file);
                }
            } else {
                delete = true;
            }
        } else {

            File file = new File(music.getDownloadPath());
            if (file.exists()) {
                if (file.delete()) {
                    delete = true;
                    notifyMediaScan(context, file);
                }
            } else {
                delete = true;
            }

            // The file at DownloadFileUtils.getTempPath of the download path is also removed when
            // present; the result of that delete does not affect the return value.
            File coverImage = new File(DownloadFileUtils.getTempPath(music.getDownloadPath()));
            if (coverImage.exists()) {
                coverImage.delete();
            }
        }

        return delete;
    }

    /**
     * Unlinks the track from the DOWNLOAD playlist. If no other playlist still links it, the Music
     * row is deleted and a MusicEvent posted; otherwise the row stays with its downloaded flag
     * cleared. Exactly one DOWNLOAD playlist must exist, since the unique() result is used without
     * a null check.
     */
    public static void removeFromDownloads(Music music) {

        DaoSession daoSession = LibraryManager.getInstance().getSession();
        MusicDao musicDao = daoSession.getMusicDao();
        PlayListDao playListDao = daoSession.getPlayListDao();
        PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();

        PlayList downloadPlayList = playListDao.queryBuilder().where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.DOWNLOAD.ordinal())).unique();
        List<PlayMusicTable> tableList = playMusicTableDao.queryBuilder().where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()), PlayMusicTableDao.Properties.PlayListId.eq(downloadPlayList.getPlayListId())).list();
        playMusicTableDao.deleteInTx(tableList);
        // Counted after the deletion above: a track that is also in the favorites gives a count of
        // 1, so its row is kept and only updated.
        long count = playMusicTableDao.queryBuilder().where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())).count();
        if (count <= 0) {
            musicDao.delete(music);
            EventBus.getInstance().post(new MusicEvent(music));
        } else {
            music.setDownloaded(false);
            musicDao.update(music);
        }
        refreshDownloadPlayList();
    }


    public static void refreshDownloadPlayList() {
        // Only entries marked as downloaded may supply the download playlist's picture.
        refreshPlayListPic(PlayList.PlayListType.DOWNLOAD, true);
    }

    public static void refreshRecentPlayList() {
        // Every entry of the recent playlist may supply its picture.
        refreshPlayListPic(PlayList.PlayListType.RECENT_PLAY, false);
    }

    /**
     * Sets the picture of the single playlist of the given type to the first music, in getMusics
     * order, with a non-empty cover path, or to "" when none has one. With isDownloaded true,
     * entries not marked downloaded are skipped. Cover paths are resolved with the application
     * context from AppContextHolder.
     */
    public static void refreshPlayListPic(PlayList.PlayListType type, boolean isDownloaded) {
        PlayList downloadPlaylist = LibraryManager.getInstance().getSession().getPlayListDao().queryBuilder().where(PlayListDao.Properties.PlayListType.eq(type.ordinal())).unique();
        List<Music> musicList = downloadPlaylist.getMusics();
        downloadPlaylist.setPicPath("");
        for (Music m : musicList) {
            if (isDownloaded && !m.isDownloaded()) {
                continue;
            }
            String coverPath = getMusicCoverPath(AppContextHolder.getAppContext(), m);
            if (!TextUtils.isEmpty(coverPath)) {
                downloadPlaylist.setPicPath(coverPath);
                break;
            }
        }
        // resetMusics clears the cached to-many music list so a later getMusics loads it again,
        // and update writes the new picture path.
        downloadPlaylist.resetMusics();
        downloadPlaylist.update();
    }


    // Returns three cover paths, filled from the first musics that have one and padded with empty strings.
    public static List<String> getCoverPaths(Context context, List<Music> musicList) {

        List<String> coverPaths = new ArrayList<>();

        // The list starts as three empty strings so set(index, ...) below can fill slots 0 to 2 in
        // place.
        for (int index = 0; index <= 2; index++) {
            coverPaths.add("");
        }

        if (CollectionUtils.isNullOrEmpty(musicList)) {
            return coverPaths;
        }

        int index = 0;
        for (Music m : musicList) {
            String coverPath = getMusicCoverPath(context, m);
            // Null, empty and whitespace-only paths are skipped. For covers ["", "a", " ", "b",
            // "c", "d"] the result is ["a", "b", "c"], and the loop breaks when it reaches "d"
            // with index 3.
            if (TextUtils.isEmpty(coverPath) || TextUtils.isEmpty(coverPath.trim())) {
                continue;
            }

            // This test comes after the fourth usable cover path has already been computed, so one
            // extra path lookup is done before the loop stops.
            if (index > 2) {
                break;
            }

            coverPaths.set(index, coverPath);

            index++;
        }

        return coverPaths;
    }

    /**
     * Chooses a path by music type. LOCAL_MP3 resolves the album-art URI to a file path through
     * ImageStorage and may return null. LOCAL_MP4 builds a path from the download directory and
     * returns it without checking that the file exists. Other types read getAvatarPath. Callers
     * treat null and "" alike through TextUtils.isEmpty.
     */
    public static String getMusicCoverPath(Context context, Music music) {

        String coverPath;
        if (music.getMusicType() == Music.MusicType.LOCAL_MP3) {
            coverPath = ImageStorage.getPathFromUri(context, MusicUtils.albumArtUri(music.getAlbumId()));
            if (coverPath == null) {
                coverPath = null;
            }
        } else if (music.getMusicType() == Music.MusicType.LOCAL_MP4) {
            // The file name is getSafeName of the simple title with ".mp4" added, then trimmed
            // before it is appended to the download directory.
            String fileName = FileUtils.getSafeName(music.getSimpleTitle()) + ".mp4";
            return FileUtils.getDownloadDir() + fileName.trim();
        } else {
            // The current session is attached to the entity before getAvatarPath is read.
            music.__setDaoSession(LibraryManager.getInstance().getSession());
            coverPath = music.getAvatarPath();
        }
        return coverPath;
    }

    /**
     * Gives a Music a database id. A non-null, non-negative id counts as already saved and returns
     * at once. Otherwise a stored row with the same path lends its id; failing that, the artist is
     * matched by name and the album by cover path, each created if missing, and the music is
     * inserted with a generated key. In every saving path the entity ends up attached to the
     * session.
     */
    public static void saveMusicToDb(Music music) {

        Long musicId = music.getMusicId();

        if (musicId != null && musicId >= 0) {
            return;
        }

        DaoSession daoSession = LibraryManager.getInstance().getSession();

        AlbumDao albumDao = daoSession.getAlbumDao();
        ArtistDao artistDao = daoSession.getArtistDao();
        MusicDao musicDao = daoSession.getMusicDao();

        Music preMusic = musicDao.queryBuilder().where(MusicDao.Properties.Path.eq(music.getPath())).unique();
        if (preMusic != null) {
            music.setMusicId(preMusic.getMusicId());
            music.__setDaoSession(LibraryManager.getInstance().getSession());
            return;
        }

        Album album = music.getAlbum();
        Artist artist = music.getArtist();

        String artistWhere = artist.getArtist();
        // An empty artist name is looked up as "<unknown>"; only the query uses this text, so an
        // Artist inserted below keeps its own name.
        artistWhere = TextUtils.isEmpty(artistWhere) ? "<unknown>" : artistWhere;
        Artist tmp = artistDao.queryBuilder().where(ArtistDao.Properties.Artist.eq(artistWhere)).unique();
        if (tmp == null) {
            // The id is cleared so the DAO generates a new key; the returned key is copied into
            // the artist and then into the music.
            artist.setArtistId(null);
            long id = artistDao.insert(artist);
            artist.setArtistId(id);
            music.setArtistId(artist.getArtistId());
        } else {
            music.setArtistId(tmp.getArtistId());
        }


        String coverPath = album.getCoverPath();
        coverPath = TextUtils.isEmpty(coverPath) ? "" : coverPath;
        // Albums are matched by cover path rather than by name, so every album with no cover path
        // is looked up under "" and unique() expects at most one such row.
        Album tmp_album = albumDao.queryBuilder().where(AlbumDao.Properties.CoverPath.eq(coverPath)).unique();
        if (tmp_album == null) {
            album.setAlbumId(null);
            long id = albumDao.insert(album);
            album.setAlbumId(id);
            music.setAlbumId(album.getAlbumId());
        } else {
            music.setAlbumId(tmp_album.getAlbumId());
        }
        // Same null-then-insert step as for artist and album, so the music always gets a fresh
        // key.
        music.setMusicId(null);
        long _musicId = musicDao.insert(music);
        music.setMusicId(_musicId);
        music.__setDaoSession(LibraryManager.getInstance().getSession());
    }

    /**
     * Runs on the calling thread. It follows the first online type, then its first second type,
     * and continues only when that type has exactly one playlist entry. That entry's getVideoIds
     * value is passed to queryVideos with a limit of 50, and a non-empty result is stored with
     * saveSampleVideos, the list loadRecentYoutubeMusic reads later.
     */
    public static void loadOnlineMusicSample(Context context) {
        List<OnlineMusicBean.OnlineTypeData> onlineTypeDataList = AppSettings.getOnlineTypeData();
        if (onlineTypeDataList != null && onlineTypeDataList.size() > 0) {
            OnlineMusicBean.OnlineTypeData onlineTypeData = onlineTypeDataList.get(0);
            if (onlineTypeData != null) {
                List<OnlineSecondType> onlineSecondTypeList = onlineTypeData.getSecondTypes();
                if (onlineSecondTypeList != null && onlineSecondTypeList.size() > 0) {
                    OnlineSecondType onlineSecondType = onlineSecondTypeList.get(0);
                    if (onlineSecondType != null) {
                        ArrayList<PlayListData> playListDataList = onlineSecondType.getPlayLists();
                        if (playListDataList != null && playListDataList.size() == 1) {
                            PlayListData playListData = playListDataList.get(0);
                            String playListId = playListData.getVideoIds();
                            YouTubeDataSource youTubeDataSource = new YouTubeDataSource();
                            List<YouTubeVideo> youTubeVideoList = youTubeDataSource.queryVideos(playListId, 50L);

                            if (youTubeVideoList != null && youTubeVideoList.size() > 0) {
                                AppSettings.saveSampleVideos(youTubeVideoList);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a cold Observable: nothing is deleted until it is subscribed. For each playlist it
     * deletes the playlist row, then deletes that playlist's link rows in one transaction and
     * emits null. No scheduler is set, so the work runs on the subscribing thread.
     */
    public static Observable<Void> deletePlayLists(final PlayList... pls) {

        final DaoSession session = LibraryManager.getInstance().getSession();
        final PlayListDao playListDao = session.getPlayListDao();
        final PlayMusicTableDao playMusicTableDao = session.getPlayMusicTableDao();

        return Observable.from(pls)
                .map(new Func1<PlayList, List<PlayMusicTable>>() {

                    @Override
                    public List<PlayMusicTable> call(PlayList playList) {
                        playListDao.delete(playList);
                        // The link rows are read from the entity after its own row has been
                        // deleted, then passed on to the next stage.
                        return playList.getPlayMusicTables();
                    }
                }).onBackpressureBuffer(100L)
                .map(new Func1<List<PlayMusicTable>, Void>() {
                    @Override
                    public Void call(List<PlayMusicTable> playMusicTables) {
                        playMusicTableDao.deleteInTx(playMusicTables);
                        return null;
                    }
                });
    }

    /**
     * Returns a cold Observable that, for each playlist, deletes the stored row, then calls
     * LibraryManager.removeOnlinePlayList and emits the same playlist. No scheduler is set.
     */
    public static Observable<OnlinePlayList> deleteOnlinePlayLists(final OnlinePlayList... pls) {
        return Observable.from(pls)
                .map(new Func1<OnlinePlayList, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(OnlinePlayList pl) {
                        LibraryManager.getInstance().getSession().getOnlinePlayListDao().deleteInTx(pl);
                        return pl;
                    }
                }).doOnNext(new Action1<OnlinePlayList>() {
                    @Override
                    public void call(OnlinePlayList pl) {
                        LibraryManager.getInstance().removeOnlinePlayList(pl);
                    }
                });
    }


    /**
     * Loads every LOCAL_MP3 or downloaded Music on the io thread, sets each entity's playListId
     * when the id is non-null, and delivers the list on the main thread. The tagging changes the
     * entity objects themselves.
     */
    public static Observable<List<Music>> loadPlayListMusic(final String playListId) {
        return LibraryManager.getInstance().getSession().getMusicDao().queryBuilder()
                .whereOr(MusicDao.Properties.MusicType.eq(Music.MusicType.LOCAL_MP3.ordinal()), MusicDao.Properties.Downloaded.eq(true)).rx().list()
                .map(new Func1<List<Music>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Music> musicList) {
                        if (playListId != null && musicList != null && musicList.size() > 0) {
                            for (Music m : musicList) {
                                m.playListId = playListId;
                            }
                        }
                        return musicList;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs the same query, tagging and schedulers as loadPlayListMusic.
     */
    public static Observable<List<Music>> loadPlayListMusicCopy(final String playListId) {
        return LibraryManager.getInstance().getSession().getMusicDao().queryBuilder()
                .whereOr(MusicDao.Properties.MusicType.eq(Music.MusicType.LOCAL_MP3.ordinal()), MusicDao.Properties.Downloaded.eq(true)).rx().list()
                .map(new Func1<List<Music>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Music> musicList) {
                        if (playListId != null && musicList != null && musicList.size() > 0) {
                            for (Music m : musicList) {
                                m.playListId = playListId;
                            }
                        }
                        return musicList;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Toggles membership in the FAVORITE playlist. On the io thread an existing link is deleted
     * and the music removed from LibraryManager, giving false; with no link, a new one stamped
     * with the current time is inserted, the addition recorded in PlayerPreferences and the music
     * added to LibraryManager, giving true. On the main thread a toast shows the result and the
     * notification is refreshed on another thread.
     */
    public static void toggleFavorite(Music music) {
        if (music == null) {
            return;
        }

        Observable.just(music)
                .map(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        LibraryManager libraryManager = LibraryManager.getInstance();
                        // The lookups use the session from getCleanSession(false), not
                        // getSession().
                        DaoSession daoSession = libraryManager.getCleanSession(false);
                        PlayListDao playListDao = daoSession.getPlayListDao();
                        PlayList favoritePlayList = playListDao.queryBuilder().where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.FAVORITE.ordinal())).unique();

                        PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();

                        PlayMusicTable playMusicTable = playMusicTableDao.queryBuilder().where(
                                PlayMusicTableDao.Properties.PlayListId.eq(favoritePlayList.getPlayListId()),
                                PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())).unique();

                        boolean favorite = true;
                        if (playMusicTable != null) {
                            playMusicTableDao.delete(playMusicTable);
                            LibraryManager.getInstance().removeMusic(music);
                            favorite = false;
                        } else {
                            List<PlayMusicTable> playMusicTables = favoritePlayList.getPlayMusicTables();
                            // The null id lets the DAO generate a key; the row links the favorite
                            // playlist id to the music id and is stamped with the current time.
                            PlayMusicTable tmp = new PlayMusicTable(null, favoritePlayList.getPlayListId(), 0, System.currentTimeMillis(), music.getMusicId(), 0, 0);
                            // contains relies on PlayMusicTable equality with the new row; when it
                            // finds a match nothing is inserted, yet favorite stays true and the
                            // favorite toast still shows.
                            if (playMusicTables == null || !playMusicTables.contains(tmp)) {
                                playMusicTableDao.insert(tmp);
                                PlayerPreferences.recordFavoriteAdded();
                                LibraryManager.getInstance().addMusic(music);
                            }
                        }
                        return favorite;
                    }

                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseEventSubscriber<Boolean>("MUSIC_FAVORITE_EVENT") {
                    @Override
                    public void onNext(Boolean favorite) {
                        super.onNext(favorite);
                        // Runs after super.onNext. true shows the favorite string, false the
                        // unfavorite string.
                        Toast.makeText(LiteMusicApplication.getContext(), favorite ? R.string.play_music_favorite_lite : R.string.play_music_unfavorite_lite, Toast.LENGTH_SHORT).show();
                        ThreadUtils.runAsync(new Runnable() {
                            @Override
                            public void run() {
                                NotificationHelper.getInstance().refresh();
                            }
                        });
                    }
                });
    }

    /**
     * Does nothing unless AppSettings says a scan is due. It runs scanLocalMusic without a rescan
     * on the io thread, marks the scan done, and on completion asks LikeManager to load downloads.
     */
    public static void scanAndSyncLocalMusic(final Context context) {

        if (!AppSettings.shouldScanLocalMusic()) {
            return;
        }

        // Emits the scan result once, then completes; if scanLocalMusic throws, the error goes to
        // the subscriber and the map below never runs.
        Observable.create(new Observable.OnSubscribe<List<Music>>() {
            @Override
            public void call(Subscriber<? super List<Music>> subscriber) {
                List<Music> musicList = MusicUtils.scanLocalMusic(context, false);
                subscriber.onNext(musicList);
                subscriber.onCompleted();
            }
        }).map(new Func1<List<Music>, List<Music>>() {
            @Override
            public List<Music> call(List<Music> musicList) {
                // The scanned flag is set only after a scan returns, so a scan that throws leaves
                // the flag unset and the next call tries again.
                AppSettings.markLocalMusicScanned();
                return musicList;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BusinessSubscriber<List<Music>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        LikeManager.getInstance().loadDownloaded();
                    }
                });

    }

    /**
     * Removes one track from one playlist in three steps: on io, delete its link rows for this
     * playlist and, for SOUND_CLOUD or YOUTUBE tracks, drop cached data and the row when no link
     * remains; then rebuild the playlist picture if it came from this track; then on the main
     * thread remove it from LibraryManager when present and refresh the notification.
     */
    public static void removeMusicFromPlayList(final PlayList playList, Music music, final Context context) {
        DaoSession daoSession = LibraryManager.getInstance().getSession();
        final PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();
        final MusicDao musicDao = daoSession.getMusicDao();

        Observable.just(music)
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        List<PlayMusicTable> playMusicTables = playMusicTableDao.queryBuilder()
                                .where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()),
                                        PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())).list();
                        playMusicTableDao.deleteInTx(playMusicTables);

                        // Only SOUND_CLOUD and YOUTUBE rows are deleted here; local tracks keep
                        // their Music row when unlinked.
                        if (music.getMusicType() == Music.MusicType.SOUND_CLOUD || music.getMusicType() == Music.MusicType.YOUTUBE) {
                            long count = playMusicTableDao.queryBuilder().where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())).count();
                            if (count <= 0) {
                                music.deleteCached(context);
                                musicDao.delete(music);
                            } else {
                                // Both branches set the need-cache flag to whatever needCached()
                                // returns, and update() then writes the entity.
                                if (music.needCached()) {
                                    music.setNeedCache(true);
                                } else {
                                    music.setNeedCache(false);
                                }
                                music.update();
                            }
                        }
                        return music;
                    }
                }).map(new Func1<Music, Music>() {
            @Override
            public Music call(Music music) {
                String coverPath = getMusicCoverPath(context, music);
                // TextUtils.equals is also true when both values are null. The playlist is
                // reloaded, its picture cleared, and the first remaining music with a non-empty
                // cover becomes the picture; if none has one, "" is saved.
                if (TextUtils.equals(playList.getPicPath(), coverPath)) {
                    playList.refresh();
                    playList.setPicPath("");
                    List<Music> musicList = playList.getMusics();
                    if (musicList != null && musicList.size() > 0) {
                        for (Music m : musicList) {
                            coverPath = getMusicCoverPath(context, m);
                            if (TextUtils.isEmpty(coverPath)) {
                                continue;
                            }
                            playList.setPicPath(coverPath);
                            playList.resetMusics();
                            break;
                        }
                    }
                    playList.update();
                }
                return music;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Music>() {
                    @Override
                    public void call(Music music) {
                        // Runs on the main thread after the io work; only music that
                        // LibraryManager still holds triggers the removal and a notification
                        // refresh.
                        if (LibraryManager.getInstance().containsMusic(music)) {
                            LibraryManager.getInstance().removeMusic(music);
                            ThreadUtils.runAsync(new Runnable() {
                                @Override
                                public void run() {
                                    NotificationHelper.getInstance().refresh();
                                }
                            });
                        }
                    }
                })
                .subscribe(new BaseEventSubscriber<Music>());

    }

    /**
     * Builds a list from the stored sample videos: each is saved as Music through
     * MusicEntitySaver, only playable ones are kept, and the first is flagged isSelected when the
     * newest RECENT_PLAY link points at its music id. With no stored samples the Observable emits
     * a single null list at once, without schedulers.
     */
    public static Observable<List<Music>> loadRecentYoutubeMusic() {
        ArrayList<YouTubeVideo> recentVideo = AppSettings.getSampleVideos();
        if (recentVideo != null && recentVideo.size() > 0) {
            return Observable.<ArrayList<YouTubeVideo>>just(recentVideo).map(new Func1<ArrayList<YouTubeVideo>, List<Music>>() {
                @Override
                public List<Music> call(ArrayList<YouTubeVideo> youTubeVideos) {
                    return MusicEntitySaver.create().saveAll(youTubeVideos, true);
                }
            }).map(new Func1<List<Music>, List<Music>>() {
                @Override
                public List<Music> call(List<Music> musicEntities) {
                    DaoSession daoSession = LibraryManager.getInstance().getSession();
                    PlayList recent = daoSession.getPlayListDao().queryBuilder().where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.RECENT_PLAY.ordinal())).unique();
                    PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();
                    // limit(1) with a descending order on creation time leaves only the newest
                    // link of the recent playlist.
                    List<PlayMusicTable> playMusicTables = playMusicTableDao.queryBuilder().limit(1).where(PlayMusicTableDao.Properties.PlayListId.eq(recent.getPlayListId()))
                            .orderDesc(PlayMusicTableDao.Properties.PlayMusicCreateTime).list();

                    List<Music> resultList = new ArrayList<>();
                    if (musicEntities != null && musicEntities.size() > 0) {
                        for (Music music : musicEntities) {
                            if (MusicUtils.isPlayable(music)) {
                                resultList.add(music);
                            }
                        }

                        if (playMusicTables != null && playMusicTables.size() > 0) {
                            PlayMusicTable playMusicTable = playMusicTables.get(0);
                            if (resultList.size() > 0) {
                                Music musicEntity = resultList.get(0);
                                // Only the first result is compared: with a newest link to music
                                // 17 and 17 first in the list it is marked, but if 17 is second
                                // nothing is marked.
                                if (playMusicTable != null && playMusicTable.getMusicId() == musicEntity.getMusicId().longValue()) {
                                    musicEntity.isSelected = true;
                                }
                            }
                        }
                    }
                    return resultList;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        return Observable.<List<Music>>just((List<Music>) null);
    }

    /**
     * Any non-null entity that is not YOUTUBE is playable. A YOUTUBE entity, or a null argument,
     * is playable only when isExternalPlayback is false.
     */
    public static boolean isPlayable(MusicEntity musicEntity) {
        if (musicEntity != null && musicEntity.getMusicType() != Music.MusicType.YOUTUBE) {
            return true;
        } else {
            return !isExternalPlayback();
        }
    }


    public static boolean isExternalPlayback() {
        // True only when both in-app player settings are off; "USE_IN_APP_PLAYER" defaults to
        // false when absent, and turning on either setting makes this false.
        return !AppSettings.getBoolean("USE_IN_APP_PLAYER", false) && !PlayerPreferences.isInAppPlayerEnabled();
    }

    /**
     * Batch form of removeMusicFromPlayList. On io, for each track it deletes this playlist's
     * links, collects their cloud ids for non-local tracks, applies the same cache-or-delete rule,
     * notes whether the track supplied the picture, drops favorites from LibraryManager and clears
     * any LikeManager download record. A second stage rebuilds the picture only when some removed
     * track supplied it.
     */
    public static void removeMusicsFromPlayList(final PlayList playList, final List<Music> musicList, final Context context) {
        DaoSession daoSession = LibraryManager.getInstance().getSession();
        final PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();
        final MusicDao musicDao = daoSession.getMusicDao();

        Observable.<List<Music>>just(musicList).map(new Func1<List<Music>, Boolean>() {
            @Override
            public Boolean call(List<Music> musicList) {
                List<Long> cloudIds = new ArrayList<>();
                boolean isPicChanged = false;
                for (Music music : musicList) {
                    List<PlayMusicTable> playMusicTables = playMusicTableDao.queryBuilder()
                            .where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()),
                                    PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())).list();

                    playMusicTableDao.deleteInTx(playMusicTables);

                    if (music.getMusicType() != Music.MusicType.LOCAL_MP3) {
                        // Both branches add one cloud id per deleted link, so the list grows by
                        // the number of links removed for this track.
                        if (playMusicTables.size() == 1) {
                            cloudIds.add(playMusicTables.get(0).getCloudMusicId());
                        } else {
                            for (int i = 0; i < playMusicTables.size(); i++) {
                                cloudIds.add(playMusicTables.get(i).getCloudMusicId());
                            }
                        }
                    }

                    if (music.getMusicType() == Music.MusicType.SOUND_CLOUD || music.getMusicType() == Music.MusicType.YOUTUBE) {
                        long count = playMusicTableDao.queryBuilder().where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())).count();
                        if (count <= 0) {
                            music.deleteCached(context);
                            musicDao.delete(music);
                        } else {
                            if (music.needCached()) {
                                music.setNeedCache(true);
                            } else {
                                music.setNeedCache(false);
                            }
                            music.update();
                        }
                    }

                    String coverPath = MusicUtils.getMusicCoverPath(context, music);
                    // isPicChanged turns true when any removed track's cover equals the current
                    // picture and stays true for the rest of the loop.
                    if (TextUtils.equals(playList.getPicPath(), coverPath)) {
                        isPicChanged = true;
                    }
                    if (playList.getPlayListType() == PlayList.PlayListType.FAVORITE) {
                        if (LibraryManager.getInstance().containsMusic(music)) {
                            LibraryManager.getInstance().removeMusic(music);
                            // A notification refresh is queued once for each removed favorite that
                            // LibraryManager still held.
                            ThreadUtils.runAsync(new Runnable() {
                                @Override
                                public void run() {
                                    NotificationHelper.getInstance().refresh();
                                }
                            });
                        }
                    }
                    if (LikeManager.getInstance().isDownloaded(music.getPrimarykey())) {
                        LikeManager.getInstance().removeDownload(music);
                    }
                }

                if (cloudIds.size() > 0) {
                    long[] ids = new long[cloudIds.size()];
                    for (int i = 0; i < ids.length; i++) {
                        ids[i] = cloudIds.get(i);
                    }
                }

                return isPicChanged;
            }

        }).map(new Func1<Boolean, Void>() {
            @Override
            public Void call(Boolean isPicChanged) {
                // When no removed track supplied the picture, the playlist is not reloaded or
                // written; the stage returns null because the stream carries no value.
                if (!isPicChanged) {
                    return null;
                }

                // Reloads the playlist, clears its picture and sets the first non-empty cover
                // among the remaining music, saving "" when none has one.
                playList.refresh();
                playList.setPicPath("");
                List<Music> musicList = playList.getMusics();
                if (musicList != null && musicList.size() > 0) {
                    for (Music m : musicList) {
                        String coverPath = getMusicCoverPath(context, m);
                        if (TextUtils.isEmpty(coverPath)) {
                            continue;
                        }
                        playList.setPicPath(coverPath);
                        playList.resetMusics();
                        break;
                    }
                }
                playList.update();
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseEventSubscriber<Void>("DELETE_MUSIC_EVENT"));
    }

}
