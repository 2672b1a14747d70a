package com.free.music.lite.player.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.free.music.lite.player.MusicPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The local player over the host's media stack: prepare reports without starting, every start is
 * reported, progress ticks while playing, the end of the song completes, a pause is reported after
 * the caller's own update, and a released player plays again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(manifest = Config.NONE, sdk = 35)
public class LocalPlayerTest {

    private static final String SONG = "/sdcard/Music/song.mp3";
    private static final int DURATION = 5000;

    private final List<String> events = new ArrayList<>();
    private LocalPlayer player;

    @Before
    public void setUp() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG), new ShadowMediaPlayer.MediaInfo(DURATION, 10));
        Context context = RuntimeEnvironment.getApplication();
        player = new LocalPlayer(context);
        player.setOnPreparedListener(new MusicPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MusicPlayer p) {
                events.add("prepared");
            }
        });
        player.setOnStartListener(new MusicPlayer.OnStartListener() {
            @Override
            public void onStarted() {
                events.add("started");
            }
        });
        player.setOnPauseListener(new MusicPlayer.OnPauseListener() {
            @Override
            public void onPaused() {
                events.add("paused");
            }
        });
        player.setOnProgressUpdateListener(new MusicPlayer.OnProgressUpdateListener() {
            @Override
            public void onProgressUpdate(int position) {
                events.add("tick");
            }
        });
        player.setOnCompletionListener(new MusicPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MusicPlayer p) {
                events.add("completed");
            }
        });
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsASongToItsEnd() throws Exception {
        player.setDataSource(SONG);
        player.prepareAsync();
        idle(100);
        assertEquals("prepared", events.get(events.size() - 1));
        assertFalse("prepare must not start", player.isPlaying());
        assertEquals(DURATION, player.getDuration());

        player.start();
        assertTrue(player.isPlaying());
        assertTrue(events.contains("started"));
        idle(2500);
        assertTrue("progress ticks while playing", events.contains("tick"));
        assertTrue(player.getCurrentPosition() > 0);

        idle(DURATION);
        assertTrue(events.contains("completed"));
    }

    @Test
    public void pauseIsReportedAfterTheCallerAndStopsTheTicks() throws Exception {
        player.setDataSource(SONG);
        player.prepareAsync();
        idle(100);
        player.start();
        idle(1500);
        player.pause();
        assertFalse("reported on the next loop", events.contains("paused"));
        idle(10);
        assertTrue(events.contains("paused"));
        events.clear();
        idle(3000);
        assertFalse(events.contains("tick"));

        player.start();
        assertTrue("every start is reported", events.contains("started"));
    }

    @Test
    public void releasedPlayerHasNoMediaPlayerAndPlaysAgain() throws Exception {
        int session = player.getAudioSessionId();
        player.release();
        assertNull(player.getMediaPlayer());
        player.setDataSource(SONG);
        assertNotNull(player.getMediaPlayer());
        assertEquals("effects keep their session", session, player.getAudioSessionId());
        player.prepareAsync();
        idle(100);
        player.start();
        assertTrue(player.isPlaying());
    }

    @Test
    public void nullListenersAreAccepted() throws Exception {
        player.setOnPreparedListener(null);
        player.setOnStartListener(null);
        player.setOnPauseListener(null);
        player.setOnProgressUpdateListener(null);
        player.setOnCompletionListener(null);
        player.setDataSource(SONG);
        player.prepareAsync();
        idle(100);
        player.start();
        idle(1500);
        player.pause();
        idle(DURATION);
        assertTrue(events.isEmpty());
    }
}
