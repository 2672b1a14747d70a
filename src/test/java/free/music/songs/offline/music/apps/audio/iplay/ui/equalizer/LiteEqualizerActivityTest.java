package free.music.songs.offline.music.apps.audio.iplay.ui.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.google.gson.GsonBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.play.activity.LiteBannerActivity;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;
import free.music.songs.offline.music.apps.audio.iplay.ui.equalizer.state.EqualizerState;

/**
 * The equalizer screen as the player page opens it: it shows the service's settings, a moved band
 * reaches the equalizer and is saved, the switch turns the effects off and covers the controls, and
 * the saved setup comes back on the next start.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiteEqualizerActivityTest {

    private Application app;
    private ServiceController<PlayService> serviceController;
    private ActivityController<LiteBannerActivity> screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PrefsUtils.putString("EQUALIZER_DATA", "");
        serviceController = Robolectric.buildService(PlayService.class).create();
        PlayService service = serviceController.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                service.onBind(new Intent(app, PlayService.class)));
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        serviceController.destroy();
        PrefsUtils.putString("EQUALIZER_DATA", "");
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private View open() {
        // the player page's equalizer icon
        shadowOf(app).clearNextStartedActivities();
        Navigator.startFragment(app, LiteEqualizerActivity.class, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        screen = Robolectric.buildActivity(LiteBannerActivity.class, intent).setup();
        idle();
        return screen.get().findViewById(R.id.fragment);
    }

    private EqualizerState saved() {
        return new GsonBuilder().create().fromJson(PrefsUtils.getString("EQUALIZER_DATA", ""), EqualizerState.class);
    }

    @Test
    public void movingABandAppliesAndSavesIt() {
        View root = open();
        PlayService service = serviceController.get();
        assertEquals("the controls are open while the effects are on", View.GONE, root.findViewById(R.id.disable_mock).getVisibility());

        SeekBar band = root.findViewById(R.id.seekBar1);
        int before = band.getProgress();
        band.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(band.getProgress() > before);
        int level = (int) saved().getSeekbarPos()[0];
        assertTrue("the raised level is saved", level > 0);
        assertEquals("the equalizer gets the level", level, service.getBandLevel(0));

        // the next start of the service and of the screen keep the band where it was set
        int progress = band.getProgress();
        screen.pause().stop().destroy();
        screen = null;
        serviceController.destroy();
        serviceController = Robolectric.buildService(PlayService.class).create();
        service = serviceController.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                service.onBind(new Intent(app, PlayService.class)));
        root = open();
        assertEquals(level, service.getBandLevel(0));
        assertEquals(progress, ((SeekBar) root.findViewById(R.id.seekBar1)).getProgress());

        CompoundButton onOff = root.findViewById(R.id.equalizer_on_off);
        onOff.performClick();
        idle();
        assertFalse(saved().isEqualizerEnabled());
        assertFalse("the equalizer is off", service.equalizer.getEnabled());
        assertEquals(View.VISIBLE, root.findViewById(R.id.disable_mock).getVisibility());
    }
}
