package free.music.songs.offline.music.apps.audio.iplay.dao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access object for Artist rows, keyed by the Long "_id" column.
 */
public class ArtistDao extends AbstractDao<Artist, Long> {

    public static final String TABLENAME = "ARTIST";

    public static class Properties {
        public final static Property ArtistId = new Property(0, Long.class, "artistId", true, "_id");
        public final static Property Artist = new Property(1, String.class, "artist", false, "ARTIST");
        public final static Property AvatarPath = new Property(2, String.class, "avatarPath", false, "AVATAR_PATH");
    }

    private DaoSession daoSession;


    public ArtistDao(DaoConfig config) {
        super(config);
    }
    
    public ArtistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ARTIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: artistId
                "\"ARTIST\" TEXT," + // 1: artist
                "\"AVATAR_PATH\" TEXT);"); // 2: avatarPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Artist entity) {
        stmt.clearBindings();
 
        Long artistId = entity.getArtistId();
        if (artistId != null) {
            stmt.bindLong(1, artistId);
        }
 
        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(2, artist);
        }
 
        String avatarPath = entity.getAvatarPath();
        if (avatarPath != null) {
            stmt.bindString(3, avatarPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Artist entity) {
        stmt.clearBindings();
 
        Long artistId = entity.getArtistId();
        if (artistId != null) {
            stmt.bindLong(1, artistId);
        }
 
        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(2, artist);
        }
 
        String avatarPath = entity.getAvatarPath();
        if (avatarPath != null) {
            stmt.bindString(3, avatarPath);
        }
    }

    @Override
    protected final void attachEntity(Artist entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Artist readEntity(Cursor cursor, int offset) {
        Artist entity = new Artist( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // artistId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // artist
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // avatarPath
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Artist entity, int offset) {
        entity.setArtistId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArtist(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatarPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Artist entity, long rowId) {
        entity.setArtistId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Artist entity) {
        if(entity != null) {
            return entity.getArtistId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Artist entity) {
        return entity.getArtistId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
