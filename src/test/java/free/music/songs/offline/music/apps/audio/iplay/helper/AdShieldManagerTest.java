package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import free.music.songs.offline.music.apps.audio.iplay.StandInApis;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;

import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The download gate, filled the way PreloadService's INIT_APPLICATION and INIT_SHIELD_CONFIG run
 * it: isInIplibMusic, then sheild/music and sm/likeMusic decide AppSettings.isDownloadAllowed by
 * the install's source.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdShieldManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void downloadsOpenForAListedAdChannelOnly() throws Exception {
        StandInApis.use();
        assertTrue("counted in the ip library until told otherwise", AdShieldManager.getInstance().isInIpLib());
        AdShieldManager.getInstance().loadIpLib();
        for (int i = 0; i < 100 && AdShieldManager.getInstance().isInIpLib(); i++) {
            settle(20);
        }
        assertFalse(AdShieldManager.getInstance().isInIpLib());

        // An install from a listed ad channel: the shield's channel id and code open downloads.
        PrefsUtils.putString("CHANNEL", "googleadwords_int");
        assertEquals(Boolean.TRUE, fetchConfig());
        assertEquals(7, PrefsUtils.getInt("SHEILD_API_CID", 0));
        assertTrue(loadDownloadEnable());

        // An ad channel the shield does not list stays closed.
        PrefsUtils.putString("CHANNEL", "other_network");
        assertFalse(loadDownloadEnable());

        // An organic install opens only after a real player passed.
        PrefsUtils.putString("CHANNEL", "");
        assertFalse(loadDownloadEnable());
        PrefsUtils.putBoolean("REAL_PLAYER_PASS", true);
        assertTrue(loadDownloadEnable());
    }

    private Boolean fetchConfig() throws InterruptedException {
        final List<Boolean> result = new ArrayList<>();
        AdShieldManager.getInstance().fetchChannelConfig(app).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean enabled) {
                result.add(enabled);
            }
        });
        for (int i = 0; i < 100 && result.isEmpty(); i++) {
            settle(20);
        }
        return result.isEmpty() ? null : result.get(0);
    }

    /** Runs the likeMusic check and returns the stored gate once it is written. */
    private boolean loadDownloadEnable() throws InterruptedException {
        PrefsUtils.getPreferences().edit().remove("DOWN_ENABLE").commit();
        AdShieldManager.getInstance().loadDownloadEnable(app, false);
        for (int i = 0; i < 100 && !PrefsUtils.getPreferences().contains("DOWN_ENABLE"); i++) {
            settle(20);
        }
        assertTrue("the gate was written", PrefsUtils.getPreferences().contains("DOWN_ENABLE"));
        return AppSettings.isDownloadAllowed();
    }

    private static void settle(int millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
