package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.StandInApis;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer's "Import YouTube playlists": the account picker, then playlists.list(mine) with the
 * picked account. There is no sign-in service here, so the token request fails and the import
 * ends with the failure toast, nothing saved; a cancelled picker just ends the import.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class YouTubeImporterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void importWithoutSignInFailsWithToastAndCancelEndsIt() throws Exception {
        StandInApis.use();
        PrefsUtils.putBoolean("CUSTOMIZED_PAGE_FIRST_USE", false);
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        ActivityController<LiteMainActivity> controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        Activity main = controller.get();
        settle(200);

        // Cancelling the account picker ends the import.
        Intent picker = openImport(main);
        assertTrue(YouTubeImporter.getInstance().isImporting());
        shadowOf(main).receiveResult(picker, Activity.RESULT_CANCELED, null);
        settle(50);
        assertFalse(YouTubeImporter.getInstance().isImporting());

        // A picked account: the playlists request can't get a token and the import fails.
        picker = openImport(main);
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "listener@example.com"));
        for (int i = 0; i < 150 && YouTubeImporter.getInstance().isImporting(); i++) {
            settle(20);
        }
        assertFalse(YouTubeImporter.getInstance().isImporting());
        assertEquals(app.getString(R.string.dialog_youtube_import_failed_lite), ShadowToast.getTextOfLatestToast());
        assertTrue(LibraryManager.getInstance().getSession().getOnlinePlayListDao().loadAll().isEmpty());
        controller.pause().stop().destroy();
    }

    /** Taps the drawer entry and returns the account picker it started. */
    private Intent openImport(Activity main) {
        View entry = findText(main.getWindow().getDecorView(), app.getString(R.string.settings_import_playlist));
        assertNotNull("drawer entry", entry);
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // what the main page started before
        }
        entry.performClick();
        settle(100);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertNotNull("account picker", intent);
        return intent;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void settle(int millis) {
        try {
            Thread.sleep(millis / 4);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
