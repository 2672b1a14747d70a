package free.music.songs.offline.music.apps.audio.iplay.dao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access object for OnlinePlayList rows, keyed by "_id". ONLINE_PLAY_LIST_TYPE holds
 * the OnlinePlayListType ordinal.
 */
public class OnlinePlayListDao extends AbstractDao<OnlinePlayList, Long> {

    public static final String TABLENAME = "ONLINE_PLAY_LIST";

    public static class Properties {
        public final static Property OnlinePlayListId = new Property(0, Long.class, "onlinePlayListId", true, "_id");
        public final static Property PlayListName = new Property(1, String.class, "playListName", false, "PLAY_LIST_NAME");
        public final static Property CreateTime = new Property(2, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(3, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property CoverPath = new Property(4, String.class, "coverPath", false, "COVER_PATH");
        public final static Property OnlinePlayListType = new Property(5, Integer.class, "onlinePlayListType", false, "ONLINE_PLAY_LIST_TYPE");
        public final static Property OnlinePlayListOrder = new Property(6, long.class, "onlinePlayListOrder", false, "ONLINE_PLAY_LIST_ORDER");
        public final static Property CloudPlayListId = new Property(7, long.class, "cloudPlayListId", false, "CLOUD_PLAY_LIST_ID");
        public final static Property OnlineAddress = new Property(8, String.class, "onlineAddress", false, "ONLINE_ADDRESS");
        public final static Property MusicCount = new Property(9, int.class, "musicCount", false, "MUSIC_COUNT");
    }

    private final OnlinePlayList.OnlinePlayListTypeConverter onlinePlayListTypeConverter = new OnlinePlayList.OnlinePlayListTypeConverter();

    public OnlinePlayListDao(DaoConfig config) {
        super(config);
    }
    
    public OnlinePlayListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ONLINE_PLAY_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: onlinePlayListId
                "\"PLAY_LIST_NAME\" TEXT," + // 1: playListName
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 2: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 3: updateTime
                "\"COVER_PATH\" TEXT," + // 4: coverPath
                "\"ONLINE_PLAY_LIST_TYPE\" INTEGER," + // 5: onlinePlayListType
                "\"ONLINE_PLAY_LIST_ORDER\" INTEGER NOT NULL ," + // 6: onlinePlayListOrder
                "\"CLOUD_PLAY_LIST_ID\" INTEGER NOT NULL ," + // 7: cloudPlayListId
                "\"ONLINE_ADDRESS\" TEXT," + // 8: onlineAddress
                "\"MUSIC_COUNT\" INTEGER NOT NULL );"); // 9: musicCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ONLINE_PLAY_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OnlinePlayList entity) {
        stmt.clearBindings();
 
        Long onlinePlayListId = entity.getOnlinePlayListId();
        if (onlinePlayListId != null) {
            stmt.bindLong(1, onlinePlayListId);
        }
 
        String playListName = entity.getPlayListName();
        if (playListName != null) {
            stmt.bindString(2, playListName);
        }
        stmt.bindLong(3, entity.getCreateTime());
        stmt.bindLong(4, entity.getUpdateTime());
 
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(5, coverPath);
        }
 
        OnlinePlayList.OnlinePlayListType onlinePlayListType = entity.getOnlinePlayListType();
        if (onlinePlayListType != null) {
            stmt.bindLong(6, onlinePlayListTypeConverter.convertToDatabaseValue(onlinePlayListType));
        }
        stmt.bindLong(7, entity.getOnlinePlayListOrder());
        stmt.bindLong(8, entity.getCloudPlayListId());
 
        String onlineAddress = entity.getOnlineAddress();
        if (onlineAddress != null) {
            stmt.bindString(9, onlineAddress);
        }
        stmt.bindLong(10, entity.getMusicCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OnlinePlayList entity) {
        stmt.clearBindings();
 
        Long onlinePlayListId = entity.getOnlinePlayListId();
        if (onlinePlayListId != null) {
            stmt.bindLong(1, onlinePlayListId);
        }
 
        String playListName = entity.getPlayListName();
        if (playListName != null) {
            stmt.bindString(2, playListName);
        }
        stmt.bindLong(3, entity.getCreateTime());
        stmt.bindLong(4, entity.getUpdateTime());
 
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(5, coverPath);
        }
 
        OnlinePlayList.OnlinePlayListType onlinePlayListType = entity.getOnlinePlayListType();
        if (onlinePlayListType != null) {
            stmt.bindLong(6, onlinePlayListTypeConverter.convertToDatabaseValue(onlinePlayListType));
        }
        stmt.bindLong(7, entity.getOnlinePlayListOrder());
        stmt.bindLong(8, entity.getCloudPlayListId());
 
        String onlineAddress = entity.getOnlineAddress();
        if (onlineAddress != null) {
            stmt.bindString(9, onlineAddress);
        }
        stmt.bindLong(10, entity.getMusicCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OnlinePlayList readEntity(Cursor cursor, int offset) {
        OnlinePlayList entity = new OnlinePlayList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // onlinePlayListId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // playListName
            cursor.getLong(offset + 2), // createTime
            cursor.getLong(offset + 3), // updateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // coverPath
            cursor.isNull(offset + 5) ? null : onlinePlayListTypeConverter.convertToEntityProperty(cursor.getInt(offset + 5)), // onlinePlayListType
            cursor.getLong(offset + 6), // onlinePlayListOrder
            cursor.getLong(offset + 7), // cloudPlayListId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // onlineAddress
            cursor.getInt(offset + 9) // musicCount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OnlinePlayList entity, int offset) {
        entity.setOnlinePlayListId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlayListName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
        entity.setUpdateTime(cursor.getLong(offset + 3));
        entity.setCoverPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOnlinePlayListType(cursor.isNull(offset + 5) ? null : onlinePlayListTypeConverter.convertToEntityProperty(cursor.getInt(offset + 5)));
        entity.setOnlinePlayListOrder(cursor.getLong(offset + 6));
        entity.setCloudPlayListId(cursor.getLong(offset + 7));
        entity.setOnlineAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMusicCount(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OnlinePlayList entity, long rowId) {
        entity.setOnlinePlayListId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OnlinePlayList entity) {
        if(entity != null) {
            return entity.getOnlinePlayListId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OnlinePlayList entity) {
        return entity.getOnlinePlayListId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
