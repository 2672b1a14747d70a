package free.music.songs.offline.music.apps.audio.iplay.mainpage;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;

import com.free.music.lite.business.event.SignatureFailureEvent;
import com.free.music.lite.common.bus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.xmlpull.v1.XmlPullParser;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.StandInApis;
import free.music.songs.offline.music.apps.audio.iplay.dialog.QuitRecommendDialog;
import free.music.songs.offline.music.apps.audio.iplay.event.IntentHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.MediaStoreRows;
import free.music.songs.offline.music.apps.audio.iplay.play.activity.PlayerBannerFragment;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;
import free.music.songs.offline.music.apps.audio.iplay.ui.equalizer.LiteEqualizerActivity;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment.LiteCustomizedMusicFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.fragment.LiteSearchActivity;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.LiteSettingFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.fragment.LiteAboutFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.splash.LiteSplashActivity;

import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.MediaStoreRows.audio;
import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main page: the drawer's items and where each leads, the two tabs, the rate, force-update
 * and quit dialogs, launcher shortcuts, opened audio files, shortcut and notification intents, and
 * the signature check.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiteMainActivityTest {

    private ActivityController<LiteMainActivity> controller;
    private final List<IntentHolder> posted = new ArrayList<>();

    @Before
    public void setUp() {
        // The store app is there, so the store openers have somewhere to go.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        try {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, launcher);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Past the first launch, so the customized page does not cover the main page.
        PrefsUtils.putBoolean("CUSTOMIZED_PAGE_FIRST_USE", false);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        EventBus.getInstance().unregister(this);
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        idle(100);
    }

    @Subscribe
    public void onEvent(IntentHolder holder) {
        posted.add(holder);
    }

    @Test
    public void drawerItemsLeadToTheirPages() {
        LiteMainActivity activity = open(new Intent());
        View decor = activity.getWindow().getDecorView();
        DrawerLayout drawer = decor.findViewById(R.id.drawer_layout);
        final List<Integer> drawerStates = new ArrayList<>();
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerStates.add(newState);
            }
        });
        navigationButton(decor).performClick();
        idle(1000);
        assertTrue("the toolbar button opens the drawer", drawerStates.contains(DrawerLayout.STATE_SETTLING));
        RecyclerView menu = decor.findViewById(R.id.rv_menu);
        assertEquals("header and six items", 7, menu.getAdapter().getItemCount());

        clickMenu(menu, 0);
        assertTrue(top(activity) instanceof LiteCustomizedMusicFragment);
        back(activity);
        clickMenu(menu, 1);
        assertTrue(top(activity) instanceof LiteEqualizerActivity);
        back(activity);
        clickMenu(menu, 3);
        assertTrue(top(activity) instanceof LiteSettingFragment);
        back(activity);
        clickMenu(menu, 5);
        assertTrue(top(activity) instanceof LiteAboutFragment);
        back(activity);
        assertTrue(top(activity) instanceof LiteMainFragment);

        clickMenu(menu, 4);
        Intent mail = nextStarted(activity);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void tabsFollowTheTabKeyAndSearchOpensTheSearchPage() {
        LiteMainActivity activity = open(new Intent().putExtra("main_tab_key", 1));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Only the online tab shows the gift button, and only when downloads are allowed.
        assertEquals(View.GONE, activity.findViewById(R.id.gift_item_btn).getVisibility());

        LiteMainFragment main = activity.findFragment(LiteMainFragment.class);
        Intent outOfRange = new Intent().putExtra("main_tab_key", 2);
        activity.onNewIntent(outOfRange);
        assertEquals(1, pager.getCurrentItem());
        activity.onNewIntent(new Intent().putExtra("main_tab_key", 0));
        assertEquals(0, pager.getCurrentItem());

        activity.findViewById(R.id.search_item_btn).performClick();
        idle(500);
        assertTrue(top(activity) instanceof LiteSearchActivity);
        assertTrue(PrefsUtils.getBoolean("MAIN_PAGE_SEARCH_USED", false));
        assertNotNull(main);
    }

    @Test
    public void rateDialogFollowsTheScoreSwitchTheRemoteEventAndTheCounts() {
        // The catalog's switch on: the dialog shows on start, once; rating stores already_score.
        StandInApis.startUp(53);
        LiteMainActivity activity = open(new Intent());
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotNull(rate);
        assertNotNull(rate.findViewById(R.id.btn_rate));
        rate.findViewById(R.id.btn_rate).performClick();
        assertTrue(PrefsUtils.getBoolean("already_score", false));
        assertEquals("market", nextStarted(activity).getData().getScheme());
        controller.pause().stop().destroy();

        // Rated: no dialog on start, nor on the remote event.
        ShadowDialog.reset();
        activity = open(new Intent());
        EventBus.getInstance().post("FIREBASE_RATE_EVENT");
        assertNull(ShadowDialog.getLatestDialog());
        controller.pause().stop().destroy();

        // The remote event needs score_switch and score_not_show, and no rating yet.
        PrefsUtils.putBoolean("already_score", false);
        PrefsUtils.putBoolean("score_switch", false);
        activity = open(new Intent());
        PrefsUtils.putBoolean("score_switch", true);
        EventBus.getInstance().post("FIREBASE_RATE_EVENT");
        assertNull(ShadowDialog.getLatestDialog());
        PrefsUtils.putBoolean("score_not_show", true);
        EventBus.getInstance().post("FIREBASE_RATE_EVENT");
        assertNotNull(ShadowDialog.getLatestDialog());
        controller.pause().stop().destroy();

        // Counts: after 10 plays the dialog shows when the main page comes back into view, once.
        ShadowDialog.reset();
        PrefsUtils.putBoolean("score_switch", false);
        PrefsUtils.putBoolean("score_record_count", false);
        activity = open(new Intent());
        for (int i = 0; i < 10; i++) {
            free.music.songs.offline.music.apps.audio.iplay.data.AppSettings.countPlayForScore();
        }
        activity.start(new LiteSettingFragment());
        idle(500);
        assertNull(ShadowDialog.getLatestDialog());
        back(activity);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(PrefsUtils.getBoolean("score_record_count", false));
    }

    @Test
    public void forceUpdateDialogOpensTheStoreAndForceExitCloses() {
        // Rated already, so the rate prompt stays away. A start older than the catalog allows.
        PrefsUtils.putBoolean("already_score", true);
        StandInApis.startUp(39);
        LiteMainActivity activity = open(new Intent());
        Dialog update = ShadowDialog.getLatestDialog();
        assertNotNull(update);
        assertTrue(update.isShowing());
        assertEquals(activity.getString(R.string.force_updata_text_lite),
                ((TextView) update.findViewById(R.id.content)).getText().toString());
        update.findViewById(R.id.install).performClick();
        Intent store = nextStarted(activity);
        assertTrue(store.getData().toString(), store.getData().toString().contains("id=" + activity.getPackageName()));
        assertFalse(update.isShowing());
        assertFalse("no force exit", activity.isFinishing());
        controller.pause().stop().destroy();

        // Older than the catalog lets run at all: declining the update closes the app.
        StandInApis.startUp(29);
        activity = open(new Intent());
        ShadowDialog.getLatestDialog().cancel();
        idle(100);
        assertTrue(activity.isFinishing());

        // Up to date: no dialog.
        StandInApis.startUp(53);
        ShadowDialog.reset();
        controller.pause().stop().destroy();
        open(new Intent());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backOnTheRootPageShowsTheQuitDialogOnceADay() {
        LiteMainActivity activity = open(new Intent());
        activity.onBackPressed();
        idle(100);
        assertTrue(QuitRecommendDialog.isShowing);
        assertFalse(activity.isFinishing());
        assertTrue(PrefsUtils.getLong("QUIT_RECOMMEND_TIME", 0L) > 0);
        Dialog quit = ShadowDialog.getLatestDialog();
        RecyclerView items = quit.findViewById(R.id.recycler_view);
        assertEquals(3, items.getAdapter().getItemCount());

        quit.findViewById(R.id.quit).performClick();
        idle(100);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();

        // Shown within the day already: back leaves at once.
        ShadowDialog.reset();
        activity = open(new Intent());
        activity.onBackPressed();
        idle(100);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();

        // A recommended item opens its page and keeps the app.
        PrefsUtils.putLong("QUIT_RECOMMEND_TIME", 0L);
        activity = open(new Intent());
        activity.onBackPressed();
        idle(100);
        RecyclerView recommended = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        recommended.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        recommended.layout(0, 0, 600, 600);
        recommended.getChildAt(0).performClick();
        idle(500);
        assertFalse(QuitRecommendDialog.isShowing);
        assertTrue(top(activity) instanceof LiteSearchActivity);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shortcutAndNotificationIntentsAreHandedOnAfterHalfASecond() {
        // The delay runs on Rx's computation scheduler; here it follows the test's clock.
        final TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        EventBus.getInstance().register(this);
        LiteMainActivity activity = open(new Intent().putExtra("FORM_SHORTCUT", LiteSearchActivity.class.getName()));
        assertTrue(top(activity) instanceof LiteSearchActivity);
        advance(clock, 1000);
        assertTrue(posted.isEmpty());
        back(activity);

        // A plain launch is not handed on.
        activity.onNewIntent(new Intent(Intent.ACTION_MAIN));
        advance(clock, 1000);
        assertTrue(posted.isEmpty());

        // The notifications put a String under come_from_notification.
        Intent notification = new Intent().putExtra("come_from_notification", "MusicNotification");
        activity.onNewIntent(notification);
        advance(clock, 400);
        assertTrue(posted.isEmpty());
        advance(clock, 200);
        assertEquals(1, posted.size());
        assertEquals(notification, posted.get(0).getIntent());

        // Two intents within 500 ms: only the later one is handed on.
        Intent player = new Intent().putExtra("FORM_SHORTCUT", PlayerBannerFragment.class.getName());
        activity.onNewIntent(new Intent("online.oflline.music.player.local.player.PLAY_MUSIC_ACTION"));
        advance(clock, 200);
        activity.onNewIntent(player);
        advance(clock, 1000);
        assertEquals(2, posted.size());
        assertEquals(player, posted.get(1).getIntent());
    }

    @Test
    public void launcherShortcutsAndAnAudioFileFromAFileManagerReachTheMainPage() throws Exception {
        // The launcher reads the shortcuts from the launcher activity's meta-data.
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo launcher = app.getPackageManager().getActivityInfo(
                new ComponentName(app, LiteSplashActivity.class), PackageManager.GET_META_DATA);
        XmlResourceParser xml = app.getResources().getXml(launcher.metaData.getInt("android.app.shortcuts"));
        List<Intent> shortcuts = new ArrayList<>();
        for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
            if (event == XmlPullParser.START_TAG && "intent".equals(xml.getName())) {
                shortcuts.add(Intent.parseIntent(app.getResources(), xml, Xml.asAttributeSet(xml)));
            }
        }
        assertEquals(2, shortcuts.size());
        for (Intent shortcut : shortcuts) {
            assertEquals(LiteMainActivity.class.getName(), app.getPackageManager().resolveActivity(shortcut, 0).activityInfo.name);
        }
        assertEquals(PlayerBannerFragment.class.getName(), shortcuts.get(1).getStringExtra("FORM_SHORTCUT"));
        LiteMainActivity activity = open(shortcuts.get(0));
        assertTrue(top(activity) instanceof LiteSearchActivity);
        controller.pause().stop().destroy();

        // A file manager opens an audio file: the main page takes it and plays that song.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MediaStoreRows.install(audio(11, "Morning Light", "Ana Sol", 7, "/sdcard/Music/morning.mp3", 215_000),
                audio(12, "Night Drive", "Ben Rio", 8, "/sdcard/Music/night.mp3", 180_000));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File("/sdcard/Music/night.mp3")), "audio/mpeg");
        assertEquals(LiteMainActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        // A content address is not offered: the page finds songs by their file path only.
        assertNull(app.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(
                Uri.parse("content://media/external/audio/media/12"), "audio/mpeg"), 0));
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        Intent bind = new Intent(app, PlayService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, PlayService.class), service.onBind(bind));
        open(view);
        waitFor("the opened file to play", () -> service.getCurrentMusic() != null);
        assertEquals("/sdcard/Music/night.mp3", service.getCurrentMusic().getPath());
        service.onDestroy();
    }

    @Test
    public void signatureCheckLetsTheUnsignedInstallStayAndAReportedFailureCloses() {
        // Installed unsigned, as the host gives it: no certificate, so the digest is empty and the
        // check lets it be.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[0];
        LiteMainActivity activity = open(new Intent());
        assertFalse(activity.isFinishing());
        controller.pause().stop().destroy();

        // A signature failure reported elsewhere closes the page, even if posted before it opened.
        EventBus.getInstance().postSticky(new SignatureFailureEvent());
        activity = open(new Intent());
        idle(100);
        assertTrue(activity.isFinishing());
    }

    private LiteMainActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), LiteMainActivity.class);
        controller = Robolectric.buildActivity(LiteMainActivity.class, intent).setup();
        idle(300);
        return controller.get();
    }

    /** The next activity the page started, passing over the host's permission requests. */
    private static Intent nextStarted(LiteMainActivity activity) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
        }
        return intent;
    }

    private static View navigationButton(View decor) {
        Toolbar toolbar = decor.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    private static void clickMenu(RecyclerView menu, int item) {
        RecyclerView.ViewHolder holder = menu.findViewHolderForAdapterPosition(item + 1);
        holder.itemView.performClick();
        idle(500);
    }

    private static void back(LiteMainActivity activity) {
        activity.onBackPressed();
        idle(500);
    }

    /** The page the user sees: the last added, not hidden fragment of the activity. */
    private static Fragment top(LiteMainActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof me.yokeyword.fragmentation.ISupportFragment && fragment.isAdded()
                    && !fragment.isHidden() && !(fragment instanceof PlayerBannerFragment)) {
                return fragment;
            }
        }
        return null;
    }

    private static void advance(TestScheduler clock, long millis) {
        for (long t = 0; t < millis; t += 100) {
            clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
