package free.music.songs.offline.music.apps.audio.iplay.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.FrameLayout;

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
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.constant.PlayMode;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTableDao;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.receiver.LiteMusicWidgetProvider;

/**
 * The ways playback is controlled from outside the screens, with PlayService running: the
 * notification's buttons, the widget's buttons, unplugging the headset, audio focus, the media
 * session, the play modes and the alarm tone; and the reminder the alarm job posts.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayServiceControlsTest {

    private static final int DURATION = 4000;

    private Application app;
    private ServiceController<PlayService> controller;
    private PlayService service;
    private Music songA;
    private Music songB;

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
        songA = song(11L, "Song A", "ca.mp3");
        songB = song(12L, "Song B", "cb.mp3");
        controller = Robolectric.buildService(PlayService.class).create();
        service = controller.get();
        // the system lists the service as running, so sendAction posts to it
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, PlayService.class);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setServices(Collections.singletonList(info));
        idle(500);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        TimeZone.setDefault(null);
        controller.destroy();
        PrefsUtils.savePlayMode(0);
    }

    private Music song(long id, String title, String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(DURATION, 20));
        Music music = new Music();
        music.setMusicId(id);
        music.setMusicType(Music.MusicType.LOCAL_MP3);
        music.setTitle(title);
        music.setPath(file.getAbsolutePath());
        music.setDuration(DURATION);
        LibraryManager.getInstance().getSession().getMusicDao().insertOrReplace(music);
        return music;
    }

    private void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Lets work on the io threads finish and its results reach the main thread. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            idle(50);
        }
    }

    private void playTwoSongs() {
        service.playList(Arrays.asList(songA, songB), 0);
        idle(300);
        assertTrue(service.isPlaying());
    }

    private View notificationView() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        assertNotNull("the music notification is shown", notification);
        // the expanded view has all the buttons
        return notification.bigContentView.apply(app, new FrameLayout(app));
    }

    private void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
        idle(300);
    }

    @Test
    public void notificationButtonsControlPlayback() throws Exception {
        playTwoSongs();

        click(notificationView(), R.id.play_notify_play);
        assertTrue("play/pause pauses", service.isPaused());
        click(notificationView(), R.id.play_notify_play);
        assertTrue("play/pause resumes", service.isPlaying());

        click(notificationView(), R.id.play_notify_next);
        assertEquals(songB, service.getCurrentMusic());
        click(notificationView(), R.id.play_notify_pre);
        assertEquals(songA, service.getCurrentMusic());

        click(notificationView(), R.id.play_notify_favorite);
        settle();
        PlayList favorites = LibraryManager.getInstance().getSession().getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.FAVORITE.ordinal())).unique();
        assertEquals("the song is in the favorites", 1, LibraryManager.getInstance().getSession().getPlayMusicTableDao().queryBuilder()
                .where(PlayMusicTableDao.Properties.PlayListId.eq(favorites.getPlayListId()),
                        PlayMusicTableDao.Properties.MusicId.eq(songA.getMusicId())).count());

        click(notificationView(), R.id.play_notify_close);
        assertFalse(service.isPlaying());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull("close removes the notification", shadowOf(manager).getNotification(1));
    }

    @Test
    public void widgetButtonsSendTheServiceActions() {
        playTwoSongs();
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(LiteMusicWidgetProvider.class, R.layout.lite_music_widget);
        service.playIndex(0);
        idle(300);
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
        assertEquals("Song A", ((android.widget.TextView) widget.findViewById(R.id.widget_title)).getText().toString());

        shadowOf(app).clearStartedServices();
        widget.findViewById(R.id.widget_next).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("the next button starts the service", started);
        assertEquals("widget", started.getStringExtra("come_from"));
        controller.withIntent(started).startCommand(0, 1);
        idle(300);
        assertEquals(songB, service.getCurrentMusic());
    }

    @Test
    public void unpluggingTheHeadsetPausesWhileTheSwitchIsOn() {
        playTwoSongs();
        Intent plugged = new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1);
        app.sendBroadcast(plugged);
        idle(200);
        assertTrue("plugging in keeps playing", service.isPlaying());

        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        idle(200);
        assertTrue("unplugging pauses", service.isPaused());

        service.playOrResume();
        idle(200);
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle(200);
        assertTrue("audio becoming noisy pauses", service.isPaused());

        // the settings' headset switch turned off
        PrefsUtils.putBoolean("settings_headset_key", false);
        service.playOrResume();
        idle(200);
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        idle(200);
        assertTrue("with the switch off, unplugging keeps playing", service.isPlaying());
    }

    @Test
    public void theElevenOClockReminderNamesTheSongPlayedToday() throws Exception {
        playTwoSongs();
        service.pauseOrStop();
        idle(300);
        // the clock shows 11:05
        long now = System.currentTimeMillis();
        Calendar local = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        local.setTimeInMillis(now);
        int minutes = Math.floorMod(11 * 60 + 5 - local.get(Calendar.HOUR_OF_DAY) * 60 - local.get(Calendar.MINUTE) + 720, 1440) - 720;
        TimeZone.setDefault(new SimpleTimeZone(minutes * 60000, "eleven"));

        // the system runs job 2 at the reminder time
        Robolectric.buildService(AlarmJobService.class).create().get().onStartJob(new JobParameters(null, null, 2, null, null, null, 0, false, false, false, null, null, null));
        settle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(manager).getNotification(2);
        assertNotNull("the reminder is shown", reminder);
        View view = reminder.contentView.apply(app, new FrameLayout(app));
        String text = ((android.widget.TextView) view.findViewById(R.id.common_notify_title_txt)).getText().toString();
        assertTrue(text, text.contains("Song A"));
    }

    @Test
    public void losingAudioFocusPauses() {
        playTwoSongs();
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audioManager).getLastAudioFocusRequest().listener;
        assertNotNull("playing asks for audio focus", focus);

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        idle(200);
        assertTrue("a call pauses", service.isPaused());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        idle(200);
        assertTrue("after the call it plays again", service.isPlaying());

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        idle(200);
        assertTrue(service.isPaused());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        idle(200);
        assertTrue("another player took over for good: stays paused", service.isPaused());
    }

    @Test
    public void mediaSessionFollowsThePlayback() throws Exception {
        playTwoSongs();
        // the system reads the session through its token
        java.lang.reflect.Field field = PlayService.class.getDeclaredField("sessionController");
        field.setAccessible(true);
        MediaControllerCompat media = new MediaControllerCompat(app, ((SessionController) field.get(service)).getSessionToken());
        assertEquals(PlaybackStateCompat.STATE_PLAYING, media.getPlaybackState().getState());

        service.pauseOrStop();
        idle(300);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, media.getPlaybackState().getState());
        service.playOrResume();
        idle(300);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, media.getPlaybackState().getState());
    }

    @Test
    public void playModesDecideWhatComesNext() {
        playTwoSongs();
        assertEquals(PlayMode.LOOP, service.getPlayMode());
        service.togglePlayMode();
        assertEquals(PlayMode.SHUFFLE, service.getPlayMode());
        service.togglePlayMode();
        assertEquals(PlayMode.SINGLE, service.getPlayMode());
        // the mode is kept for the next start of the service
        assertEquals(PlayMode.SINGLE.ordinal(), PrefsUtils.getPlayMode());

        // one song repeats when it ends
        idle(DURATION + 500);
        assertEquals(songA, service.getCurrentMusic());
        assertTrue(service.isPlaying());

        service.togglePlayMode();
        assertEquals(PlayMode.LOOP, service.getPlayMode());
        service.playNext();
        idle(300);
        service.playNext();
        idle(300);
        assertEquals("the loop wraps round to the first song", songA, service.getCurrentMusic());
    }

    @Test
    public void alarmTonePausesTheMusicUntilItStops() throws Exception {
        playTwoSongs();
        ServiceController<AlarmService> alarmController = Robolectric.buildService(AlarmService.class).create();
        AlarmService alarm = alarmController.get();
        File tone = new File(app.getFilesDir(), "tone.mp3");
        try (FileOutputStream out = new FileOutputStream(tone)) {
            out.write(new byte[]{0});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tone.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(DURATION, 20));

        alarm.startPlayback(tone.getAbsolutePath());
        idle(300);
        assertTrue("the tone plays", alarm.isPlaying());
        assertTrue("the music is paused for the tone", service.isPaused());

        alarm.stopPlayback();
        idle(300);
        assertTrue("the music goes on after the tone", service.isPlaying());

        alarm.playOrResume();
        idle(300);
        assertTrue("the tone plays again", alarm.isPlaying());
        alarmController.destroy();
    }

    @Test
    public void aPauseOfAMinuteStopsThePlayer() {
        playTwoSongs();
        service.pauseOrStop();
        idle(30000);
        service.playOrResume();
        idle(40000);
        assertTrue("resuming in time keeps it going", service.isPlaying());

        service.pauseOrStop();
        idle(59000);
        assertTrue(service.isPaused());
        idle(2000);
        assertTrue("a minute after the pause the player stops", service.isIdle());
        service.playOrResume();
        idle(300);
        assertTrue("play starts the song again", service.isPlaying());
    }

    @Test
    public void aSongThatFailsIsDroppedAndTheNextPlays() throws Exception {
        Music songC = song(13L, "Song C", "cc.mp3");
        Music songD = song(14L, "Song D", "cd.mp3");
        service.playList(Arrays.asList(songA, songB, songC, songD), 1);
        idle(300);
        assertEquals(songB, service.getCurrentMusic());

        // a file the player cannot decode leaves the library
        shadowOf(service.localPlayer.getMediaPlayer()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
        settle();
        assertEquals("the next song plays", songC, service.getCurrentMusic());
        assertTrue(service.isPlaying());
        assertEquals(Arrays.asList(songA, songC, songD), service.getPlaylist());
        assertNull(LibraryManager.getInstance().getSession().getMusicDao().load(songB.getMusicId()));

        // another error only drops the song from the queue
        shadowOf(service.localPlayer.getMediaPlayer()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        idle(300);
        assertEquals(songD, service.getCurrentMusic());
        assertEquals(Arrays.asList(songA, songD), service.getPlaylist());
        assertNotNull(LibraryManager.getInstance().getSession().getMusicDao().load(songC.getMusicId()));

        // without a network the player stops instead of running through the queue
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(service.localPlayer.getMediaPlayer()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        idle(300);
        assertTrue(service.isIdle());
    }
}
