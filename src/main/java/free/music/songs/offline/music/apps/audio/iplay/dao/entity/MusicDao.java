package free.music.songs.offline.music.apps.audio.iplay.dao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.free.music.lite.business.video.StreamMetaData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * greenDAO access object for Music rows, keyed by the Long "_id" column. MUSIC_TYPE holds the
 * MusicType ordinal and STREAM_META_DATA the stream metadata as JSON.
 */
public class MusicDao extends AbstractDao<Music, Long> {

    public static final String TABLENAME = "MUSIC";

    public static class Properties {
        public final static Property MusicId = new Property(0, Long.class, "musicId", true, "_id");
        public final static Property MusicType = new Property(1, Integer.class, "musicType", false, "MUSIC_TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        public final static Property FileName = new Property(4, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileSize = new Property(5, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property Duration = new Property(6, long.class, "duration", false, "DURATION");
        public final static Property DateAdded = new Property(7, long.class, "dateAdded", false, "DATE_ADDED");
        public final static Property DateModified = new Property(8, long.class, "dateModified", false, "DATE_MODIFIED");
        public final static Property ArtistId = new Property(9, long.class, "artistId", false, "ARTIST_ID");
        public final static Property AlbumId = new Property(10, long.class, "albumId", false, "ALBUM_ID");
        public final static Property Downloaded = new Property(11, boolean.class, "downloaded", false, "DOWNLOADED");
        public final static Property DownloadId = new Property(12, int.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property NeedCache = new Property(13, boolean.class, "needCache", false, "NEED_CACHE");
        public final static Property StreamMetaData = new Property(14, String.class, "streamMetaData", false, "STREAM_META_DATA");
    }

    private DaoSession daoSession;

    private final Music.MusicTypeConverter musicTypeConverter = new Music.MusicTypeConverter();
    private final Music.StreamMetaDataConverter streamMetaDataConverter = new Music.StreamMetaDataConverter();
    private Query<Music> artist_MusicListQuery;
    private Query<Music> playList_MusicsQuery;

    public MusicDao(DaoConfig config) {
        super(config);
    }
    
    public MusicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: musicId
                "\"MUSIC_TYPE\" INTEGER," + // 1: musicType
                "\"TITLE\" TEXT," + // 2: title
                "\"PATH\" TEXT," + // 3: path
                "\"FILE_NAME\" TEXT," + // 4: fileName
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 5: fileSize
                "\"DURATION\" INTEGER NOT NULL ," + // 6: duration
                "\"DATE_ADDED\" INTEGER NOT NULL ," + // 7: dateAdded
                "\"DATE_MODIFIED\" INTEGER NOT NULL ," + // 8: dateModified
                "\"ARTIST_ID\" INTEGER NOT NULL ," + // 9: artistId
                "\"ALBUM_ID\" INTEGER NOT NULL ," + // 10: albumId
                "\"DOWNLOADED\" INTEGER NOT NULL ," + // 11: downloaded
                "\"DOWNLOAD_ID\" INTEGER NOT NULL ," + // 12: downloadId
                "\"NEED_CACHE\" INTEGER NOT NULL ," + // 13: needCache
                "\"STREAM_META_DATA\" TEXT);"); // 14: streamMetaData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Music entity) {
        stmt.clearBindings();
 
        Long musicId = entity.getMusicId();
        if (musicId != null) {
            stmt.bindLong(1, musicId);
        }
 
        Music.MusicType musicType = entity.getMusicType();
        if (musicType != null) {
            stmt.bindLong(2, musicTypeConverter.convertToDatabaseValue(musicType));
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
        stmt.bindLong(6, entity.getFileSize());
        stmt.bindLong(7, entity.getDuration());
        stmt.bindLong(8, entity.getDateAdded());
        stmt.bindLong(9, entity.getDateModified());
        stmt.bindLong(10, entity.getArtistId());
        stmt.bindLong(11, entity.getAlbumId());
        stmt.bindLong(12, entity.getDownloaded() ? 1L: 0L);
        stmt.bindLong(13, entity.getDownloadId());
        stmt.bindLong(14, entity.getNeedCache() ? 1L: 0L);
 
        StreamMetaData streamMetaData = entity.getStreamMetaData();
        if (streamMetaData != null) {
            stmt.bindString(15, streamMetaDataConverter.convertToDatabaseValue(streamMetaData));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Music entity) {
        stmt.clearBindings();
 
        Long musicId = entity.getMusicId();
        if (musicId != null) {
            stmt.bindLong(1, musicId);
        }
 
        Music.MusicType musicType = entity.getMusicType();
        if (musicType != null) {
            stmt.bindLong(2, musicTypeConverter.convertToDatabaseValue(musicType));
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
        stmt.bindLong(6, entity.getFileSize());
        stmt.bindLong(7, entity.getDuration());
        stmt.bindLong(8, entity.getDateAdded());
        stmt.bindLong(9, entity.getDateModified());
        stmt.bindLong(10, entity.getArtistId());
        stmt.bindLong(11, entity.getAlbumId());
        stmt.bindLong(12, entity.getDownloaded() ? 1L: 0L);
        stmt.bindLong(13, entity.getDownloadId());
        stmt.bindLong(14, entity.getNeedCache() ? 1L: 0L);
 
        StreamMetaData streamMetaData = entity.getStreamMetaData();
        if (streamMetaData != null) {
            stmt.bindString(15, streamMetaDataConverter.convertToDatabaseValue(streamMetaData));
        }
    }

    @Override
    protected final void attachEntity(Music entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Music readEntity(Cursor cursor, int offset) {
        Music entity = new Music( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // musicId
            cursor.isNull(offset + 1) ? null : musicTypeConverter.convertToEntityProperty(cursor.getInt(offset + 1)), // musicType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileName
            cursor.getLong(offset + 5), // fileSize
            cursor.getLong(offset + 6), // duration
            cursor.getLong(offset + 7), // dateAdded
            cursor.getLong(offset + 8), // dateModified
            cursor.getLong(offset + 9), // artistId
            cursor.getLong(offset + 10), // albumId
            cursor.getShort(offset + 11) != 0, // downloaded
            cursor.getInt(offset + 12), // downloadId
            cursor.getShort(offset + 13) != 0, // needCache
            cursor.isNull(offset + 14) ? null : streamMetaDataConverter.convertToEntityProperty(cursor.getString(offset + 14)) // streamMetaData
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Music entity, int offset) {
        entity.setMusicId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMusicType(cursor.isNull(offset + 1) ? null : musicTypeConverter.convertToEntityProperty(cursor.getInt(offset + 1)));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileSize(cursor.getLong(offset + 5));
        entity.setDuration(cursor.getLong(offset + 6));
        entity.setDateAdded(cursor.getLong(offset + 7));
        entity.setDateModified(cursor.getLong(offset + 8));
        entity.setArtistId(cursor.getLong(offset + 9));
        entity.setAlbumId(cursor.getLong(offset + 10));
        entity.setDownloaded(cursor.getShort(offset + 11) != 0);
        entity.setDownloadId(cursor.getInt(offset + 12));
        entity.setNeedCache(cursor.getShort(offset + 13) != 0);
        entity.setStreamMetaData(cursor.isNull(offset + 14) ? null : streamMetaDataConverter.convertToEntityProperty(cursor.getString(offset + 14)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Music entity, long rowId) {
        entity.setMusicId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Music entity) {
        if(entity != null) {
            return entity.getMusicId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Music entity) {
        return entity.getMusicId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "musicList" to-many relationship of Artist. */
    public List<Music> _queryArtist_MusicList(Long artistId) {
        synchronized (this) {
            if (artist_MusicListQuery == null) {
                QueryBuilder<Music> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ArtistId.eq(null));
                artist_MusicListQuery = queryBuilder.build();
            }
        }
        Query<Music> query = artist_MusicListQuery.forCurrentThread();
        query.setParameter(0, artistId);
        return query.list();
    }

    /**
     * Internal query to resolve the "musics" to-many relationship of PlayList, through
     * PLAY_MUSIC_TABLE in the list's order (PLAY_MUSIC_ORDER ascending, newest link first).
     */
    public List<Music> _queryPlayList_Musics(Long playListId) {
        synchronized (this) {
            if (playList_MusicsQuery == null) {
                QueryBuilder<Music> queryBuilder = queryBuilder();
                queryBuilder.join(PlayMusicTable.class, PlayMusicTableDao.Properties.MusicId)
                    .where(PlayMusicTableDao.Properties.PlayListId.eq(playListId));
                queryBuilder.orderRaw("J1.\"PLAY_MUSIC_ORDER\" ASC,J1.\"_id\" DESC");
                playList_MusicsQuery = queryBuilder.build();
            }
        }
        Query<Music> query = playList_MusicsQuery.forCurrentThread();
        query.setParameter(0, playListId);
        return query.list();
    }

}
