package free.music.songs.offline.music.apps.audio.iplay.dao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access object for Album rows, keyed by the Long "_id" column.
 */
public class AlbumDao extends AbstractDao<Album, Long> {

    public static final String TABLENAME = "ALBUM";

    public static class Properties {
        public final static Property AlbumId = new Property(0, Long.class, "albumId", true, "_id");
        public final static Property Album = new Property(1, String.class, "album", false, "ALBUM");
        public final static Property CoverPath = new Property(2, String.class, "coverPath", false, "COVER_PATH");
    }

    public AlbumDao(DaoConfig config) {
        super(config);
    }

    public AlbumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALBUM\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: albumId
                "\"ALBUM\" TEXT," + // 1: album
                "\"COVER_PATH\" TEXT);"); // 2: coverPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALBUM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Album entity) {
        stmt.clearBindings();
 
        Long albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindLong(1, albumId);
        }
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(2, album);
        }
 
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(3, coverPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Album entity) {
        stmt.clearBindings();
 
        Long albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindLong(1, albumId);
        }
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(2, album);
        }
 
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(3, coverPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Album readEntity(Cursor cursor, int offset) {
        Album entity = new Album( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // albumId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // album
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // coverPath
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Album entity, int offset) {
        entity.setAlbumId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlbum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCoverPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Album entity, long rowId) {
        entity.setAlbumId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Album entity) {
        if(entity != null) {
            return entity.getAlbumId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Album entity) {
        return entity.getAlbumId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
