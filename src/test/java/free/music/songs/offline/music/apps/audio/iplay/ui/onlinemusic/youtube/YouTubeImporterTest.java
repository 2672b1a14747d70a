package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.StandInApis;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainFragment;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.LitePlayListFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.fragment.PlayListActivity;

import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.find;
import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.idle;
import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.list;
import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.page;
import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.row;
import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.rows;
import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer's "Import YouTube playlists": the account chooser, then playlists.list(mine) with the
 * chosen account's token, the dialog listing the account's own playlists, and the chosen ones
 * saved as imported lists. A cancelled chooser or a cancelled dialog saves nothing.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class YouTubeImporterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theDrawerImportListsTheAccountsPlaylistsAndSavesTheTickedOne() throws Exception {
        StandInApis.use();
        // the importer of this run of the app, bound to its context, not one left by an earlier test
        ReflectionHelpers.setStaticField(YouTubeImporter.class, "instance", null);
        PrefsUtils.putBoolean("CUSTOMIZED_PAGE_FIRST_USE", false);
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        // The device's account, which the host's chooser hands back.
        shadowOf(AccountManager.get(app)).addAccount(new Account("listener@example.com", "com.google"));
        ActivityController<LiteMainActivity> controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        LiteMainActivity main = controller.get();
        idle(200);

        // A cancelled account chooser ends the import with no dialog.
        Intent chooser = openImport(main);
        shadowOf(main).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        idle(500);
        assertFalse(YouTubeImporter.getInstance().isImporting());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // A chosen account: the dialog lists its own playlists, none ticked; Cancel saves nothing.
        Dialog dialog = chooseAccount(main);
        RecyclerView lists = find(dialog.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(Arrays.asList("Select all", "Road Trip", "Chill Evenings"), rows(lists));
        TextView count = dialog.findViewById(R.id.tv_count);
        View importButton = dialog.findViewById(R.id.btn_import);
        assertEquals("0 playlists", count.getText().toString());
        assertFalse(importButton.isEnabled());
        dialog.findViewById(R.id.btn_cancel).performClick();
        idle(500);
        assertFalse(dialog.isShowing());
        assertFalse(YouTubeImporter.getInstance().isImporting());
        assertTrue(onlinePlayLists().isEmpty());

        // Ticking Road Trip counts it and enables Import, which saves it and opens its page.
        dialog = chooseAccount(main);
        lists = find(dialog.getWindow().getDecorView(), RecyclerView.class);
        row(lists, "Road Trip").performClick();
        idle(100);
        assertTrue("Road Trip is ticked", ((CheckBox) row(lists, "Road Trip").findViewById(R.id.check_box)).isChecked());
        assertEquals("1 playlists", ((TextView) dialog.findViewById(R.id.tv_count)).getText().toString());
        assertTrue(dialog.findViewById(R.id.btn_import).isEnabled());
        dialog.findViewById(R.id.btn_import).performClick();
        waitFor("the list to be saved", () -> onlinePlayLists().size() == 1);
        assertEquals("Road Trip", onlinePlayLists().get(0).getPlayListName());
        assertEquals(OnlinePlayList.OnlinePlayListType.YOUTUBE_IMPORT, onlinePlayLists().get(0).getOnlinePlayListType());
        waitFor("its page", () -> page(main, PlayListActivity.class) != null);
        PlayListActivity detail = page(main, PlayListActivity.class);
        waitFor("its songs", () -> list(detail) != null && rows(list(detail)).toString().contains("Blue Hour Waltz"));
        assertEquals(app.getString(R.string.dialog_youtube_import_success_lite), ShadowToast.getTextOfLatestToast());
        assertTrue(PrefsUtils.getBoolean("IMPORT_YOUTUBE_PLAYLIST_FLAG", false));

        // The library tab lists it.
        main.onBackPressed();
        idle(300);
        find(main.getWindow().getDecorView(), TabLayout.class).getTabAt(1).select();
        LitePlayListFragment library = page(main, LiteMainFragment.class).findChildFragment(LitePlayListFragment.class);
        waitFor("the imported list in the library", () -> rows(list(library)).toString().contains("Road Trip"));
        controller.pause().stop().destroy();
    }

    /** Opens the import from the drawer, gives the chooser an account and returns the shown dialog. */
    private Dialog chooseAccount(Activity main) throws Exception {
        ShadowDialog.reset();
        Intent chooser = openImport(main);
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "listener@example.com"));
        waitFor("the import dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the drawer entry and returns the account chooser it started. */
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
        idle(100);
        assertTrue(YouTubeImporter.getInstance().isImporting());
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertNotNull("account chooser", intent);
        return intent;
    }

    private static List<OnlinePlayList> onlinePlayLists() {
        return LibraryManager.getInstance().getSession().getOnlinePlayListDao().loadAll();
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
}
