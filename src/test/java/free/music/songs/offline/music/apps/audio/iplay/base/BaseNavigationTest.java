package free.music.songs.offline.music.apps.audio.iplay.base;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainFragment;
import free.music.songs.offline.music.apps.audio.iplay.play.activity.LiteBannerActivity;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.LiteSettingFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.fragment.ChangeLanguageFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.fragment.LiteAboutFragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Page navigation on the fragment stack: pages started over pages, popped by the toolbar's back
 * arrow and by the back key, and a page opened in its own host activity.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BaseNavigationTest {

    @Test
    public void pagesStartOverEachOtherAndBackTakesThemOffInOrder() {
        PrefsUtils.putBoolean("CUSTOMIZED_PAGE_FIRST_USE", false);
        PrefsUtils.putBoolean("QUIT_RECOMMEND", false);
        ActivityController<LiteMainActivity> controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        LiteMainActivity activity = controller.get();
        idle(300);
        LiteMainFragment main = activity.findFragment(LiteMainFragment.class);
        main.start(new LiteSettingFragment());
        idle(500);
        LiteSettingFragment settings = activity.findFragment(LiteSettingFragment.class);
        assertTrue(main.isHidden());
        settings.getView().findViewById(R.id.setting_language).performClick();
        idle(500);
        ChangeLanguageFragment language = activity.findFragment(ChangeLanguageFragment.class);
        assertTrue(language.isVisible());
        assertTrue(settings.isHidden());

        // The toolbar arrow goes back one page, the back key another.
        navigationButton(language.getView()).performClick();
        idle(500);
        assertFalse(language.isAdded());
        assertTrue(settings.isVisible());
        activity.onBackPressed();
        idle(500);
        assertFalse(settings.isAdded());
        assertTrue(main.isVisible());
        assertFalse(activity.isFinishing());

        // On the root page back leaves the app.
        activity.onBackPressed();
        idle(500);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void aPageInItsOwnHostClosesTheHostWhenItGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiteBannerActivity.class)
                .putExtra("FRAGMENT_OPEN", LiteAboutFragment.class);
        ActivityController<LiteBannerActivity> controller = Robolectric.buildActivity(LiteBannerActivity.class, intent).setup();
        idle(500);
        LiteBannerActivity host = controller.get();
        LiteAboutFragment about = host.findFragment(LiteAboutFragment.class);
        assertTrue(about.isVisible());
        navigationButton(about.getView()).performClick();
        idle(500);
        assertTrue(host.isFinishing());
        controller.pause().stop().destroy();
    }

    private static View navigationButton(View page) {
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no back arrow");
    }

    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
