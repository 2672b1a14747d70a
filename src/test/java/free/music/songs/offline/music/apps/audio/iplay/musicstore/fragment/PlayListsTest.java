package free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.StandInApis;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.DaoSession;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTable;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTableDao;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainFragment;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.MediaStoreRows;
import free.music.songs.offline.music.apps.audio.iplay.base.BottomMenuDialog;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.activity.LiteAddSelectedMusicActivity;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.activity.LiteEditPlayListActivity;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.activity.LitePlayListDetailActivity;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.activity.LiteMusicListManagerActivity;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.activity.LitePlayListManagerActivity;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.activity.LitePlayListSortActivity;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.DraggablePlayListAdapter;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.adapter.DraggableSongAdapter;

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
 * the add-songs page, and see it listed with its songs; reorder and delete custom lists on the
 * sort page that the list header's sort button opens; open a list's page and remove a song
 * through the song menu; delete a list through its menu; see favourites counted.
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
        waitFor("the song to be added", () -> musicsOf(roadTrip.getPlayListId()).size() == 1);
        assertEquals("Night Drive", musicsOf(roadTrip.getPlayListId()).get(0).getTitle());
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

    @Test
    public void sortPageReordersAndDeletesCustomPlayLists() throws Exception {
        StandInApis.use();
        DaoSession session = LibraryManager.getInstance().getSession();
        PlayListDao playListDao = session.getPlayListDao();
        for (String name : new String[]{"Alpha", "Beta", "Gamma"}) {
            playListDao.insert(new PlayList(null, name, 1000L * name.length() + name.charAt(0), "", PlayList.PlayListType.CUSTOM, 0L, 0L));
        }
        PlayList alpha = playListDao.queryBuilder().where(PlayListDao.Properties.PlayListName.eq("Alpha")).unique();
        ActivityController<LiteMainActivity> controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        LiteMainActivity activity = controller.get();
        find(activity.getWindow().getDecorView(), TabLayout.class).getTabAt(1).select();
        LitePlayListFragment library = page(activity, LiteMainFragment.class).findChildFragment(LitePlayListFragment.class);
        waitFor("the library rows", () -> rows(list(library)).contains("My playlists (3)"));
        assertEquals(Arrays.asList("Gamma", "Alpha", "Beta"), customRows(library));

        row(list(library), "My playlists").findViewById(R.id.playlist_sort_btn).performClick();
        idle(200);
        LitePlayListSortActivity sort = page(activity, LitePlayListSortActivity.class);
        assertNotNull("the sort page opens", sort);
        waitFor("the lists to sort", () -> rows(list(sort)).size() == 3);
        assertEquals(Arrays.asList("Gamma", "Alpha", "Beta"), rows(list(sort)));

        // Dragging Beta to the top is kept when the page closes, and the library follows it.
        DraggablePlayListAdapter adapter = (DraggablePlayListAdapter) list(sort).getAdapter();
        adapter.onItemMove(2, 1);
        adapter.onItemMove(1, 0);
        activity.onBackPressed();
        waitFor("the new order on the library tab", () -> customRows(library).equals(Arrays.asList("Beta", "Gamma", "Alpha")));

        // Selecting Alpha and confirming Delete removes it with its songs.
        session.getPlayMusicTableDao().insert(new PlayMusicTable(null, alpha.getPlayListId(), 0L, 1L, 99L, 0L, 0L));
        row(list(library), "My playlists").findViewById(R.id.playlist_sort_btn).performClick();
        idle(200);
        LitePlayListSortActivity sortAgain = page(activity, LitePlayListSortActivity.class);
        waitFor("the lists to sort", () -> rows(list(sortAgain)).size() == 3);
        row(list(sortAgain), "Alpha").performClick();
        assertEquals("1 selected", find(sortAgain.getView(), Toolbar.class).getTitle());
        sortAgain.getView().findViewById(R.id.delete_selected).performClick();
        idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the list to go", () -> rows(list(sortAgain)).equals(Arrays.asList("Beta", "Gamma")));
        assertNull(playListDao.load(alpha.getPlayListId()));
        assertEquals(0, session.getPlayMusicTableDao().queryBuilder()
                .where(PlayMusicTableDao.Properties.PlayListId.eq(alpha.getPlayListId())).count());
        activity.onBackPressed();
        waitFor("the library without it", () -> customRows(library).equals(Arrays.asList("Beta", "Gamma")));
        controller.pause().stop().destroy();
    }

    @Test
    public void playListPageShowsItsSongsAndTheSongMenuRemovesOne() throws Exception {
        LitePlayListFragment library = openRoadTripWithTwoSongs();
        LiteMainActivity activity = controller.get();
        row(list(library), "Road Trip").performClick();
        idle(200);
        LitePlayListDetailActivity detail = page(activity, LitePlayListDetailActivity.class);
        assertNotNull("the playlist page opens", detail);
        waitFor("its songs", () -> rows(list(detail)).equals(Arrays.asList("Night Drive | Ben Rio", "Morning Light | Ana Sol")));

        row(list(detail), "Night Drive").findViewById(R.id.ivMenu).performClick();
        idle(200);
        BottomMenuDialog menu = page(activity, BottomMenuDialog.class);
        assertNotNull("the song menu opens", menu);
        RecyclerView entries = find(menu.getDialog().getWindow().getDecorView(), RecyclerView.class);
        assertEquals(Arrays.asList("Play next", "Add to playlist", "Share", "Remove"), rows(entries));
        row(entries, "Remove").findViewById(R.id.menu_item).performClick();
        waitFor("the song to leave the list", () -> rows(list(detail)).equals(Arrays.asList("Morning Light | Ana Sol")));
        waitFor("the link to go", () -> musicsOf(roadTrip).size() == 1);
        activity.onBackPressed();
        waitFor("the new count on the library tab", () -> rows(list(library)).contains("Road Trip | 1 songs"));
        controller.pause().stop().destroy();
    }

    @Test
    public void playListMenuDeletesACustomListAndFavoritesFollowTheFavouriteToggle() throws Exception {
        StandInApis.use();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MediaStoreRows.install(audio(11, "Morning Light", "Ana Sol", 7, "/sdcard/Music/morning.mp3", 215_000));
        MusicUtils.scanLocalMusic(RuntimeEnvironment.getApplication(), false);
        DaoSession session = LibraryManager.getInstance().getSession();
        long roadTrip = session.getPlayListDao().insert(new PlayList(null, "Road Trip", 1L, "", PlayList.PlayListType.CUSTOM, 0L, 0L));
        session.getPlayMusicTableDao().insert(new PlayMusicTable(null, roadTrip, 0L, 1L, 11L, 0L, 0L));

        ActivityController<LiteMainActivity> controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        LiteMainActivity activity = controller.get();
        find(activity.getWindow().getDecorView(), TabLayout.class).getTabAt(1).select();
        LitePlayListFragment library = page(activity, LiteMainFragment.class).findChildFragment(LitePlayListFragment.class);
        waitFor("the library rows", () -> rows(list(library)).contains("Road Trip | 1 songs"));

        // The favourite toggle the player offers fills and empties the Favorites list.
        MusicUtils.toggleFavorite(session.getMusicDao().load(11L));
        waitFor("a favourite", () -> rows(list(library)).contains("Favorites | 1 songs"));
        MusicUtils.toggleFavorite(session.getMusicDao().load(11L));
        waitFor("no favourite", () -> rows(list(library)).contains("Favorites | 0 songs"));

        // A custom list's menu deletes it after confirmation.
        row(list(library), "Road Trip").findViewById(R.id.iv_play_list_menu).performClick();
        idle(200);
        RecyclerView entries = find(page(activity, BottomMenuDialog.class).getDialog().getWindow().getDecorView(), RecyclerView.class);
        assertEquals(Arrays.asList("Play", "Add to playlist", "Add songs", "Change order", "Delete", "Edit playlist"), rows(entries));
        row(entries, "Delete").findViewById(R.id.menu_item).performClick();
        idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the list to go", () -> !rows(list(library)).toString().contains("Road Trip"));
        assertNull(session.getPlayListDao().load(roadTrip));
        assertEquals(0, session.getPlayMusicTableDao().queryBuilder().where(PlayMusicTableDao.Properties.PlayListId.eq(roadTrip)).count());
        assertEquals("the song stays in the library", 1, session.getMusicDao().count());
        controller.pause().stop().destroy();
    }

    @Test
    public void editPageRenamesAListAndChangeOrderReordersItsSongs() throws Exception {
        LitePlayListFragment library = openRoadTripWithTwoSongs();
        LiteMainActivity activity = controller.get();

        // Edit playlist: the name dialog refuses the list's own name and stores a new one.
        menuEntry(activity, library, "Road Trip", "Edit playlist");
        LiteEditPlayListActivity edit = page(activity, LiteEditPlayListActivity.class);
        assertNotNull("the edit page opens", edit);
        edit.getView().findViewById(R.id.edit_name).performClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Road Trip", ((EditText) dialog.findViewById(R.id.create_playlist_et)).getText().toString());
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("Playlist \u201cRoad Trip\u201d already exists", ShadowToast.getTextOfLatestToast());
        edit.getView().findViewById(R.id.edit_name).performClick();
        idle(100);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.create_playlist_et)).setText("Night Songs");
        dialog.findViewById(R.id.btn_ok).performClick();
        waitFor("the new name", () -> "Night Songs".equals(LibraryManager.getInstance().getSession().getPlayListDao().load(roadTrip).getPlayListName()));
        activity.onBackPressed();
        waitFor("the new name on the library tab", () -> rows(list(library)).contains("Night Songs | 2 songs"));

        // Change order: the dragged order is kept when the page closes and the list's page shows it.
        menuEntry(activity, library, "Night Songs", "Change order");
        LitePlayListManagerActivity order = page(activity, LitePlayListManagerActivity.class);
        assertNotNull("the order page opens", order);
        waitFor("its songs", () -> rows(list(order)).size() == 2);
        List<String> before = titles(rows(list(order)));
        ((DraggableSongAdapter) list(order).getAdapter()).onItemMove(0, 1);
        activity.onBackPressed();
        idle(200);
        row(list(library), "Night Songs").performClick();
        idle(200);
        LitePlayListDetailActivity detail = page(activity, LitePlayListDetailActivity.class);
        waitFor("its songs in the new order", () -> titles(rows(list(detail))).equals(Arrays.asList(before.get(1), before.get(0))));
        controller.pause().stop().destroy();
    }

    @Test
    public void songMenuAddsTheSongToAListChosenInThePicker() throws Exception {
        StandInApis.use();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MediaStoreRows.install(
                audio(11, "Morning Light", "Ana Sol", 7, "/sdcard/Music/morning.mp3", 215_000),
                audio(12, "Night Drive", "Ben Rio", 8, "/sdcard/Music/night.mp3", 180_000));
        MusicUtils.scanLocalMusic(RuntimeEnvironment.getApplication(), false);
        DaoSession session = LibraryManager.getInstance().getSession();
        long roadTrip = session.getPlayListDao().insert(new PlayList(null, "Road Trip", 1L, "", PlayList.PlayListType.CUSTOM, 0L, 0L));

        ActivityController<LiteMainActivity> controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        LiteMainActivity activity = controller.get();
        find(activity.getWindow().getDecorView(), TabLayout.class).getTabAt(1).select();
        LitePlayListFragment library = page(activity, LiteMainFragment.class).findChildFragment(LitePlayListFragment.class);
        waitFor("the library rows", () -> rows(list(library)).contains("Local music | 2 songs"));
        row(list(library), "Local music").performClick();
        idle(200);
        SongsFragment songs = page(activity, LiteLocalMusicActivity.class).findChildFragment(SongsFragment.class);
        waitFor("the songs", () -> rows(list(songs)).size() == 3);
        row(list(songs), "Night Drive").findViewById(R.id.ivMenu).performClick();
        idle(200);
        BottomMenuDialog menu = page(activity, BottomMenuDialog.class);
        row(find(menu.getDialog().getWindow().getDecorView(), RecyclerView.class), "Add to playlist").findViewById(R.id.menu_item).performClick();
        idle(200);

        LitePlayListSelectFragment picker = page(activity, LitePlayListSelectFragment.class);
        assertNotNull("the playlist picker opens", picker);
        waitFor("the lists to pick from", () -> rows(list(picker)).equals(Arrays.asList("Favorites | 0 songs", "Road Trip | 0 songs")));
        row(list(picker), "Road Trip").performClick();
        waitFor("the song in the list", () -> musicsOf(roadTrip).size() == 1);
        assertEquals("Night Drive", musicsOf(roadTrip).get(0).getTitle());
        waitFor("the message", () -> "Added to Road Trip".equals(ShadowToast.getTextOfLatestToast()));
        assertNull("the picker closes", page(activity, LitePlayListSelectFragment.class));
        controller.pause().stop().destroy();
    }

    @Test
    public void managePageUnlinksTheSelectedSongsFromAListAndKeepsThemInTheLibrary() throws Exception {
        LitePlayListFragment library = openRoadTripWithTwoSongs();
        LiteMainActivity activity = controller.get();
        row(list(library), "Road Trip").performClick();
        idle(200);
        LitePlayListDetailActivity detail = page(activity, LitePlayListDetailActivity.class);
        waitFor("its songs", () -> rows(list(detail)).size() == 2);
        detail.getView().findViewById(R.id.iv_manager).performClick();
        idle(200);

        LiteMusicListManagerActivity manage = page(activity, LiteMusicListManagerActivity.class);
        assertNotNull("the manage page opens", manage);
        waitFor("the songs to manage", () -> rows(list(manage)).size() == 2);
        manage.getView().findViewById(R.id.select_all).performClick();
        assertEquals("2 selected", find(manage.getView(), Toolbar.class).getTitle());
        manage.getView().findViewById(R.id.delete_selected).performClick();
        waitFor("the list to be empty", () -> musicsOf(roadTrip).isEmpty());
        assertEquals("the songs stay in the library", 2, LibraryManager.getInstance().getSession().getMusicDao().count());
        assertNull("the manage page closes", page(activity, LiteMusicListManagerActivity.class));
        controller.pause().stop().destroy();
    }

    private long roadTrip;
    private ActivityController<LiteMainActivity> controller;

    /**
     * Two scanned songs, both in the custom list "Road Trip"; the main page open on the library
     * tab, which lists it.
     */
    private LitePlayListFragment openRoadTripWithTwoSongs() throws Exception {
        StandInApis.use();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MediaStoreRows.install(
                audio(11, "Morning Light", "Ana Sol", 7, "/sdcard/Music/morning.mp3", 215_000),
                audio(12, "Night Drive", "Ben Rio", 8, "/sdcard/Music/night.mp3", 180_000));
        MusicUtils.scanLocalMusic(RuntimeEnvironment.getApplication(), false);
        DaoSession session = LibraryManager.getInstance().getSession();
        roadTrip = session.getPlayListDao().insert(new PlayList(null, "Road Trip", 1L, "", PlayList.PlayListType.CUSTOM, 0L, 0L));
        session.getPlayMusicTableDao().insert(new PlayMusicTable(null, roadTrip, 0L, 1L, 11L, 0L, 0L));
        session.getPlayMusicTableDao().insert(new PlayMusicTable(null, roadTrip, 0L, 2L, 12L, 0L, 0L));

        controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        LiteMainActivity activity = controller.get();
        find(activity.getWindow().getDecorView(), TabLayout.class).getTabAt(1).select();
        LitePlayListFragment library = page(activity, LiteMainFragment.class).findChildFragment(LitePlayListFragment.class);
        waitFor("the library rows", () -> rows(list(library)).contains("Road Trip | 2 songs"));
        return library;
    }

    private static List<String> titles(List<String> rows) {
        List<String> titles = new ArrayList<>();
        for (String row : rows) {
            titles.add(row.split(" \\| ")[0]);
        }
        return titles;
    }

    /** The songs of the list as stored now. */
    private static List<Music> musicsOf(long playListId) {
        return LibraryManager.getInstance().getSession().getPlayListDao().load(playListId).getMusics();
    }

    /** Opens the menu of the library row that starts with the name and picks the entry. */
    private static void menuEntry(LiteMainActivity activity, LitePlayListFragment library, String name, String entry) {
        row(list(library), name).findViewById(R.id.iv_play_list_menu).performClick();
        idle(200);
        BottomMenuDialog menu = page(activity, BottomMenuDialog.class);
        row(find(menu.getDialog().getWindow().getDecorView(), RecyclerView.class), entry).findViewById(R.id.menu_item).performClick();
        idle(200);
    }

    /** The names of the custom lists the library shows, in order. */
    private static List<String> customRows(LitePlayListFragment library) {
        List<String> rows = rows(list(library));
        List<String> names = new ArrayList<>();
        for (String row : rows.subList(rows.indexOf(rowStarting(rows, "My playlists")) + 2, rows.size())) {
            names.add(row.split(" \\| ")[0]);
        }
        names.remove("New playlist");
        return names;
    }

    private static String rowStarting(List<String> rows, String start) {
        for (String row : rows) {
            if (row.startsWith(start)) {
                return row;
            }
        }
        return null;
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
