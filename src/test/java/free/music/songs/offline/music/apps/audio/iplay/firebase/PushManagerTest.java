package free.music.songs.offline.music.apps.audio.iplay.firebase;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import free.music.songs.offline.music.apps.audio.iplay.StandInApis;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineMusicBean;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;
import free.music.songs.offline.music.apps.audio.iplay.play.activity.LiteBannerActivity;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.base.OnlineTypeContract;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment.LiteYoutubePlayListFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.presenter.OnlineTypePresenter;
import free.music.songs.offline.music.apps.audio.iplay.ui.splash.LiteSplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push: the main page subscribes the user's topics from country/code/info; messages from the
 * messaging service (in app: a notification) and from a tapped push opening the splash (the
 * message's own screen: the playlist page, the store for version and rate).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void openingTheMainPageSubscribesTheUserTopics() throws Exception {
        StandInApis.use();
        ActivityController<LiteMainActivity> controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        for (int i = 0; i < 200 && PrefsUtils.getSavedTopics() == null; i++) {
            wait(50);
        }
        String[] saved = PrefsUtils.getSavedTopics();
        assertNotNull("topics saved", saved);
        assertEquals(2, saved.length);
        // all-<user id>-<download allowed>: the user id the backend hands out, not the country
        assertTrue(saved[0], saved[0].matches("all-\\d+-false"));
        assertTrue(saved[1], saved[1].matches("music-\\d+-false"));
        Set<String> subscribed = FirebaseMessaging.getInstance().getSubscribedTopics();
        assertTrue(subscribed.contains(saved[0]) && subscribed.contains(saved[1]));
        controller.pause().stop().destroy();
    }

    @Test
    public void messagesOpenWhatTheirTypeAsks() throws Exception {
        StandInApis.use();
        // A sound push received while the app runs shows a notification with its title.
        Bundle sound = new Bundle();
        sound.putString("from", "/topics/sound-all");
        sound.putString("gcm.notification.title", "New from Nora Vale");
        sound.putString("videoid", "NoraSunrise");
        MyLiteFirebaseMessagingService service = Robolectric.buildService(MyLiteFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(sound));
        for (int i = 0; i < 100 && shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size() == 0; i++) {
            wait(20);
        }
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        // A tapped playlist push opens that playlist from the Discover categories.
        loadDiscoverTypes();
        Intent opened = tapPush("/topics/playlist-all", "playlistid", "341");
        assertEquals(LiteBannerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(LiteYoutubePlayListFragment.class, opened.getSerializableExtra("FRAGMENT_OPEN"));
        OnlineSecondType list = opened.getBundleExtra("FRAGMENT_BUNDLE").getParcelable("KEY_LIST_CONTENT_ACTIVITY");
        assertEquals(1, list.getPlayListData().size());
        assertEquals("341", list.getPlayListData().get(0).getPlaylistId());
        assertNull(tapPush("/topics/playlist-all", "playlistid", "999"));

        // Version and rate pushes open the store; rate only until the user has rated.
        String page = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "browser.example.Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        Intent version = tapPush("/topics/version-all", "versioncode", "54");
        assertEquals(page, version.getDataString());
        assertNull(tapPush("/topics/version-all", "versioncode", "1"));
        assertEquals(page, tapPush("/topics/rate-all", "x", "y").getDataString());
        PrefsUtils.putBoolean("already_score", true);
        assertNull(tapPush("/topics/rate-all", "x", "y"));
    }

    /** Opens the splash the way a tapped push does and returns the page it opened, if any. */
    private Intent tapPush(String from, String key, String value) throws InterruptedException {
        Intent intent = new Intent(app, LiteSplashActivity.class);
        intent.putExtra("from", from);
        intent.putExtra(key, value);
        ActivityController<LiteSplashActivity> splash = Robolectric.buildActivity(LiteSplashActivity.class, intent).setup();
        Intent opened = null;
        for (int i = 0; i < 50 && opened == null; i++) {
            wait(20);
            opened = shadowOf(app).getNextStartedActivity();
            while (opened != null && opened.getComponent() != null
                    && opened.getComponent().getClassName().equals(LiteSplashActivity.class.getName())) {
                opened = shadowOf(app).getNextStartedActivity();
            }
        }
        splash.pause().stop().destroy();
        return opened;
    }

    private void loadDiscoverTypes() throws InterruptedException {
        final List<Object> done = new ArrayList<>();
        new OnlineTypePresenter(app, new OnlineTypeContract.OnlineTypeCallback() {
            @Override
            public void showOnlineTypes(List<OnlineMusicBean.OnlineTypeData> dataList) {
                done.add(dataList);
            }

            @Override
            public void showError(String errorText) {
                done.add(errorText);
            }
        }).loadTypes("en");
        for (int i = 0; i < 200 && done.isEmpty(); i++) {
            wait(20);
        }
    }

    private static void wait(int millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
