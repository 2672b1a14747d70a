package free.music.songs.offline.music.apps.audio.iplay.ui.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.free.music.lite.common.bus.EventBus;

import org.greenrobot.eventbus.Subscribe;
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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.StandInApis;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.Country;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainFragment;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.LitePlayListFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment.LiteOnlineMusicFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.fragment.ChangeLanguageFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.fragment.LikeQualityFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.simplecropview.ImageStorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen as the drawer opens it on the main page: its switches and where they are
 * stored, the download rows, the video cache, and the rows that lead on (language, download
 * quality).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiteSettingFragmentTest {

    private ActivityController<LiteMainActivity> controller;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        PrefsUtils.putBoolean("CUSTOMIZED_PAGE_FIRST_USE", false);
        // The main page loads the feed; its API clients are built once, so all see the server.
        StandInApis.use();
    }

    @After
    public void tearDown() {
        EventBus.getInstance().unregister(this);
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        idle(100);
    }

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Test
    public void switchesStoreTheirSettingsAndShowWhatIsStored() {
        View page = openSettings();
        CompoundButton wifiOnly = page.findViewById(R.id.sc_wifi_only);
        CompoundButton lock = page.findViewById(R.id.sc_music_lock);
        CompoundButton headset = page.findViewById(R.id.sc_headset);
        CompoundButton floatWindow = page.findViewById(R.id.sc_float_window);
        // Defaults: video on any network, lock screen and headset on, float window off.
        assertFalse(wifiOnly.isChecked());
        assertTrue(lock.isChecked());
        assertTrue(headset.isChecked());
        assertFalse(floatWindow.isChecked());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.settings_lock_screen_lite), lock.getText().toString());

        wifiOnly.performClick();
        lock.performClick();
        headset.performClick();
        floatWindow.performClick();
        assertTrue(AppSettings.isVideoWifiOnly());
        assertFalse(AppSettings.isLockScreenEnabled());
        assertFalse(AppSettings.isHeadsetEnabled());
        assertTrue(AppSettings.isFloatWindowEnabled());

        // A change made elsewhere shows on the open screen.
        PrefsUtils.putBoolean("VIDEO_WIFI_ONLY", false);
        idle(100);
        assertFalse(wifiOnly.isChecked());

        // Opened again, the screen shows what is stored.
        controller.get().onBackPressed();
        idle(500);
        page = openSettingsOnOpenPage();
        assertFalse(((CompoundButton) page.findViewById(R.id.sc_music_lock)).isChecked());
        assertFalse(((CompoundButton) page.findViewById(R.id.sc_headset)).isChecked());
        assertTrue(((CompoundButton) page.findViewById(R.id.sc_float_window)).isChecked());
    }

    @Test
    public void downloadRowsShowOnlyWhenDownloadsAreAllowed() {
        View page = openSettings();
        assertEquals(View.GONE, page.findViewById(R.id.wifi_download_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.setting_like_quality).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_play_lite),
                ((TextView) page.findViewById(R.id.tv_play_title)).getText().toString());
        controller.pause().stop().destroy();

        PrefsUtils.putBoolean("DOWN_ENABLE", true);
        page = openSettings();
        assertEquals(View.VISIBLE, page.findViewById(R.id.wifi_download_layout).getVisibility());
        CompoundButton wifiDownload = page.findViewById(R.id.sc_wifi_download);
        assertFalse(wifiDownload.isChecked());
        wifiDownload.performClick();
        assertTrue(AppSettings.isWifiDownloadOnly());

        // The quality row leads to the quality page; a pick is stored and shown on the settings.
        TextView resolution = page.findViewById(R.id.tv_video_resolution);
        String before = resolution.getText().toString();
        page.findViewById(R.id.setting_like_quality).performClick();
        idle(500);
        assertTrue(top() instanceof LikeQualityFragment);
        RecyclerView qualities = top().getView().findViewById(R.id.recycler_view);
        int last = qualities.getAdapter().getItemCount() - 1;
        qualities.findViewHolderForAdapterPosition(last).itemView.performClick();
        idle(100);
        assertEquals(last, PrefsUtils.getInt("DEFAULT_VIDEO_RES_ID", -1));
        CompoundButton auto = top().getView().findViewById(R.id.sc_auto);
        assertTrue("auto quality is on by default", auto.isChecked());
        top().getView().findViewById(R.id.auto).performClick();
        assertFalse(AppSettings.isStreamLikeAutoQuality());
        controller.get().onBackPressed();
        idle(500);
        assertFalse(before.equals(resolution.getText().toString()));
    }

    @Test
    public void cacheRowShowsTheVideoCacheSizeAndClearsIt() throws Exception {
        File cache = ImageStorage.getVideoCacheDir(RuntimeEnvironment.getApplication());
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "video.part"))) {
            out.write(new byte[1024 * 1024]);
        }
        View page = openSettings();
        TextView size = page.findViewById(R.id.tv_cache_size);
        assertEquals("1.00M", size.getText().toString());

        page.findViewById(R.id.setting_cache).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.tv_ok).performClick();
        assertEquals("0.00M", size.getText().toString());
        assertEquals(0, ImageStorage.getFolderSize(cache));
        assertFalse(confirm.isShowing());
    }

    @Test
    public void languageRowListsTheLanguagesAndAPickIsSavedAndApplied() throws Exception {
        View page = openSettings();
        EventBus.getInstance().register(this);
        File requests = new File(RuntimeEnvironment.getApplication().getCacheDir(), "/soundmusic/request/");
        requests.mkdirs();
        new File(requests, "cached.json").createNewFile();
        // A fresh install follows the system language.
        assertTrue(LanguageManager.getInstance().isFollowingSystem());
        page.findViewById(R.id.setting_language).performClick();
        idle(500);
        assertTrue(top() instanceof ChangeLanguageFragment);
        RecyclerView list = top().getView().findViewById(R.id.recycler_view);
        // The follow-system entry first, then assets/language.json.
        assertEquals(5, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        idle(100);
        Country saved = LanguageManager.getCurrentLanguage();
        assertEquals("BR", saved.getCountry());
        assertEquals(new Locale("pt", "BR"), LanguageManager.getSelectedLocale());
        assertFalse(LanguageManager.getInstance().isFollowingSystem());
        assertEquals("Idioma", ((android.support.v7.widget.Toolbar) top().getView().findViewById(R.id.toolbar)).getTitle().toString());
        assertFalse(events.contains("REFRESH_LANGUAGE_EVENT"));

        // Leaving the page drops the cached requests and refreshes the screens.
        controller.get().onBackPressed();
        idle(500);
        assertTrue(events.contains("REFRESH_LANGUAGE_EVENT"));
        assertFalse(requests.exists());
        // The activity is made again in the picked language: the settings page reads in Portuguese.
        assertTrue(top() instanceof LiteSettingFragment);
        assertEquals("Player na tela de bloqueio", ((CompoundButton) top().getView().findViewById(R.id.sc_music_lock)).getText().toString());
        assertTrue(LanguageManager.getInstance().isSupportedLanguage("pt"));
        assertFalse(LanguageManager.getInstance().isSupportedLanguage("xx"));
    }

    @Test
    public void afterALanguagePickTheMainPageShowsTheFeedAndTheLibrary() throws Exception {
        openSettings().findViewById(R.id.setting_language).performClick();
        idle(500);
        ((RecyclerView) top().getView().findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(100);
        // Leaving the language page makes the activity again; back on the recreated main page the
        // pager's restored tabs are the ones that load.
        controller.get().onBackPressed();
        idle(500);
        controller.get().onBackPressed();
        idle(500);
        LiteMainFragment main = controller.get().findFragment(LiteMainFragment.class);
        RecyclerView feed = main.findChildFragment(LiteOnlineMusicFragment.class).getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < 200 && feed.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            idle(100);
        }
        assertTrue(feed.getAdapter().getItemCount() > 0);
        RecyclerView lists = main.findChildFragment(LitePlayListFragment.class).getView().findViewById(R.id.recycler_view);
        assertTrue(lists.getAdapter().getItemCount() > 0);
    }

    private View openSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiteMainActivity.class);
        controller = Robolectric.buildActivity(LiteMainActivity.class, intent).setup();
        idle(300);
        return openSettingsOnOpenPage();
    }

    /** What the drawer's settings item does. */
    private View openSettingsOnOpenPage() {
        controller.get().findFragment(LiteMainFragment.class).start(new LiteSettingFragment());
        idle(500);
        Fragment top = top();
        assertTrue(top instanceof LiteSettingFragment);
        return top.getView();
    }

    private Fragment top() {
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof me.yokeyword.fragmentation.ISupportFragment && fragment.isAdded()
                    && !fragment.isHidden() && fragment.getId() == R.id.fragment) {
                return fragment;
            }
        }
        return null;
    }

    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
