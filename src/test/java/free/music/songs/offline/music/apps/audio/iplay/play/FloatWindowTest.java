package free.music.songs.offline.music.apps.audio.iplay.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.WindowManager;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.constant.FloatMode;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;

/**
 * The float window: a video playing while no screen of the app shows it waits until the float
 * window setting is on, then goes on in an overlay mini player whose buttons pause, skip and close.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FloatWindowTest {

    private Application app;
    private ServiceController<PlayService> controller;
    private PlayService service;

    @Before
    public void setUp() {
        // database work runs at once, so the recent list the service restores on start is in
        // before a test plays its own queue
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        controller = Robolectric.buildService(PlayService.class).create();
        service = controller.get();
        // no screen of the app is in front
        PlayerManager.getInstance().setFloatMode(FloatMode.FLOAT);
        idle(300);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        PrefsUtils.putBoolean("settings_float_window_key", false);
        PlayerManager.getInstance().hideFloatWindow();
        controller.destroy();
    }

    private void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** A YouTube video downloaded earlier, played from its file. */
    private Music video(long id, String title) throws Exception {
        Music music = new Music();
        music.setMusicId(id);
        music.setMusicType(Music.MusicType.YOUTUBE);
        music.setTitle(title);
        music.setPath("https://www.youtube.com/watch?v=v" + id);
        music.setDuration(60000);
        music.setDownloaded(true);
        File file = new File(music.getDownloadPath());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(60000, 20));
        LibraryManager.getInstance().getSession().getMusicDao().insertOrReplace(music);
        return music;
    }

    private FloatPlayView floatView() {
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (android.view.View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view instanceof FloatPlayView) {
                return (FloatPlayView) view;
            }
        }
        return null;
    }

    @Test
    public void aVideoPlaysInTheFloatWindowWithItsButtons() throws Exception {
        Music first = video(71L, "Clip One");
        Music second = video(72L, "Clip Two");
        service.playList(Arrays.asList(first, second), 0);
        idle(1000);
        assertFalse("with the float window setting off the video waits", service.isPlaying());
        assertFalse(PlayerManager.getInstance().isFloatWindowShown());

        // the dialog's switch turns the setting on
        PrefsUtils.putBoolean("settings_float_window_key", true);
        idle(1000);
        assertTrue("the video goes on", service.isPlaying());
        assertTrue("in the float window", PlayerManager.getInstance().isFloatWindowShown());
        FloatPlayView view = floatView();
        assertTrue("it is on the screen", view != null);

        view.findViewById(R.id.play_button).performClick();
        idle(200);
        assertTrue(service.isPaused());
        view.findViewById(R.id.play_button).performClick();
        idle(200);
        assertTrue(service.isPlaying());

        view.findViewById(R.id.next_button).performClick();
        idle(500);
        assertEquals(second, service.getCurrentMusic());

        view.findViewById(R.id.close_button).performClick();
        idle(200);
        assertFalse("closing stops the video", service.isPlaying());
        assertFalse("and removes the window", PlayerManager.getInstance().isFloatWindowShown());
    }
}
