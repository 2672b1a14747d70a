package free.music.songs.offline.music.apps.audio.iplay.ui.splash;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.StandInApis;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the first run shows the consent panel and its Start button opens the main page with
 * its drawer, toolbar and two tabs; a later run goes from the splash to the main page on its own.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiteSplashActivityTest {

    @Test
    public void firstRunStartButtonOpensTheMainPageAndLaterRunsGoThereByThemselves() {
        // The main page loads the Discover feed and push topics: the app's clients, built once
        // per JVM, must point at the stand-in server whichever test builds them first.
        StandInApis.use();
        LiteSplashActivity splash = Robolectric.buildActivity(LiteSplashActivity.class).setup().get();
        idle(5000);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_first_container).getVisibility());
        assertNull("no automatic navigation while consent shows", nextPage(splash));

        splash.findViewById(R.id.splash_start_btn).performClick();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(LiteMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<LiteMainActivity> controller = Robolectric.buildActivity(LiteMainActivity.class, main).setup();
        idle(1000);
        LiteMainActivity page = controller.get();
        assertNotNull(findFirst(page.getWindow().getDecorView(), DrawerLayout.class));
        assertNotNull(findFirst(page.getWindow().getDecorView(), Toolbar.class));
        TabLayout tabs = findFirst(page.getWindow().getDecorView(), TabLayout.class);
        assertEquals(2, tabs.getTabCount());

        controller.pause().stop().destroy();

        ActivityController<LiteSplashActivity> secondRun = Robolectric.buildActivity(LiteSplashActivity.class).setup();
        LiteSplashActivity second = secondRun.get();
        idle(1000);
        assertEquals(View.GONE, second.findViewById(R.id.splash_first_container).getVisibility());
        assertNull(nextPage(second));
        idle(3500);
        assertEquals(LiteMainActivity.class.getName(), nextPage(second).getComponent().getClassName());
        secondRun.pause().stop().destroy();
    }

    /** The next page the activity opened, passing over the host's permission requests. */
    private static Intent nextPage(android.app.Activity activity) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null && intent.getComponent() == null) {
        }
        return intent;
    }

    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
