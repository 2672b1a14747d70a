package free.music.songs.offline.music.apps.audio.iplay.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;

/**
 * The full screen player: it shows the song, its controls hide after two seconds and come back on
 * a touch, the lock keeps them away and blocks back, and its buttons control playback.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiteFullScreenActivityTest {

    private Application app;
    private ServiceController<PlayService> serviceController;
    private PlayService service;
    private ActivityController<LiteFullScreenActivity> screen;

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
        serviceController = Robolectric.buildService(PlayService.class).create();
        service = serviceController.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                service.onBind(new Intent(app, PlayService.class)));
        File file = new File(app.getFilesDir(), "full.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(60000, 20));
        Music music = new Music();
        music.setMusicId(51L);
        music.setMusicType(Music.MusicType.LOCAL_MP3);
        music.setTitle("Wide Song");
        music.setPath(file.getAbsolutePath());
        music.setDuration(60000);
        LibraryManager.getInstance().getSession().getMusicDao().insertOrReplace(music);
        service.playList(Collections.singletonList(music), 0);
        idle(300);
        screen = Robolectric.buildActivity(LiteFullScreenActivity.class,
                new Intent(app, LiteFullScreenActivity.class)).setup();
        idle(100);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        screen.pause().stop().destroy();
        serviceController.destroy();
    }

    private void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private int visibility(int id) {
        return screen.get().findViewById(id).getVisibility();
    }

    /** A touch on the picture, away from the buttons. */
    private void touch() {
        long now = SystemClock.uptimeMillis();
        screen.get().findViewById(R.id.touch_layout).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, -1, -1, 0));
    }

    @Test
    public void controlsHideComeBackAndLock() {
        LiteFullScreenActivity activity = screen.get();
        assertEquals("Wide Song", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, visibility(R.id.bottom_layout));

        idle(2100);
        assertEquals("the controls hide after two seconds", View.GONE, visibility(R.id.bottom_layout));
        touch();
        assertEquals("a touch brings them back", View.VISIBLE, visibility(R.id.bottom_layout));

        activity.findViewById(R.id.iv_play).performClick();
        idle(200);
        assertTrue(service.isPaused());
        activity.findViewById(R.id.iv_play).performClick();
        idle(200);
        assertTrue(service.isPlaying());

        activity.findViewById(R.id.iv_lock).performClick();
        assertEquals("locking hides the controls", View.GONE, visibility(R.id.bottom_layout));
        touch();
        assertEquals("while locked a touch shows only the lock", View.GONE, visibility(R.id.bottom_layout));
        assertEquals(View.VISIBLE, visibility(R.id.iv_lock));
        activity.onBackPressed();
        assertFalse("back is blocked while locked", activity.isFinishing());

        activity.findViewById(R.id.iv_lock).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.bottom_layout));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
