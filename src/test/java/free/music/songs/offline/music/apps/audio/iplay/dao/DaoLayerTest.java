package free.music.songs.offline.music.apps.audio.iplay.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.*;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class DaoLayerTest {

    private DaoSession open(String name) {
        MusicOpenHelper helper = new MusicOpenHelper(RuntimeEnvironment.getApplication(), name);
        return new DaoMaster(helper.getWritableDb()).newSession();
    }

    @Test
    public void searchRecordsNewestFirst() {
        DaoSession session = open("t2-db");
        SearchRecordDao dao = session.getSearchRecordDao();
        dao.insert(new SearchRecord(null, "old", 1L, 1L));
        dao.insert(new SearchRecord(null, "new", 2L, 5L));
        SearchRecord old = dao.queryBuilder().where(SearchRecordDao.Properties.KeyWord.eq("old")).unique();
        List<SearchRecord> list = dao.queryBuilder().orderDesc(SearchRecordDao.Properties.DateModified).list();
        assertEquals("new", list.get(0).getKeyWord());
        old.setDateModified(9L);
        dao.update(old);
        list = dao.queryBuilder().orderDesc(SearchRecordDao.Properties.DateModified).list();
        assertEquals("old", list.get(0).getKeyWord());
        assertEquals(1, list.get(0).getType());
        List<SearchRecord> rx = dao.queryBuilder().orderDesc(SearchRecordDao.Properties.DateModified).rx().list().toBlocking().first();
        assertEquals(2, rx.size());
    }

    @Test
    public void onlinePlayListsAndCustomLists() {
        DaoSession session = open("t3-db");
        OnlinePlayListDao dao = session.getOnlinePlayListDao();
        OnlinePlayList list = new OnlinePlayList(null, "yt", 1L, 1L, "c", OnlinePlayList.OnlinePlayListType.YOUTUBE_IMPORT, 0L, 0L, "PL1", -1);
        list.setOnlinePlayListId(dao.insert(list));
        assertEquals(1, dao.queryBuilder().where(OnlinePlayListDao.Properties.OnlinePlayListType.eq(3)).count());
        assertEquals("YOUTUBE_IMPORTPL1", dao.loadAll().get(0).getPlayingListId());
        CustomizedMusicListDao customDao = session.getCustomizedMusicListDao();
        customDao.rx().insertInTx(java.util.Arrays.asList(new CustomizedMusicList(7L, "pop"), new CustomizedMusicList(8L, "rock"))).toBlocking().first();
        assertEquals(2, customDao.count());
        session.getYouTubeCacheDao().insert(new YouTubeCache(null, "PL1", 3L, "{}"));
        assertEquals(1, session.getYouTubeCacheDao().count());
    }

    @Test
    public void upgradeFromTwelveKeepsRowsAndReportsOldVersion() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = context.openOrCreateDatabase("t4-db", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE \"MUSIC\" (\"_id\" INTEGER PRIMARY KEY ,\"MUSIC_TYPE\" INTEGER,\"TITLE\" TEXT,\"PATH\" TEXT,\"DOWNLOAD_ID\" INTEGER NOT NULL)");
        old.execSQL("INSERT INTO MUSIC (_id, MUSIC_TYPE, TITLE, PATH, DOWNLOAD_ID) VALUES (?, ?, ?, ?, ?)", new Object[]{5, 2, "t", "vid", 77});
        old.setVersion(12);
        old.close();

        MusicOpenHelper helper = new MusicOpenHelper(context, "t4-db");
        Database db = helper.getWritableDb();
        assertEquals(12, helper.getOldVersion());
        DaoSession session = new DaoMaster(db).newSession();
        Music music = session.getMusicDao().load(5L);
        assertEquals(77, music.getDownloadId());
        assertFalse(music.isDownloaded());

        MusicOpenHelper again = new MusicOpenHelper(context, "t4-db");
        again.getWritableDb();
        assertEquals(DaoMaster.SCHEMA_VERSION, again.getOldVersion());
    }
}
