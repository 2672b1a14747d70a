package free.music.songs.offline.music.apps.audio.iplay.ui.settings.activity;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The float-window permission page and the widget image page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsPagesTest {

    @Test
    public void permissionPageOpensTheOverlaySettingsAndTellsThePlayerOnReturn() {
        ActivityController<LitePermissionsActivity> controller = Robolectric.buildActivity(LitePermissionsActivity.class).setup();
        LitePermissionsActivity page = controller.get();
        page.findViewById(R.id.tv_ok).performClick();
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + page.getPackageName(), settings.getDataString());

        // The user allows it and comes back: the player is told, and the page closes.
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().stop().restart().start().resume();
        idle();
        assertTrue(page.isFinishing());
        Intent told = nextPlayServiceIntent();
        assertNotNull(told);
        assertEquals("hello.free.music.offline.trending.music.iplay.ACTION_MEDIA_FLOAT_PERMISSION", told.getAction());
        controller.pause().stop().destroy();

        // Cancel closes the page at once.
        controller = Robolectric.buildActivity(LitePermissionsActivity.class).setup();
        assertFalse(controller.get().isFinishing());
        controller.get().findViewById(R.id.tv_cancel).performClick();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void widgetImagePageShowsTheChosenSampleAndATapCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiteWidgetImgActivity.class)
                .putExtra("wiget_trans_key", "2");
        ActivityController<LiteWidgetImgActivity> controller = Robolectric.buildActivity(LiteWidgetImgActivity.class, intent).setup();
        ImageView image = controller.get().findViewById(R.id.image);
        assertEquals(R.mipmap.img_widget_img2_lite, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals("2", image.getTransitionName());
        image.performClick();
        idle();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();

        controller = Robolectric.buildActivity(LiteWidgetImgActivity.class).setup();
        assertNull(((ImageView) controller.get().findViewById(R.id.image)).getDrawable());
        controller.pause().stop().destroy();
    }

    /** The next start of the player service, passing over the app's other services. */
    private static Intent nextPlayServiceIntent() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (PlayService.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
