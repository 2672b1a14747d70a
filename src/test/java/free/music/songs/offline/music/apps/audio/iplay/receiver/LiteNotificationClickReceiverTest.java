package free.music.songs.offline.music.apps.audio.iplay.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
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

import free.music.songs.offline.music.apps.audio.iplay.data.DownloadResult;
import free.music.songs.offline.music.apps.audio.iplay.like.activity.LiteLikeActivity;
import free.music.songs.offline.music.apps.audio.iplay.like.activity.LiteLikeManagerActivity;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.notification.DownloadedNotification;
import free.music.songs.offline.music.apps.audio.iplay.notification.LikeOpenNotification;
import free.music.songs.offline.music.apps.audio.iplay.notification.NetworkNotification;
import free.music.songs.offline.music.apps.audio.iplay.play.activity.LiteBannerActivity;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;

/**
 * A tap on a prompt notification sends NOTIFICATION_CLICK; the receiver PlayService registers opens
 * the page the notification is about.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiteNotificationClickReceiverTest {

    private Application app;
    private ServiceController<PlayService> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(PlayService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    private Intent tap(android.app.PendingIntent contentIntent) throws Exception {
        contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opens a page", started);
        return started;
    }

    @Test
    public void tapsOpenThePageOfTheirNotification() throws Exception {
        // a finished video download opens the download manager on its videos page
        Intent downloads = tap(new DownloadedNotification(app, new DownloadResult(2, 0, 1)).getContentIntent(app));
        assertEquals(LiteBannerActivity.class.getName(), downloads.getComponent().getClassName());
        assertEquals(LiteLikeManagerActivity.class, downloads.getSerializableExtra("FRAGMENT_OPEN"));
        Bundle args = downloads.getBundleExtra("FRAGMENT_BUNDLE");
        assertTrue(args.getBoolean("extra_download_manager"));
        assertEquals(1, args.getInt("extra_download_manager_type"));

        Intent likes = tap(new LikeOpenNotification(app).getContentIntent(app));
        assertEquals(LiteLikeActivity.class, likes.getSerializableExtra("FRAGMENT_OPEN"));

        // without like downloads running, the no-network notice leads to the local music tab
        Intent main = tap(new NetworkNotification(app).getContentIntent(app));
        assertEquals(LiteMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("main_tab_key", -1));
    }
}
