package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.lang.reflect.Field;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.play.activity.LiteBannerActivity;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.fragment.LiteAboutFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared dialogs (confirm, share prompt, float switch) and the page openers the main page
 * uses (Navigator.showFragment / startFragment).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogHelperTest {

    private ActivityController<LiteMainActivity> controller;
    private LiteMainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The helper is a singleton that caches its dialogs: start from a new one, as a new
        // process would, not with dialogs built on an earlier test's activities.
        Field instance = DialogHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        PrefsUtils.putBoolean("CUSTOMIZED_PAGE_FIRST_USE", false);
        // The quit and rate prompts stay away.
        PrefsUtils.putBoolean("QUIT_RECOMMEND", false);
        controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        activity = controller.get();
        idle(300);
        ShadowDialog.reset();
    }

    @After
    public void tearDown() {
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        idle(100);
    }

    @Test
    public void confirmDialogCallsBackOnOkAndTheListenerOnCancelOrBack() {
        final List<String> calls = new ArrayList<>();
        View.OnClickListener cancel = v -> calls.add(v == null ? "cancel(back)" : "cancel");
        DialogHelper.DialogCallback ok = result -> calls.add("ok " + result);

        DialogHelper.showConfirmDialog(activity, cancel, ok, R.string.permission_dialog_storage_content_lite);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.permission_dialog_storage_content_lite),
                ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());

        DialogHelper.showConfirmDialog(activity, cancel, ok, R.string.permission_dialog_storage_content_lite);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        DialogHelper.showConfirmDialog(activity, cancel, ok, R.string.permission_dialog_storage_content_lite);
        ShadowDialog.getLatestDialog().cancel();
        idle(100);
        assertEquals("[ok null, cancel, cancel(back)]", calls.toString());

        // Nothing on a closing page.
        ShadowDialog.reset();
        activity.finish();
        DialogHelper.showConfirmDialog(activity, cancel, ok, R.string.permission_dialog_storage_content_lite);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void sharePromptShowsOnceADayAndStopsWhenAskedOrShared() {
        activity.checkShareDialog();
        Dialog first = ShadowDialog.getLatestDialog();
        assertNotNull(first);
        assertEquals(View.GONE, first.findViewById(R.id.cb_never_show).getVisibility());
        assertEquals(1, PrefsUtils.getInt("PREFS_KEY_SHARE_DIALOG_SHOW_TIMES", 0));
        first.findViewById(R.id.btn_cancel).performClick();

        ShadowDialog.reset();
        activity.checkShareDialog();
        assertNull("not twice in a day", ShadowDialog.getLatestDialog());

        // A day later: the second prompt has "never show again".
        PrefsUtils.putLong("PREFS_KEY_SHARE_DIALOG_LAST_TIME", System.currentTimeMillis() - 25 * 3600 * 1000L);
        activity.checkShareDialog();
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, second.findViewById(R.id.cb_never_show).getVisibility());
        ((CheckBox) second.findViewById(R.id.cb_never_show)).setChecked(true);
        second.cancel();
        idle(100);
        assertTrue(PrefsUtils.getBoolean("PREFS_KEY_SHARE_DIALOG_NEVER_SHOW", false));
        ShadowDialog.reset();
        PrefsUtils.putLong("PREFS_KEY_SHARE_DIALOG_LAST_TIME", 0L);
        activity.checkShareDialog();
        assertNull(ShadowDialog.getLatestDialog());

        // Sharing also ends the prompts.
        PrefsUtils.putBoolean("PREFS_KEY_SHARE_DIALOG_NEVER_SHOW", false);
        activity.checkShareDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_again).performClick();
        assertTrue(PrefsUtils.getBoolean("PREFS_KEY_SHARE_DIALOG_NEVER_SHOW", false));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(chooser);

        // Ticked, then closed with its cancel button: no more prompts either.
        PrefsUtils.putBoolean("PREFS_KEY_SHARE_DIALOG_NEVER_SHOW", false);
        PrefsUtils.putLong("PREFS_KEY_SHARE_DIALOG_LAST_TIME", 0L);
        activity.checkShareDialog();
        Dialog third = ShadowDialog.getLatestDialog();
        ((CheckBox) third.findViewById(R.id.cb_never_show)).setChecked(true);
        third.findViewById(R.id.btn_cancel_again).performClick();
        idle(100);
        assertTrue(PrefsUtils.getBoolean("PREFS_KEY_SHARE_DIALOG_NEVER_SHOW", false));

        // Only between start and stop.
        controller.pause().stop();
        PrefsUtils.putBoolean("PREFS_KEY_SHARE_DIALOG_NEVER_SHOW", false);
        PrefsUtils.putLong("PREFS_KEY_SHARE_DIALOG_LAST_TIME", 0L);
        ShadowDialog.reset();
        activity.checkShareDialog();
        assertNull(ShadowDialog.getLatestDialog());
        controller.start().resume();
    }

    @Test
    public void floatSwitchDialogShowsUntilTurnedOffThenOnlyAToast() {
        DialogHelper.getInstance().showFloatSwitchDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        ShadowDialog.reset();
        PrefsUtils.putBoolean("NEED_SHOW_FLOAT_SWITCH_DIALOG", true);
        DialogHelper.getInstance().showFloatSwitchDialog(activity);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.float_open_float_window_tips_not_remind_lite), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagesOpenOnTheMainPageWhenItIsOnTopAndInTheirOwnHostOtherwise() {
        // On top of the main page.
        Navigator.showFragment(activity, LiteAboutFragment.class, null);
        idle(500);
        LiteAboutFragment about = activity.findFragment(LiteAboutFragment.class);
        assertNotNull(about);
        assertTrue(about.isVisible());

        // With the main page gone, the page opens in the host activity.
        controller.pause().stop().destroy();
        Navigator.showFragment(RuntimeEnvironment.getApplication(), LiteAboutFragment.class, null);
        Intent host = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (host != null && host.getComponent() == null) {
            host = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(LiteBannerActivity.class.getName(), host.getComponent().getClassName());
        assertEquals(LiteAboutFragment.class, host.getSerializableExtra("FRAGMENT_OPEN"));
        assertTrue((host.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
