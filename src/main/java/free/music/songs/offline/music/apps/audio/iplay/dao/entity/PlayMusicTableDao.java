package free.music.songs.offline.music.apps.audio.iplay.dao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * greenDAO access object for PlayMusicTable rows (song-to-playlist links), keyed by "_id".
 */
public class PlayMusicTableDao extends AbstractDao<PlayMusicTable, Long> {

    public static final String TABLENAME = "PLAY_MUSIC_TABLE";

    public static class Properties {
        public final static Property PlayMusicId = new Property(0, Long.class, "playMusicId", true, "_id");
        public final static Property PlayListId = new Property(1, long.class, "playListId", false, "PLAY_LIST_ID");
        public final static Property PlayMusicOrder = new Property(2, long.class, "playMusicOrder", false, "PLAY_MUSIC_ORDER");
        public final static Property PlayMusicCreateTime = new Property(3, long.class, "playMusicCreateTime", false, "PLAY_MUSIC_CREATE_TIME");
        public final static Property MusicId = new Property(4, long.class, "musicId", false, "MUSIC_ID");
        public final static Property CloudMusicId = new Property(5, long.class, "cloudMusicId", false, "CLOUD_MUSIC_ID");
        public final static Property CloudPlayListId = new Property(6, long.class, "cloudPlayListId", false, "CLOUD_PLAY_LIST_ID");
    }

    private DaoSession daoSession;

    private Query<PlayMusicTable> playList_PlayMusicTablesQuery;

    public PlayMusicTableDao(DaoConfig config) {
        super(config);
    }
    
    public PlayMusicTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_MUSIC_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: playMusicId
                "\"PLAY_LIST_ID\" INTEGER NOT NULL ," + // 1: playListId
                "\"PLAY_MUSIC_ORDER\" INTEGER NOT NULL ," + // 2: playMusicOrder
                "\"PLAY_MUSIC_CREATE_TIME\" INTEGER NOT NULL ," + // 3: playMusicCreateTime
                "\"MUSIC_ID\" INTEGER NOT NULL ," + // 4: musicId
                "\"CLOUD_MUSIC_ID\" INTEGER NOT NULL ," + // 5: cloudMusicId
                "\"CLOUD_PLAY_LIST_ID\" INTEGER NOT NULL );"); // 6: cloudPlayListId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_MUSIC_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayMusicTable entity) {
        stmt.clearBindings();
 
        Long playMusicId = entity.getPlayMusicId();
        if (playMusicId != null) {
            stmt.bindLong(1, playMusicId);
        }
        stmt.bindLong(2, entity.getPlayListId());
        stmt.bindLong(3, entity.getPlayMusicOrder());
        stmt.bindLong(4, entity.getPlayMusicCreateTime());
        stmt.bindLong(5, entity.getMusicId());
        stmt.bindLong(6, entity.getCloudMusicId());
        stmt.bindLong(7, entity.getCloudPlayListId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayMusicTable entity) {
        stmt.clearBindings();
 
        Long playMusicId = entity.getPlayMusicId();
        if (playMusicId != null) {
            stmt.bindLong(1, playMusicId);
        }
        stmt.bindLong(2, entity.getPlayListId());
        stmt.bindLong(3, entity.getPlayMusicOrder());
        stmt.bindLong(4, entity.getPlayMusicCreateTime());
        stmt.bindLong(5, entity.getMusicId());
        stmt.bindLong(6, entity.getCloudMusicId());
        stmt.bindLong(7, entity.getCloudPlayListId());
    }

    @Override
    protected final void attachEntity(PlayMusicTable entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PlayMusicTable readEntity(Cursor cursor, int offset) {
        PlayMusicTable entity = new PlayMusicTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // playMusicId
            cursor.getLong(offset + 1), // playListId
            cursor.getLong(offset + 2), // playMusicOrder
            cursor.getLong(offset + 3), // playMusicCreateTime
            cursor.getLong(offset + 4), // musicId
            cursor.getLong(offset + 5), // cloudMusicId
            cursor.getLong(offset + 6) // cloudPlayListId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PlayMusicTable entity, int offset) {
        entity.setPlayMusicId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlayListId(cursor.getLong(offset + 1));
        entity.setPlayMusicOrder(cursor.getLong(offset + 2));
        entity.setPlayMusicCreateTime(cursor.getLong(offset + 3));
        entity.setMusicId(cursor.getLong(offset + 4));
        entity.setCloudMusicId(cursor.getLong(offset + 5));
        entity.setCloudPlayListId(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PlayMusicTable entity, long rowId) {
        entity.setPlayMusicId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PlayMusicTable entity) {
        if(entity != null) {
            return entity.getPlayMusicId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayMusicTable entity) {
        return entity.getPlayMusicId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "playMusicTables" to-many relationship of PlayList. */
    public List<PlayMusicTable> _queryPlayList_PlayMusicTables(long playListId) {
        synchronized (this) {
            if (playList_PlayMusicTablesQuery == null) {
                QueryBuilder<PlayMusicTable> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PlayListId.eq(null));
                queryBuilder.orderRaw("T.'PLAY_MUSIC_ORDER' ASC,T.'_id' DESC");
                playList_PlayMusicTablesQuery = queryBuilder.build();
            }
        }
        Query<PlayMusicTable> query = playList_PlayMusicTablesQuery.forCurrentThread();
        query.setParameter(0, playListId);
        return query.list();
    }

}
