package free.music.songs.offline.music.apps.audio.iplay.like.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.file.downloader.DownloadTask;
import com.free.music.lite.business.media.MediaFormat;
import com.free.music.lite.business.prefs.LitePreferences;
import com.free.music.lite.business.video.StreamMetaData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.StandInApis;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.DaoSession;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.DownloadItem;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.like.fragment.StreamQualityDialog;
import free.music.songs.offline.music.apps.audio.iplay.like.listener.DownloadTaskListener;
import free.music.songs.offline.music.apps.audio.iplay.like.listener.LikeChangeListener;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;

/**
 * LikeManager downloads songs for real from the stand-in server into the download directory: the
 * file, the stored record, the DOWNLOAD playlist, the listeners and the notifications; the
 * Wi-Fi-only rule.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LikeManagerDownloadTest {

    /** The stand-in's one-second tone: a 44-byte header and 22050 16-bit samples. */
    private static final int TONE_LENGTH = 44 + 22050 * 2;

    private Application app;
    private String base;
    private DaoSession session;
    private ActivityController<LiteMainActivity> main;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        base = StandInApis.use();
        session = LibraryManager.getInstance().getSession();
        restartLikeManager();
        LikeManager.getInstance().addStateListener(recorder);
        LikeManager.getInstance().addProgressListener(recorder);
        main = Robolectric.buildActivity(LiteMainActivity.class).setup();
        idle(500);
    }

    @After
    public void tearDown() throws Exception {
        LikeManager.getInstance().removeStateListener(recorder);
        LikeManager.getInstance().removeProgressListener(recorder);
        LikeManager.getInstance().stopAll(false);
        idle(1500);
        main.pause().stop().destroy();
        setLikeManager(null);
    }

    @Test
    public void downloadingASongSavesTheFileMarksItDownloadedAndPostsTheSummary() throws Exception {
        final Music song = song("Sunrise Avenue", 1001);

        LikeManager.getInstance().download(main.get(), song);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LikeManager.getInstance().isDownloaded(song.getPrimarykey());
            }
        });
        // the summary follows the save of the record
        assertNotification("1 songs downloaded", 5);
        assertNull(notificationManager().getNotification(6));

        File file = new File(song.getDownloadPath());
        assertTrue(file.getPath(), file.getPath().endsWith("Download/Sunrise Avenue.mp3"));
        assertEquals(TONE_LENGTH, file.length());
        assertFalse(new File(file.getPath() + ".temp").exists());

        Music stored = LibraryManager.getInstance().getSession().getMusicDao().load(song.getMusicId());
        assertTrue(stored.isDownloaded());
        assertEquals(TONE_LENGTH, stored.getFileSize());
        assertTrue(downloadPlayList().getMusics().contains(song));
        assertFalse(LikeManager.getInstance().isBusy());
        assertTrue(LikeManager.getInstance().getPendingSongs().isEmpty());
        assertTrue(recorder.events.toString(), recorder.events.contains("added Sunrise Avenue"));
        assertTrue(recorder.events.toString(), recorder.events.contains("finished Sunrise Avenue"));
    }

    @Test
    public void wifiOnlyAsksBeforeUsingMobileDataAndStopsTheQueueWhenWifiIsGone() throws Exception {
        PrefsUtils.putBoolean("WIFI_DOWNLOAD_ONLY", true);
        final Music song = song("Paper Boats", 1002);

        // on mobile data the download waits for the user's consent; cancelling leaves the song as it was
        Callable<Boolean> asking = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        };
        LikeManager.getInstance().download(main.get(), song);
        waitFor(asking);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(500);
        assertFalse(LikeManager.getInstance().isBusy());
        assertFalse(LikeManager.getInstance().getPendingSongs().contains(song));
        assertFalse(downloadPlayList().getMusics().contains(song));

        LikeManager.getInstance().download(main.get(), song);
        waitFor(asking);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        // consenting turns Wi-Fi-only off and downloads; the song is in the DOWNLOAD playlist
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppSettings.isWifiDownloadOnly());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LikeManager.getInstance().isDownloaded(song.getPrimarykey());
            }
        });
        assertNotification("1 songs downloaded", 5);
        assertEquals(TONE_LENGTH, new File(song.getDownloadPath()).length());
        assertTrue(downloadPlayList().getMusics().contains(song));

        // with Wi-Fi-only on again, the queue goes on over Wi-Fi and stops when Wi-Fi is gone
        PrefsUtils.putBoolean("WIFI_DOWNLOAD_ONLY", true);
        Music next = song("Night Run", 1003);
        LikeManager.getInstance().addDownload(next);
        setNetwork(ConnectivityManager.TYPE_WIFI);
        LikeManager.getInstance().stopIfNoWifi(true);
        assertTrue(LikeManager.getInstance().isBusy());

        setNetwork(ConnectivityManager.TYPE_MOBILE);
        LikeManager.getInstance().stopIfNoWifi(true);
        assertFalse(LikeManager.getInstance().isBusy());
        assertEquals("Waiting for Wi-Fi", ShadowToast.getTextOfLatestToast());
        assertTrue(recorder.events.toString(), recorder.events.contains("stopped"));
        idle(1500);
        assertFalse(new File(next.getDownloadPath()).exists());
        assertTrue(LikeManager.getInstance().getPendingSongs().contains(next));
        assertNotification("1 downloads failed", 5);
    }

    @Test
    public void aRunningDownloadShowsTheOngoingNotificationAndPausingKeepsThePartFile() throws Exception {
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        final CountDownLatch release = new CountDownLatch(1);
        Thread stalling = stallingServer(server, release);
        try {
            Music song = startSlowDownload(server);
            File part = new File(song.getDownloadPath() + ".temp");
            idle(1500);
            assertTrue(LikeManager.getInstance().isBusy());
            assertTrue(LikeManager.getInstance().isDownloading(song));
            assertNotification("Downloading songs 0/1", 6);
            assertEquals("Downloading Slow Song", notificationText(6, R.id.common_notify_content_txt));
            assertTrue((notificationManager().getNotification(6).flags & Notification.FLAG_ONGOING_EVENT) != 0);

            // pause all: the transfer stops, its part file stays for a resume
            LikeManager.getInstance().toggle();
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return recorder.events.contains("paused Slow Song");
                }
            });
            idle(1500);
            assertFalse(LikeManager.getInstance().isBusy());
            assertTrue(recorder.events.contains("stopped"));
            assertEquals(-2, song.getStatus());
            assertEquals(1000, part.length());
            assertFalse(new File(song.getDownloadPath()).exists());
            assertTrue(LikeManager.getInstance().getPendingSongs().contains(song));
            assertNull(notificationManager().getNotification(6));
        } finally {
            release.countDown();
            server.close();
            stalling.join(5000);
        }
    }

    @Test
    public void removingARunningDownloadStopsItsTransfer() throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        CountDownLatch release = new CountDownLatch(1);
        Thread stalling = stallingServer(server, release);
        try {
            final Music song = startSlowDownload(server);
            LikeManager.getInstance().removeDownload(song);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return recorder.events.contains("paused Slow Song");
                }
            });
            assertFalse(LikeManager.getInstance().isDownloading(song));
        } finally {
            release.countDown();
            server.close();
            stalling.join(5000);
        }
    }

    /** A song whose download from the stalling server has written its first 1000 bytes. */
    private Music startSlowDownload(ServerSocket server) throws Exception {
        Music song = song("Slow Song", "http://" + server.getInetAddress().getHostAddress() + ":"
                + server.getLocalPort() + "/slow.wav");
        final File part = new File(song.getDownloadPath() + ".temp");
        LikeManager.getInstance().addDownload(song);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return part.length() == 1000;
            }
        });
        return song;
    }

    /**
     * Answers one request with the first 1000 bytes of a longer body, then holds the connection
     * until released.
     */
    private static Thread stallingServer(final ServerSocket server, final CountDownLatch release) {
        Thread stalling = new Thread(new Runnable() {
            @Override
            public void run() {
                try (Socket socket = server.accept()) {
                    InputStream in = socket.getInputStream();
                    int last = 0;
                    int current;
                    while ((current = in.read()) != -1 && !(last == '\n' && current == '\r')) {
                        last = current == '\r' ? last : current;
                    }
                    OutputStream out = socket.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: audio/wav\r\nContent-Length: " + TONE_LENGTH
                            + "\r\n\r\n").getBytes("US-ASCII"));
                    out.write(new byte[1000]);
                    out.flush();
                    release.await(20, TimeUnit.SECONDS);
                } catch (Exception ignored) {
                }
            }
        });
        stalling.start();
        return stalling;
    }

    @Test
    public void aFailedDownloadIsCountedDropsItsStreamAddressAndATapRetriesIt() throws Exception {
        final Music song = song("Sunrise Avenue (Acoustic)", 1004);
        song.setStreamMetaData(new StreamMetaData(base + "tracks/9999/stream", MediaFormat.MPEG_4, null));
        session.getMusicDao().update(song);

        LikeManager.getInstance().addDownload(song);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return recorder.events.contains("failed Sunrise Avenue (Acoustic)");
            }
        });
        idle(1500);
        assertEquals(-1, song.getStatus());
        assertFalse(LikeManager.getInstance().isDownloaded(song.getPrimarykey()));
        assertTrue(LikeManager.getInstance().getPendingSongs().contains(song));
        assertNotification("1 downloads failed", 5);
        Music stored = LibraryManager.getInstance().getSession().getMusicDao().load(song.getMusicId());
        assertNull(stored.getStreamMetaData().getStreamUrl());

        // tried again, it goes to the song's own address
        LikeManager.getInstance().addDownload(song);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LikeManager.getInstance().isDownloaded(song.getPrimarykey());
            }
        });
        idle(1500);
        assertEquals(TONE_LENGTH, new File(song.getDownloadPath()).length());
        assertNotification("1 songs downloaded", 5);
    }

    @Test
    public void withAutoQualityOffAVideoWaitsForTheQualityChoice() throws Exception {
        LitePreferences.putBoolean("STREAM_LIKE_AUTO_QUALITY", false);
        final Music video = new Music();
        video.setMusicType(Music.MusicType.YOUTUBE);
        video.setTitle("Nora Vale - Paper Boats");
        video.setPath("NoraPaperBt");
        video.setStreamMetaData(new StreamMetaData(base + "tracks/1002/stream", MediaFormat.MPEG_4, null));
        video.setMusicId(session.getMusicDao().insert(video));

        LikeManager.getInstance().download(main.get(), video);
        idle(500);
        StreamQualityDialog dialog = (StreamQualityDialog) main.get().getSupportFragmentManager()
                .findFragmentByTag(StreamQualityDialog.class.getName());
        assertNotNull(dialog);
        assertFalse(LikeManager.getInstance().isBusy());

        dialog.getDialog().findViewById(R.id.action).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LikeManager.getInstance().isDownloaded(video.getPrimarykey());
            }
        });
        assertTrue(video.getDownloadPath(), video.getDownloadPath().endsWith("Download/Nora Vale - Paper Boats.mp4"));
        assertEquals(TONE_LENGTH, new File(video.getDownloadPath()).length());
        assertTrue(downloadPlayList().getMusics().contains(video));
    }

    // ---------------------------------------------------------------- helpers

    private void setNetwork(int type) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private Music song(String title, long trackId) {
        return song(title, base + "tracks/" + trackId + "/stream");
    }

    private Music song(String title, String url) {
        Music music = new Music();
        music.setMusicType(Music.MusicType.SOUND_CLOUD);
        music.setTitle(title);
        music.setPath(url);
        music.setDuration(1000);
        music.setMusicId(session.getMusicDao().insert(music));
        return music;
    }

    private PlayList downloadPlayList() {
        return LibraryManager.getInstance().getSession().getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.DOWNLOAD.ordinal())).unique();
    }

    private org.robolectric.shadows.ShadowNotificationManager notificationManager() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Waits for the summary the manager posts once the save in the background is done. */
    private void assertNotification(String expected, int id) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && (notificationManager().getNotification(id) == null
                || !expected.equals(notificationTitle(id)))) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertEquals(expected, notificationTitle(id));
    }

    private String notificationTitle(int id) {
        return notificationText(id, R.id.common_notify_title_txt);
    }

    private String notificationText(int id, int viewId) {
        Notification notification = notificationManager().getNotification(id);
        assertNotNull("notification " + id, notification);
        FrameLayout parent = new FrameLayout(app);
        TextView text = notification.contentView.apply(app, parent).findViewById(viewId);
        return text.getText().toString();
    }

    /** A new LikeManager, as after a restart of the app: it loads its state from the database. */
    private static void restartLikeManager() throws Exception {
        setLikeManager(null);
        LikeManager.getInstance();
        idle(300);
    }

    private static void setLikeManager(LikeManager manager) throws Exception {
        Field field = LikeManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, manager);
    }

    /** Lets the main looper run while the io threads and the downloader's thread work. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(2);
        }
    }

    private static class Recorder implements LikeChangeListener, DownloadTaskListener {
        final List<String> events = new ArrayList<>();

        private static String title(DownloadTask task) {
            return ((DownloadItem) task.getTag(R.id.download_music_id)).getTitle();
        }

        @Override public void onQueueChanged() { }
        @Override public void onMusicAdded(DownloadItem music) { events.add("added " + music.getTitle()); }
        @Override public void onMusicRemoved(DownloadItem music) { events.add("removed " + music.getTitle()); }
        @Override public void onQueueStopped() { events.add("stopped"); }
        @Override public void onQueueStarted() { events.add("started"); }
        @Override public void onTaskProgress(DownloadTask task, int completedSize, int totalSize) { }
        @Override public void onTaskPaused(DownloadTask task, int completedSize, int totalSize) { events.add("paused " + title(task)); }
        @Override public void onTaskPending(DownloadTask task, int completedSize, int totalSize) { }
        @Override public void onTaskConnected(DownloadTask task, String etag, boolean resumable, int completedSize, int totalSize) { }
        @Override public void onTaskStarted(DownloadTask task) { }
        @Override public void onTaskCompleted(DownloadTask task) { events.add("finished " + title(task)); }
        @Override public void onTaskFailed(DownloadTask task, Throwable throwable) { events.add("failed " + title(task)); }
    }
}
