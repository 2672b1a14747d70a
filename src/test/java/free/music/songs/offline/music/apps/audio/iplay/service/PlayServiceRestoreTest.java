package free.music.songs.offline.music.apps.audio.iplay.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;

/**
 * What was played comes back: played songs go into the recent list, and a new start of the service
 * restores that list with the last song current, ready to play.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayServiceRestoreTest {

    private Application app;

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    private Music song(long id, String title) throws Exception {
        File file = new File(app.getFilesDir(), "r" + id + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(60000, 20));
        Music music = new Music();
        music.setMusicId(id);
        music.setMusicType(Music.MusicType.LOCAL_MP3);
        music.setTitle(title);
        music.setPath(file.getAbsolutePath());
        music.setDuration(60000);
        LibraryManager.getInstance().getSession().getMusicDao().insertOrReplace(music);
        return music;
    }

    /** Lets the database work on the io threads finish and reach the main thread. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void aNewStartRestoresTheLastSong() throws Exception {
        // database work runs at once, so the recent list the service restores on start is in
        // before a test plays its own queue
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        app = RuntimeEnvironment.getApplication();
        Music first = song(61L, "Morning Song");
        Music second = song(62L, "Evening Song");
        ServiceController<PlayService> controller = Robolectric.buildService(PlayService.class).create();
        settle();
        controller.get().playList(Arrays.asList(first, second), 0);
        settle();
        controller.get().playNext();
        settle();
        assertEquals(second, controller.get().getCurrentMusic());
        controller.destroy();

        controller = Robolectric.buildService(PlayService.class).create();
        PlayService service = controller.get();
        settle();
        assertTrue(service.getPlaylist().containsAll(Arrays.asList(first, second)));
        assertEquals("the last song is current again", second, service.getCurrentMusic());
        assertFalse(service.isPlaying());

        service.playOrResume();
        settle();
        assertTrue(service.isPlaying());
        assertEquals(second, service.getCurrentMusic());
        controller.destroy();
    }
}
