package free.music.songs.offline.music.apps.audio.iplay.dao;

import android.os.Looper;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.DaoSession;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The library database as the app opens it: "music-db" with its four built-in playlists, made
 * once, and the favourites cache that LibraryManager answers containsMusic from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class LibraryManagerTest {

    @Test
    public void builtInPlayListsAreMadeOnceAndFavouritesAreCached() throws Exception {
        LibraryManager manager = LibraryManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        manager.init(RuntimeEnvironment.getApplication());
        DaoSession session = manager.getSession();
        PlayListDao playListDao = session.getPlayListDao();
        assertEquals(4, playListDao.count());
        for (PlayList.PlayListType type : new PlayList.PlayListType[]{PlayList.PlayListType.FAVORITE,
                PlayList.PlayListType.RECENT_PLAY, PlayList.PlayListType.RECENT_ADD, PlayList.PlayListType.DOWNLOAD}) {
            PlayList list = playListDao.queryBuilder().where(PlayListDao.Properties.PlayListType.eq(type.ordinal())).unique();
            assertNotNull(type.name(), list);
            assertTrue(list.isSystemPlayList());
        }

        Music music = new Music();
        music.setMusicType(Music.MusicType.YOUTUBE);
        music.setTitle("Artist - Song");
        music.setPath("abc123");
        music.setArtistId(-1L);
        music.setMusicId(session.getMusicDao().insert(music));
        PlayList favorite = playListDao.queryBuilder().where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.FAVORITE.ordinal())).unique();
        session.getPlayMusicTableDao().insert(new PlayMusicTable(null, favorite.getPlayListId(), 0L, System.currentTimeMillis(), music.getMusicId(), 0L, 0L));

        Music other = new Music();
        other.setPath("abc123");
        assertFalse(manager.containsMusic(other));
        // The favourites load that init started may have cached the list's songs from before the
        // insert (it can run late on a busy machine); a cleared session drops them.
        manager.getSession();
        manager.refreshFavorites();
        for (int i = 0; i < 500 && !manager.containsMusic(other); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(manager.containsMusic(other));
        List<Music> musics = manager.getSession().getPlayListDao().load(favorite.getPlayListId()).getMusics();
        assertEquals(1, musics.size());
        assertEquals("Song", musics.get(0).getShowTitle());

        // Two refreshes whose loads end together still hold the song once, so unliking it
        // clears it.
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        try {
            manager.refreshFavorites();
            manager.refreshFavorites();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RxJavaHooks.reset();
        }
        manager.removeMusic(other);
        assertFalse(manager.containsMusic(other));
    }
}
