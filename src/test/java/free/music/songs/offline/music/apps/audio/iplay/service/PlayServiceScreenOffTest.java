package free.music.songs.offline.music.apps.audio.iplay.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.receiver.PowerStateNotifier;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.LiteScreenLockActivity;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.receiver.ScreenStateNotifier;

/**
 * YouTube does not play with the screen off: turning the screen off takes the YouTube songs out of
 * the queue and moves on to the local music; turning it on puts them back.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayServiceScreenOffTest {

    private Application app;
    private ServiceController<PlayService> controller;

    @Before
    public void setUp() throws Exception {
        // database work runs at once, so the recent list the service restores on start is in
        // before a test plays its own queue
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        app = RuntimeEnvironment.getApplication();
        // the notifiers are one per process; a test's application is new, so they start again
        for (Class<?> type : new Class<?>[]{ScreenStateNotifier.class, PowerStateNotifier.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        LiteScreenLockActivity.isVisible = false;
        // videos may play in the float window
        ShadowSettings.setCanDrawOverlays(true);
        PrefsUtils.putBoolean("settings_float_window_key", true);
        controller = Robolectric.buildService(PlayService.class).create();
        idle(300);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        controller.destroy();
        PrefsUtils.putBoolean("settings_float_window_key", false);
        LiteScreenLockActivity.isVisible = false;
    }

    private void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private Music song(long id, String title, Music.MusicType type) throws Exception {
        Music music = new Music();
        music.setMusicId(id);
        music.setMusicType(type);
        music.setTitle(title);
        music.setDuration(60000);
        File file;
        if (type == Music.MusicType.YOUTUBE) {
            // downloaded earlier, played from its file
            music.setPath("https://www.youtube.com/watch?v=s" + id);
            music.setDownloaded(true);
            file = new File(music.getDownloadPath());
            file.getParentFile().mkdirs();
        } else {
            file = new File(app.getFilesDir(), "s" + id + ".mp3");
            music.setPath(file.getAbsolutePath());
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(60000, 20));
        LibraryManager.getInstance().getSession().getMusicDao().insertOrReplace(music);
        return music;
    }

    @Test
    public void theScreenGoingOffMovesFromYoutubeToLocalMusic() throws Exception {
        Music video = song(81L, "Video Song", Music.MusicType.YOUTUBE);
        Music local = song(82L, "Local Song", Music.MusicType.LOCAL_MP3);
        PlayService service = controller.get();
        service.playList(Arrays.asList(video, local), 0);
        idle(500);
        assertTrue(service.isPlaying());
        assertEquals(video, service.getCurrentMusic());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(500);
        assertEquals("only local music is left", Arrays.asList(local), service.getPlaylist());
        assertEquals(local, service.getCurrentMusic());
        assertTrue(service.isPlaying());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(500);
        assertEquals("the videos come back", Arrays.asList(video, local), service.getPlaylist());
        assertEquals(local, service.getCurrentMusic());
        assertTrue(service.isPlaying());
    }
}
