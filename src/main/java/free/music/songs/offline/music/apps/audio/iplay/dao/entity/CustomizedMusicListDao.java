package free.music.songs.offline.music.apps.audio.iplay.dao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access object for CustomizedMusicList rows, keyed by the category id in "_id".
 */
public class CustomizedMusicListDao extends AbstractDao<CustomizedMusicList, Long> {

    public static final String TABLENAME = "CUSTOMIZED_MUSIC_LIST";

    public static class Properties {
        public final static Property ClassId = new Property(0, long.class, "classId", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
    }

    public CustomizedMusicListDao(DaoConfig config) {
        super(config);
    }

    public CustomizedMusicListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMIZED_MUSIC_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: classId
                "\"TITLE\" TEXT);"); // 1: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMIZED_MUSIC_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomizedMusicList entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getClassId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomizedMusicList entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getClassId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public CustomizedMusicList readEntity(Cursor cursor, int offset) {
        CustomizedMusicList entity = new CustomizedMusicList( //
            cursor.getLong(offset + 0), // classId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // title
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CustomizedMusicList entity, int offset) {
        entity.setClassId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CustomizedMusicList entity, long rowId) {
        entity.setClassId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CustomizedMusicList entity) {
        if(entity != null) {
            return entity.getClassId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CustomizedMusicList entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
