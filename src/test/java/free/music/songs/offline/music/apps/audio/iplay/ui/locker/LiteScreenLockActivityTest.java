package free.music.songs.offline.music.apps.audio.iplay.ui.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.receiver.PowerStateNotifier;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.receiver.LockStartReceiver;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.receiver.LockStopReceiver;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.receiver.ScreenStateNotifier;

/**
 * The lock screen: the screen turning on while music plays brings it up over the keyguard with
 * the song and its controls; sliding the page away unlocks.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = LiteScreenLockActivityTest.PlainWallpaper.class)
public class LiteScreenLockActivityTest {

    /**
     * Robolectric's own WallpaperManager shadow names a class SDK 35 lacks and cannot load there;
     * this one stands in for a home screen without a wallpaper picture.
     */
    @Implements(WallpaperManager.class)
    public static class PlainWallpaper {
        @Implementation
        protected Drawable getDrawable() {
            return null;
        }
    }

    private Application app;
    private ServiceController<PlayService> serviceController;
    private PlayService service;
    private ActivityController<LiteScreenLockActivity> lock;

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
        clearSingleton(ScreenStateNotifier.class);
        clearSingleton(PowerStateNotifier.class);
        clearSingleton(LockStartReceiver.class);
        clearSingleton(LockStopReceiver.class);
        LiteScreenLockActivity.isVisible = false;

        serviceController = Robolectric.buildService(PlayService.class).create();
        service = serviceController.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                service.onBind(new Intent(app, PlayService.class)));

        File file = new File(app.getFilesDir(), "lock.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(60000, 20));
        Music music = new Music();
        music.setMusicId(31L);
        music.setMusicType(Music.MusicType.LOCAL_MP3);
        music.setTitle("Night Song");
        music.setPath(file.getAbsolutePath());
        music.setDuration(60000);
        LibraryManager.getInstance().getSession().getMusicDao().insertOrReplace(music);
        service.playList(Collections.singletonList(music), 0);
        idle(300);
        assertTrue(service.isPlaying());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        if (lock != null) {
            lock.pause().stop().destroy();
        }
        serviceController.destroy();
        LiteScreenLockActivity.isVisible = false;
    }

    private static void clearSingleton(Class<?> type) throws Exception {
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    private void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private LiteScreenLockActivity screenOn() {
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(200);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the lock screen is started", started);
        assertEquals(LiteScreenLockActivity.class.getName(), started.getComponent().getClassName());
        lock = Robolectric.buildActivity(LiteScreenLockActivity.class, started).setup();
        idle(200);
        return lock.get();
    }

    @Test
    public void showsTheSongOverTheKeyguardAndSlidesAwayToUnlock() {
        LiteScreenLockActivity activity = screenOn();
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals("Night Song", title.getText().toString());

        activity.findViewById(R.id.iv_play).performClick();
        idle(200);
        assertTrue("the play button pauses", service.isPaused());
        activity.findViewById(R.id.iv_play).performClick();
        idle(200);
        assertTrue(service.isPlaying());

        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        idle(500);
        assertTrue("sliding the page away unlocks", activity.isFinishing());
        assertFalse(LiteScreenLockActivity.isVisible);
        assertTrue("the music plays on", service.isPlaying());
    }

    @Test
    public void turningTheScreenOnWithTheMusicPausedClosesIt() {
        LiteScreenLockActivity activity = screenOn();
        service.pauseOrStop();
        idle(200);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(100);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(200);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheClockAndTheBattery() {
        LiteScreenLockActivity activity = screenOn();
        String clock = ((TextView) activity.findViewById(R.id.screen_lock_date_clock_text)).getText().toString();
        assertTrue(clock, clock.matches("\\d{1,2}:\\d{2}"));
        assertFalse(((TextView) activity.findViewById(R.id.screen_lock_date_month_of_day_text)).getText().toString().isEmpty());

        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));
        idle(100);
        assertEquals("57", ((TextView) activity.findViewById(R.id.screen_lock_charge_textview)).getText().toString());
    }
}
