package free.music.songs.offline.music.apps.audio.iplay.family;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.StandInApis;
import free.music.songs.offline.music.apps.audio.iplay.family.model.FamilyItem;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The family page as the main page's gift button opens it: the backend's apps, a tap opening the
 * app or its store page, and the error view with Reload when the list can't be had.
 */
@RunWith(RobolectricTestRunner.class)
// A phone screen: the page ends above the player bar and lays out the rows pressed here.
@Config(qualifiers = "w360dp-h640dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class LiteFamilyFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<LiteMainActivity> controller;

    @Before
    public void setUp() {
        StandInApis.use();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[0];
        PrefsUtils.putBoolean("CUSTOMIZED_PAGE_FIRST_USE", false);
        PrefsUtils.putBoolean("DOWN_ENABLE", true);
        controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        idle(300);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        idle(100);
    }

    /**
     * Starts offline: the list is cached once loaded, so only a first load fails without a network.
     */
    @Test
    public void giftButtonOpensThePageOfflineItShowsTheErrorAndReloadListsTheAppsThatOpenOnTap() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        View page = openFamilyPage();
        View error = page.findViewById(R.id.error_container);
        for (int i = 0; i < 200 && error.getVisibility() != View.VISIBLE; i++) {
            settle(20);
        }
        assertTrue(error.isShown());
        RecyclerView list = page.findViewById(R.id.family_recycler);
        assertEquals(0, list.getAdapter().getItemCount());

        // Back online, Reload loads the backend's apps.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        TextView reload = page.findViewById(R.id.reload_button);
        assertEquals(app.getString(R.string.common_reload), reload.getText().toString());
        reload.performClick();
        waitForRows(list);
        assertEquals(View.GONE, error.getVisibility());
        List<String> titles = new ArrayList<>();
        for (FamilyItem item : ((LiteFamilyAdapter) list.getAdapter()).getData()) {
            titles.add(item.getTitle());
        }
        assertEquals(Arrays.asList("Radio Player", "Video Player", "Ringtone Maker"), titles);
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Radio Player", "Live radio stations from every country.")));

        // Not installed: the store page of its app id.
        addLauncher(new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("market://details?id=radio.player.example", nextStarted().getData().toString());

        // Installed: the app itself.
        ComponentName video = new ComponentName("video.player.example", "video.player.example.Main");
        addLauncher(video);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(video, nextStarted().getComponent());
    }

    private View openFamilyPage() throws InterruptedException {
        View gift = controller.get().findViewById(R.id.gift_item_btn);
        assertTrue(gift.isShown());
        gift.performClick();
        Fragment page = null;
        for (int i = 0; i < 50 && (page == null || page.getView() == null); i++) {
            settle(20);
            for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof LiteFamilyFragment) {
                    page = fragment;
                }
            }
        }
        assertNotNull("family page opened", page);
        return page.getView();
    }

    private static void waitForRows(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 200 && (list.getAdapter().getItemCount() == 0 || list.findViewHolderForAdapterPosition(0) == null); i++) {
            settle(20);
        }
    }

    private void addLauncher(ComponentName component) throws Exception {
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, launcher);
    }

    /** The next activity started, passing over the host's permission requests. */
    private Intent nextStarted() {
        Intent intent;
        while ((intent = shadowOf(controller.get()).getNextStartedActivity()) != null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
        }
        assertNotNull("an activity was started", intent);
        return intent;
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void settle(int millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
