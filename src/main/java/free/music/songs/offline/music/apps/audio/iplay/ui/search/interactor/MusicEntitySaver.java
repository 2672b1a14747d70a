/*
 * Finds or builds the Music row for a playable entity. A downloaded YouTube video is first matched
 * by its local file path, repointed at its video id and linked into the download playlist;
 * otherwise rows are matched by the entity's path and surplus duplicates are deleted. With no
 * match a new Music is built whose artist and album are looked up or inserted when persist is
 * true, or attached as unsaved objects with id -1 when it is false. A full-storage error makes
 * save return null, and saveAll drops ad entries and null results.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor;

import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;
import android.util.Log;

import com.file.downloader.util.DownloadPathUtils;

import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Album;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.AlbumDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Artist;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.ArtistDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.DaoSession;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.MusicDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTable;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTableDao;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.like.download.DownloadUtils;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideoAd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MusicEntitySaver implements IMusicEntitySaver<MusicEntity> {
    private MusicDao musicDao;
    private ArtistDao artistDao;
    private AlbumDao albumDao;

    private MusicEntitySaver() {
        // The three DAOs come from getCleanSession(true), while addToDownloadList and unsaved
        // songs use getSession().
        DaoSession daoSession = LibraryManager.getInstance().getCleanSession(true);
        musicDao = daoSession.getMusicDao();
        artistDao = daoSession.getArtistDao();
        albumDao = daoSession.getAlbumDao();
    }

    public static IMusicEntitySaver create() {
        return new MusicEntitySaver();
    }

    @Override
    public Music save(MusicEntity entity, boolean persist) {
        try {
            Music music = null;
            // Only a YouTubeVideo that DownloadUtils reports as downloaded takes this route; every
            // other entity goes straight to the path lookup.
            if (entity instanceof YouTubeVideo && DownloadUtils.isDownloaded(entity)) {
                YouTubeVideo video = (YouTubeVideo) entity;
                music = musicDao.queryBuilder().where(MusicDao.Properties.Path.eq(video.getLocalPath())).unique();
                if (music != null) {
                    // The row found by its local file is turned into a YouTube entry addressed by
                    // video id.
                    music.setPath(video.getVideoId());
                    music.setMusicType(Music.MusicType.YOUTUBE);
                    if (!TextUtils.isEmpty(entity.getCoverPath())) {
                        Album album = music.getAlbum();
                        // An album row is inserted only when the song has none; insert returns the
                        // new row id, which is copied to both album and song.
                        if (album == null) {
                            album = new Album();
                            album.setAlbum("unknown");
                            album.setAlbumId(albumDao.insert(album));
                            music.setAlbumId(album.getAlbumId());
                        }
                        album.setCoverPath(entity.getCoverPath());
                        albumDao.update(album);
                    }
                    musicDao.update(music);
                    // Runs after the update, so the link uses the song's existing id.
                    addToDownloadList(music);
                }
            }

            // Also reached by a downloaded video whose local file matched no row. If three rows
            // share the path, the first is kept and the other two are deleted in one transaction.
            if (music == null) {
                List<Music> musics = musicDao.queryBuilder().where(MusicDao.Properties.Path.eq(entity.getPath())).list();
                if (musics != null) {
                    int size = musics.size();
                    if (size > 0) {
                        music = musics.get(0);
                        if (size > 1) {
                            musics.remove(0);
                            musicDao.deleteInTx(musics);
                        }
                    }
                }
            }

            // An existing row is returned unchanged, so the entity's title, artist and album are
            // ignored and persist has no effect.
            if (music != null) {
                return music;
            }

            music = new Music();
            music.setMusicType(entity.getMusicType());
            if (entity instanceof YouTubeVideo) {
                music.setTitle(((YouTubeVideo) entity).getSimpleTitle());
            } else {
                music.setTitle(entity.getShowTitle());
            }
            music.setDuration(entity.getDuration());
            music.setPath(entity.getPath());

            String artistStr = entity.getArtistName();
            if (TextUtils.isEmpty(artistStr)) {
                // Every song without an artist name shares this one name, and so one artist row
                // when persisting.
                artistStr = "<unknown>";
            }
            if (persist) {
                Artist artist = null;
                // Artists are matched by exact name; the first match is kept and any further
                // matches are deleted.
                List<Artist> artists = artistDao.queryBuilder().where(ArtistDao.Properties.Artist.eq(artistStr)).list();
                if (artists != null && artists.size() > 0) {
                    artist = artists.get(0);
                    artists.remove(0);
                    if (artists.size() > 0) {
                        artistDao.deleteInTx(artists);
                    }
                }
                if (artist == null) {
                    artist = new Artist();
                    artist.setAvatarPath(entity.getAvatarPath());
                    artist.setArtist(artistStr);
                    artist.setArtistId(artistDao.insert(artist));
                    music.setArtistId(artist.getArtistId());
                } else {
                    music.setArtistId(artist.getArtistId());
                }
            } else {
                // Unsaved artists and albums use id -1 and are attached as objects rather than
                // linked by id.
                Artist artist = new Artist();
                artist.setAvatarPath(entity.getAvatarPath());
                artist.setArtist(artistStr);
                artist.setArtistId(-1L);
                music.setArtist(artist);
            }

            String albumPath = entity.getCoverPath();
            if (TextUtils.isEmpty(albumPath)) {
                // Albums are keyed by cover path, so all songs without a cover share one album row
                // keyed by that blank path.
                albumPath = "";
            }
            if (persist) {
                Album album = null;
                // Same keep-first, delete-rest rule as for artists, here on cover path.
                List<Album> albums = albumDao.queryBuilder().where(AlbumDao.Properties.CoverPath.eq(albumPath)).list();
                if (albums != null && albums.size() > 0) {
                    album = albums.get(0);
                    albums.remove(0);
                    if (albums.size() > 0) {
                        albumDao.deleteInTx(albums);
                    }
                }
                if (album == null) {
                    album = new Album();
                    album.setCoverPath(albumPath);
                    album.setAlbum("unknown");
                    album.setAlbumId(albumDao.insert(album));
                    music.setAlbumId(album.getAlbumId());
                } else {
                    music.setAlbumId(album.getAlbumId());
                }
            } else {
                Album album = new Album();
                album.setCoverPath(albumPath);
                album.setAlbum("unknown");
                album.setAlbumId(-1L);
                music.setAlbum(album);
            }

            if (persist) {
                // insert returns the generated row id, which becomes the song's id.
                music.setMusicId(musicDao.insert(music));
            } else {
                // Transient negative id derived from the path
                music.setMusicId(Long.valueOf(-Math.abs(DownloadPathUtils.formatPath(music.getPath()).hashCode())));
                // The unsaved song is given the shared session by hand.
                music.__setDaoSession(LibraryManager.getInstance().getSession());
            }
            return music;
        } catch (SQLiteFullException e) {
            Log.e("MusicEntitySaver", "save failed, storage full", e);
        }
        return null;
    }

    /**
     * Links the song into the playlist stored with the DOWNLOAD type, matched by the enum ordinal,
     * so reordering PlayListType would change which row matches.
     */
    private void addToDownloadList(Music music) {
        DaoSession session = LibraryManager.getInstance().getSession();
        PlayList downloadList = session.getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.DOWNLOAD.ordinal())).unique();
        if (downloadList == null) {
            return;
        }
        PlayMusicTable relation = session.getPlayMusicTableDao().queryBuilder()
                .where(PlayMusicTableDao.Properties.PlayListId.eq(downloadList.getPlayListId()),
                        PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                .unique();
        // An existing link stops here, so calling this twice for one song still leaves one row.
        if (relation != null) {
            return;
        }
        // The row holds the two ids, the current time and zeros for the other fields.
        PlayMusicTable musicTable = new PlayMusicTable(null, downloadList.getPlayListId().longValue(), 0L, System.currentTimeMillis(), music.getMusicId().longValue(), 0L, 0L);
        session.getPlayMusicTableDao().insert(musicTable);
    }

    @Override
    public List<Music> saveAll(Collection<MusicEntity> musicEntities, boolean persist) {
        // Always returns a list, empty for null or empty input; ad entries and failed saves are
        // left out, so the result can be shorter than the input.
        ArrayList<Music> musics = new ArrayList<>();
        if (musicEntities != null && musicEntities.size() > 0) {
            for (MusicEntity entity : musicEntities) {
                if (entity instanceof YouTubeVideoAd) {
                    continue;
                }
                Music music = save(entity, persist);
                if (music != null) {
                    musics.add(music);
                }
            }
        }
        return musics;
    }
}
