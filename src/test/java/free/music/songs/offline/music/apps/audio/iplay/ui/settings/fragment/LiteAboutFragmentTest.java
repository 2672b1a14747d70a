package free.music.songs.offline.music.apps.audio.iplay.ui.settings.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.StandInApis;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The about page as the drawer opens it: the version, the update row and badge, and the links.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiteAboutFragmentTest {

    private ActivityController<LiteMainActivity> controller;

    @Before
    public void setUp() {
        PrefsUtils.putBoolean("CUSTOMIZED_PAGE_FIRST_USE", false);
    }

    @After
    public void tearDown() {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        idle(100);
    }

    @Test
    public void aboutShowsTheVersionAndItsRowsOpenTheirPages() {
        View page = openAbout();
        assertEquals("Version 1.0.3", ((TextView) page.findViewById(R.id.version_text)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.update_badge).getVisibility());
        page.findViewById(R.id.update).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.already_new_lite), ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.privacy).performClick();
        assertTrue(nextStarted().getData().toString().contains("privacy"));
        page.findViewById(R.id.terminal).performClick();
        assertTrue(nextStarted().getData().toString().contains("Terms"));
        page.findViewById(R.id.score).performClick();
        assertTrue(nextStarted().getData().toString().endsWith("id=" + RuntimeEnvironment.getApplication().getPackageName()));
        page.findViewById(R.id.share).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        page.findViewById(R.id.facebook).performClick();
        assertTrue(nextStarted().getData().toString().contains("facebook.com"));
    }

    @Test
    public void anOutdatedAppShowsTheBadgeAndUpdateOpensTheStoredPackage() throws Exception {
        // A start of a version older than the catalog's newest.
        StandInApis.startUp(50);
        View page = openAbout();
        assertEquals(View.VISIBLE, page.findViewById(R.id.update_badge).getVisibility());
        // The store app is there: its page for the stored package.
        android.content.ComponentName store = new android.content.ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, launcher);
        page.findViewById(R.id.update).performClick();
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), nextStarted().getDataString());
    }

    private View openAbout() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiteMainActivity.class);
        controller = Robolectric.buildActivity(LiteMainActivity.class, intent).setup();
        idle(300);
        // What the drawer's about item does.
        controller.get().findFragment(LiteMainFragment.class).start(new LiteAboutFragment());
        idle(500);
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof LiteAboutFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("about page not open");
    }

    /** The next page started, passing over the host's permission requests. */
    private Intent nextStarted() {
        Intent intent;
        while ((intent = shadowOf(controller.get()).getNextStartedActivity()) != null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
        }
        return intent;
    }

    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
