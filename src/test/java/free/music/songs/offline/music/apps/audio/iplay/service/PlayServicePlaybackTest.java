package free.music.songs.offline.music.apps.audio.iplay.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.free.music.lite.player.MusicPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.constant.PlayMode;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.receiver.LiteMusicWidgetProvider;

/**
 * PlayService bound the way a screen binds it plays a queue of two local songs on the host's media
 * stack: prepare, start, progress, pause and resume, next and previous, completion moving on, the
 * notification showing the title and the widget getting the state.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayServicePlaybackTest {

    private static final int DURATION = 4000;

    private Application app;
    private PlayService service;
    private final List<String> events = new ArrayList<>();
    private Music songA;
    private Music songB;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        songA = song(1L, "Song A", "a.mp3");
        songB = song(2L, "Song B", "b.mp3");
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(LiteMusicWidgetProvider.class, R.layout.lite_music_widget);

        service = Robolectric.buildService(PlayService.class).create().get();
        // a screen binds and takes the service from the binder
        PlayService.PlayServiceBinder binder = (PlayService.PlayServiceBinder) service.onBind(new Intent(app, PlayService.class));
        assertSame(service, binder.getService());
        binder.getService().addListener(new RecordingListener());
        idle(500);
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
        // the songs a screen plays come from the library, as the scan stores them
        LibraryManager.getInstance().getSession().getMusicDao().insertOrReplace(music);
        return music;
    }

    private void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void playsAQueueOfTwoLocalSongs() throws Exception {
        service.playList(Arrays.asList(songA, songB), 0);
        idle(200);
        assertTrue(service.isPlaying());
        assertEquals(songA, service.getCurrentMusic());
        assertTrue(events.contains("started"));

        events.clear();
        idle(1500);
        assertTrue("progress reaches the listeners", events.contains("progress"));

        service.pauseOrStop();
        idle(100);
        assertTrue(service.isPaused());
        assertTrue(events.contains("paused"));
        service.playOrResume();
        idle(100);
        assertTrue(service.isPlaying());

        service.playNext();
        idle(200);
        assertEquals(songB, service.getCurrentMusic());
        assertTrue(service.isPlaying());
        service.playPrevious();
        idle(200);
        assertEquals(songA, service.getCurrentMusic());
        assertTrue(service.isPlaying());

        // song A runs to its end and the queue moves on
        idle(DURATION + 500);
        assertEquals(songB, service.getCurrentMusic());
        assertTrue(service.isPlaying());

        // the title is filled in after a lookup on a worker thread and the cover load (slow on a
        // busy machine)
        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = null;
        for (int i = 0; i < 40 && !"Song B".equals(title); i++) {
            idle(50);
            Thread.sleep(100);
            Notification notification = shadowOf(notificationManager).getNotification(1);
            if (notification != null) {
                View view = notification.contentView.apply(app, new FrameLayout(app));
                title = ((TextView) view.findViewById(R.id.play_notify_name)).getText().toString();
            }
        }
        assertEquals("the notification shows the current title", "Song B", title);

        Intent widgetUpdate = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction()) && intent.hasExtra("WIDGET_STATE")) {
                widgetUpdate = intent;
            }
        }
        assertNotNull("the widget receives the state", widgetUpdate);
    }

    private class RecordingListener implements PlayServiceListener {
        @Override
        public void onMusicChanged(Music music) {
            events.add("music");
        }

        @Override
        public void onPlayModeChanged(PlayMode mode) {
            events.add("mode");
        }

        @Override
        public void onPlaybackStarted() {
            events.add("started");
        }

        @Override
        public void onPlaybackPaused() {
            events.add("paused");
        }

        @Override
        public void onPlaybackStopped() {
            events.add("stopped");
        }

        @Override
        public void onProgressUpdated(int progress) {
            events.add("progress");
        }

        @Override
        public void onBufferingUpdate(int percent) {
            events.add("buffering");
        }

        @Override
        public void onPlayerInfo(MusicPlayer player, int what, int extra) {
            events.add("info");
        }

        @Override
        public void onPlaybackReset() {
            events.add("reset");
        }

        @Override
        public void onPlayListChanged() {
            events.add("list");
        }

        @Override
        public void onPrepareStart() {
            events.add("preparing");
        }

        @Override
        public void onPrepareFinished() {
            events.add("prepared");
        }
    }
}
