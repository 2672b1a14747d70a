package free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment;

import android.Manifest;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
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

import java.util.List;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.StandInApis;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainFragment;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.MediaStoreRows;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.activity.LiteAddSelectedMusicActivity;

import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.MediaStoreRows.audio;
import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.find;
import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.idle;
import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.list;
import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.page;
import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.row;
import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.rows;
import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playlists on the library tab: create one through the add row and its name dialog, fill it on
 * the add-songs page, and see it listed with its songs.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayListsTest {

    @Test
    public void createPlayListThroughTheDialogAndAddSongsToIt() throws Exception {
        StandInApis.use();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MediaStoreRows.install(
                audio(11, "Morning Light", "Ana Sol", 7, "/sdcard/Music/morning.mp3", 215_000),
                audio(12, "Night Drive", "Ben Rio", 8, "/sdcard/Music/night.mp3", 180_000));
        MusicUtils.scanLocalMusic(RuntimeEnvironment.getApplication(), false);

        ActivityController<LiteMainActivity> controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        LiteMainActivity activity = controller.get();
        find(activity.getWindow().getDecorView(), TabLayout.class).getTabAt(1).select();
        LitePlayListFragment library = page(activity, LiteMainFragment.class).findChildFragment(LitePlayListFragment.class);
        waitFor("the library rows", () -> rows(list(library)).contains("My playlists (0)"));

        // A blank name is refused, a new one is stored as a custom list and opens the add-songs page.
        nameNewPlayList(library, "  ");
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        nameNewPlayList(library, "Road Trip");
        PlayListDao playListDao = LibraryManager.getInstance().getSession().getPlayListDao();
        PlayList roadTrip = playListDao.queryBuilder().where(PlayListDao.Properties.PlayListName.eq("Road Trip")).unique();
        assertEquals(PlayList.PlayListType.CUSTOM, roadTrip.getPlayListType());
        assertEquals(5, playListDao.count());

        LiteAddSelectedMusicActivity addSongs = page(activity, LiteAddSelectedMusicActivity.class);
        assertNotNull("the add-songs page opens", addSongs);
        waitFor("the songs to choose from", () -> rows(list(addSongs)).size() == 2);
        row(list(addSongs), "Night Drive").performClick();
        idle(200);
        assertEquals("1 selected", find(addSongs.getView(), Toolbar.class).getTitle());
        TextView add = addSongs.getView().findViewById(R.id.add_playlist_btn);
        assertTrue("the Add button shows", add.isShown());
        add.performClick();
        waitFor("the song to be added", () -> playListDao.load(roadTrip.getPlayListId()).getMusics().size() == 1);
        assertEquals("Night Drive", playListDao.load(roadTrip.getPlayListId()).getMusics().get(0).getTitle());
        assertEquals("Songs added", ShadowToast.getTextOfLatestToast());
        assertNull("the add-songs page closes", page(activity, LiteAddSelectedMusicActivity.class));
        waitFor("the new list on the library tab", () -> rows(list(library)).contains("Road Trip | 1 songs"));
        assertTrue(rows(list(library)).contains("My playlists (1)"));

        // The same name again is refused.
        nameNewPlayList(library, "Road Trip");
        assertEquals("Playlist “Road Trip” already exists", ShadowToast.getTextOfLatestToast());
        assertEquals(5, playListDao.count());
        controller.pause().stop().destroy();
    }

    /** Presses the library's New playlist row and confirms the dialog with the name typed. */
    private static void nameNewPlayList(LitePlayListFragment library, String name) {
        row(list(library), "New playlist").performClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.create_playlist_et)).setText(name);
        dialog.findViewById(R.id.btn_ok).performClick();
        idle(100);
    }
}
