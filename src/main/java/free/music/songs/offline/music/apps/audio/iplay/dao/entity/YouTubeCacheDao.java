/*
 * Maps YouTubeCache entities to the four-column YOU_TUBE_CACHE table through greenDAO's
 * AbstractDao. bindValues writes an entity's fields into an insert or update statement by
 * parameter position, and the two readEntity methods and readKey read them back from a cursor
 * starting at a given offset. updateKeyAfterInsert then copies the database-generated row id back
 * into the entity. Column order must agree everywhere: in Properties, in the CREATE TABLE text, in
 * the bind indices (1-based) and in the cursor offsets (0-based).
 */
package free.music.songs.offline.music.apps.audio.iplay.dao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class YouTubeCacheDao extends AbstractDao<YouTubeCache, Long> {

    public static final String TABLENAME = "YOU_TUBE_CACHE";

    /**
     * Each Property's first argument is its column position, matching the cursor offsets below.
     * Only Id is flagged as the primary key, and it maps to the "_id" column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PlaylistID = new Property(1, String.class, "playlistID", false, "PLAYLIST_ID");
        public final static Property CacheTime = new Property(2, long.class, "cacheTime", false, "CACHE_TIME");
        public final static Property CacheData = new Property(3, String.class, "cacheData", false, "CACHE_DATA");
    }

    public YouTubeCacheDao(DaoConfig config) {
        super(config);
    }

    public YouTubeCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing ifNotExists as true makes creation a no-op when the table already exists,
        // instead of failing the statement.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"YOU_TUBE_CACHE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PLAYLIST_ID\" TEXT," + // 1: playlistID
                "\"CACHE_TIME\" INTEGER NOT NULL ," + // 2: cacheTime
                "\"CACHE_DATA\" TEXT);"); // 3: cacheData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YOU_TUBE_CACHE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, YouTubeCache entity) {
        // Fields that are null are skipped rather than bound, so clearing first leaves those
        // parameters as NULL instead of values left over from a previously bound entity. A null id
        // therefore inserts NULL into _id, and AUTOINCREMENT assigns a fresh key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String playlistID = entity.getPlaylistID();
        if (playlistID != null) {
            stmt.bindString(2, playlistID);
        }
        // cacheTime is a primitive long, so it is always bound; this matches the NOT NULL
        // constraint on CACHE_TIME.
        stmt.bindLong(3, entity.getCacheTime());
 
        String cacheData = entity.getCacheData();
        if (cacheData != null) {
            stmt.bindString(4, cacheData);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YouTubeCache entity) {
        // Same binding as the DatabaseStatement overload for the platform statement type; any
        // column change must be made in both methods.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String playlistID = entity.getPlaylistID();
        if (playlistID != null) {
            stmt.bindString(2, playlistID);
        }
        stmt.bindLong(3, entity.getCacheTime());
 
        String cacheData = entity.getCacheData();
        if (cacheData != null) {
            stmt.bindString(4, cacheData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin. For example, with offset
        // 0 the key comes from column 0 (_id), and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YouTubeCache readEntity(Cursor cursor, int offset) {
        YouTubeCache entity = new YouTubeCache(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // playlistID
            cursor.getLong(offset + 2), // cacheTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // cacheData
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YouTubeCache entity, int offset) {
        // Overwrites all four fields of an existing instance in place, using the same offsets as
        // the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlaylistID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCacheTime(cursor.getLong(offset + 2));
        entity.setCacheData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(YouTubeCache entity, long rowId) {
        // The row id returned by the insert becomes the entity's id, so the caller's object holds
        // its key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(YouTubeCache entity) {
        // A null entity yields a null key here, whereas hasKey dereferences its argument and needs
        // a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(YouTubeCache entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
