package free.music.songs.offline.music.apps.audio.iplay.dao;

import android.content.Context;
import android.database.Cursor;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.AlbumDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.ArtistDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.CustomizedMusicListDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.DaoMaster;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.MusicDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTableDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.SearchRecordDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.YouTubeCacheDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashSet;
import java.util.Set;

/**
 * Opens a library database. An upgrade keeps the user's library: missing tables are created and
 * columns added since the old schema are appended with their empty value, no row is dropped. The
 * old version is kept for getOldVersion, so LibraryDatabase can run its one-time fix-ups.
 */
public class MusicOpenHelper extends DaoMaster.OpenHelper {

    @SuppressWarnings("unchecked")
    private static final Class<? extends AbstractDao<?, ?>>[] DAO_CLASSES = new Class[]{
            AlbumDao.class, ArtistDao.class, CustomizedMusicListDao.class, MusicDao.class,
            OnlinePlayListDao.class, PlayListDao.class, PlayMusicTableDao.class,
            SearchRecordDao.class, YouTubeCacheDao.class
    };

    /**
     * Stays at the current version when the database was new or already current.
     */
    private int oldVersion = DaoMaster.SCHEMA_VERSION;

    public MusicOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        this.oldVersion = oldVersion;
        DaoMaster.createAllTables(db, true);
        for (Class<? extends AbstractDao<?, ?>> daoClass : DAO_CLASSES) {
            addMissingColumns(db, new DaoConfig(db, daoClass));
        }
    }

    /**
     * The version the database had before this open; only meaningful after getWritableDb.
     */
    public int getOldVersion() {
        return oldVersion;
    }

    private static void addMissingColumns(Database db, DaoConfig config) {
        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + config.tablename + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        for (Property property : config.properties) {
            if (!columns.contains(property.columnName)) {
                db.execSQL("ALTER TABLE \"" + config.tablename + "\" ADD COLUMN \""
                        + property.columnName + "\" " + columnType(property.type));
            }
        }
    }

    /**
     * Primitive columns are NOT NULL in the schema, so old rows get 0 (false) in them.
     */
    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type.isPrimitive()) {
            return "INTEGER NOT NULL DEFAULT 0";
        }
        return "INTEGER";
    }
}
