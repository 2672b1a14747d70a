package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.DaoSession;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.MusicDao;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.MediaStoreRows;

import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.MediaStoreRows.audio;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scan's rules: nothing without read permission; short or path-less tracks are left out; a
 * track already stored (by path) is not added again, and one artist row serves all its songs;
 * videos saved in the download folder join the library once and leave it with their file.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicUtilsScanTest {

    @Test
    public void scanKeepsOneRowPerTrackAndFollowsTheDownloadFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaStoreRows.install(
                audio(11, "Morning Light", "Ana Sol", 7, "/sdcard/Music/morning.mp3", 215_000),
                audio(12, "Ring", "Phone", 9, "/sdcard/Ringtones/ring.mp3", 9_999),
                audio(13, "No File", "Ana Sol", 7, "", 200_000));
        DaoSession session = LibraryManager.getInstance().getSession();
        assertTrue(MusicUtils.scanLocalMusic(app, false).isEmpty());
        assertEquals(0, session.getMusicDao().count());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        List<Music> found = MusicUtils.scanLocalMusic(app, false);
        assertEquals(1, found.size());
        assertEquals("Morning Light", found.get(0).getTitle());

        MediaStoreRows.install(
                audio(11, "Morning Light", "Ana Sol", 7, "/sdcard/Music/morning.mp3", 215_000),
                audio(14, "Noon Walk", "Ana Sol", 7, "/sdcard/Music/noon.mp3", 10_000));
        File video = new File(FileUtils.getDownloadDir(), "Ben Rio - Night Drive.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0});
        }
        found = MusicUtils.scanLocalMusic(app, false);
        assertEquals(2, found.size());
        assertEquals("Noon Walk", found.get(0).getTitle());
        assertEquals("Ben Rio - Night Drive", found.get(1).getTitle());
        assertEquals(Music.MusicType.LOCAL_MP4, found.get(1).getMusicType());
        assertEquals(3, session.getMusicDao().count());
        assertEquals("one artist row for Ana Sol, one for the video's", 2, session.getArtistDao().count());

        assertTrue(MusicUtils.scanLocalMusic(app, false).isEmpty());
        assertEquals(3, session.getMusicDao().count());
        assertTrue(video.delete());
        MusicUtils.scanLocalMusic(app, false);
        assertEquals(0, session.getMusicDao().queryBuilder()
                .where(MusicDao.Properties.MusicType.eq(Music.MusicType.LOCAL_MP4.ordinal())).count());
        assertEquals(2, session.getMusicDao().count());
    }
}
