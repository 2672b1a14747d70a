package free.music.songs.offline.music.apps.audio.iplay.dao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access object for PlayList rows, keyed by "_id". PLAY_LIST_TYPE holds the
 * PlayListType ordinal.
 */
public class PlayListDao extends AbstractDao<PlayList, Long> {

    public static final String TABLENAME = "PLAY_LIST";

    public static class Properties {
        public final static Property PlayListId = new Property(0, Long.class, "playListId", true, "_id");
        public final static Property PlayListName = new Property(1, String.class, "playListName", false, "PLAY_LIST_NAME");
        public final static Property CreateTime = new Property(2, long.class, "createTime", false, "CREATE_TIME");
        public final static Property PicPath = new Property(3, String.class, "picPath", false, "PIC_PATH");
        public final static Property PlayListType = new Property(4, Integer.class, "playListType", false, "PLAY_LIST_TYPE");
        public final static Property PlayListOrder = new Property(5, long.class, "playListOrder", false, "PLAY_LIST_ORDER");
        public final static Property CloudPlayListId = new Property(6, long.class, "cloudPlayListId", false, "CLOUD_PLAY_LIST_ID");
    }

    private DaoSession daoSession;

    private final PlayList.PlayListTypeConverter playListTypeConverter = new PlayList.PlayListTypeConverter();

    public PlayListDao(DaoConfig config) {
        super(config);
    }
    
    public PlayListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: playListId
                "\"PLAY_LIST_NAME\" TEXT," + // 1: playListName
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 2: createTime
                "\"PIC_PATH\" TEXT," + // 3: picPath
                "\"PLAY_LIST_TYPE\" INTEGER," + // 4: playListType
                "\"PLAY_LIST_ORDER\" INTEGER NOT NULL ," + // 5: playListOrder
                "\"CLOUD_PLAY_LIST_ID\" INTEGER NOT NULL );"); // 6: cloudPlayListId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayList entity) {
        stmt.clearBindings();
 
        Long playListId = entity.getPlayListId();
        if (playListId != null) {
            stmt.bindLong(1, playListId);
        }
 
        String playListName = entity.getPlayListName();
        if (playListName != null) {
            stmt.bindString(2, playListName);
        }
        stmt.bindLong(3, entity.getCreateTime());
 
        String picPath = entity.getPicPath();
        if (picPath != null) {
            stmt.bindString(4, picPath);
        }
 
        PlayList.PlayListType playListType = entity.getPlayListType();
        if (playListType != null) {
            stmt.bindLong(5, playListTypeConverter.convertToDatabaseValue(playListType));
        }
        stmt.bindLong(6, entity.getPlayListOrder());
        stmt.bindLong(7, entity.getCloudPlayListId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayList entity) {
        stmt.clearBindings();
 
        Long playListId = entity.getPlayListId();
        if (playListId != null) {
            stmt.bindLong(1, playListId);
        }
 
        String playListName = entity.getPlayListName();
        if (playListName != null) {
            stmt.bindString(2, playListName);
        }
        stmt.bindLong(3, entity.getCreateTime());
 
        String picPath = entity.getPicPath();
        if (picPath != null) {
            stmt.bindString(4, picPath);
        }
 
        PlayList.PlayListType playListType = entity.getPlayListType();
        if (playListType != null) {
            stmt.bindLong(5, playListTypeConverter.convertToDatabaseValue(playListType));
        }
        stmt.bindLong(6, entity.getPlayListOrder());
        stmt.bindLong(7, entity.getCloudPlayListId());
    }

    @Override
    protected final void attachEntity(PlayList entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PlayList readEntity(Cursor cursor, int offset) {
        PlayList entity = new PlayList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // playListId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // playListName
            cursor.getLong(offset + 2), // createTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // picPath
            cursor.isNull(offset + 4) ? null : playListTypeConverter.convertToEntityProperty(cursor.getInt(offset + 4)), // playListType
            cursor.getLong(offset + 5), // playListOrder
            cursor.getLong(offset + 6) // cloudPlayListId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PlayList entity, int offset) {
        entity.setPlayListId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlayListName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
        entity.setPicPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPlayListType(cursor.isNull(offset + 4) ? null : playListTypeConverter.convertToEntityProperty(cursor.getInt(offset + 4)));
        entity.setPlayListOrder(cursor.getLong(offset + 5));
        entity.setCloudPlayListId(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PlayList entity, long rowId) {
        entity.setPlayListId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PlayList entity) {
        if(entity != null) {
            return entity.getPlayListId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayList entity) {
        return entity.getPlayListId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
