package free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import java.util.Arrays;
import java.util.List;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.StandInApis;
import free.music.songs.offline.music.apps.audio.iplay.base.BottomMenuDialog;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Artist;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.ArtistDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.MusicDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTableDao;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainFragment;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.MediaStoreRows;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.activity.LiteArtistEditActivity;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.activity.LiteLocalDetailActivity;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;

import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.find;
import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.idle;
import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.list;
import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.page;
import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.row;
import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.rows;
import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.waitFor;
import static free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens.MediaStoreRows.audio;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Local music: once storage may be read, the main page scans the media store into the library,
 * and the library tab's Local music row opens the Songs and Artists tabs that show it; a tapped
 * song plays and is listed under Recently played, the song menu deletes a song with its file, an
 * artist opens the artist page, and the artist's edit page renames it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LocalSongsTest {

    @Test
    public void grantedStorageScansMediaStoreAndLocalMusicShowsSongsAndArtists() throws Exception {
        StandInApis.use();
        MediaStoreRows.install(
                audio(11, "Morning Light", "Ana Sol", 7, "/sdcard/Music/morning.mp3", 215_000),
                audio(12, "Night Drive", "Ben Rio", 8, "/sdcard/Music/night.mp3", 180_000),
                audio(13, "Ring", "Phone", 9, "/sdcard/Ringtones/ring.mp3", 4_000));
        ActivityController<LiteMainActivity> controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        LiteMainActivity activity = controller.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        MusicDao musicDao = LibraryManager.getInstance().getSession().getMusicDao();
        waitFor("the scan", () -> musicDao.count() == 2);

        // The user turns to the library tab, whose Local music row counts the scanned songs.
        find(activity.getWindow().getDecorView(), TabLayout.class).getTabAt(1).select();
        LitePlayListFragment library = page(activity, LiteMainFragment.class).findChildFragment(LitePlayListFragment.class);
        waitFor("the library rows", () -> rows(list(library)).toString().contains("Local music | 2 songs"));
        row(list(library), "Local music").performClick();
        idle(500);

        LiteLocalMusicActivity local = page(activity, LiteLocalMusicActivity.class);
        assertNotNull("Local music opens", local);
        SongsFragment songs = local.findChildFragment(SongsFragment.class);
        waitFor("the songs", () -> rows(list(songs)).subList(1, rows(list(songs)).size())
                .equals(Arrays.asList("Morning Light | Ana Sol", "Night Drive | Ben Rio")));
        assertTrue(rows(list(songs)).get(0).startsWith("2 songs"));

        LiteArtistFragment artists = local.findChildFragment(LiteArtistFragment.class);
        waitFor("the artists", () -> rows(list(artists)).equals(Arrays.asList("Ana Sol | 1 songs found", "Ben Rio | 1 songs found")));
        controller.pause().stop().destroy();
    }

    @Test
    public void tappedSongPlaysIsRecordedAsRecentAndTheSongMenuDeletesTheSongWithItsFile() throws Exception {
        StandInApis.use();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File morning = audioFile(app, "morning.mp3");
        File night = audioFile(app, "night.mp3");
        MediaStoreRows.install(
                audio(11, "Morning Light", "Ana Sol", 7, morning.getPath(), 215_000),
                audio(12, "Night Drive", "Ben Rio", 8, night.getPath(), 180_000));
        MusicUtils.scanLocalMusic(app, false);
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                service.onBind(new Intent(app, PlayService.class)));

        ActivityController<LiteMainActivity> controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        LiteMainActivity activity = controller.get();
        SongsFragment songs = openLocalMusic(activity, 2).findChildFragment(SongsFragment.class);
        waitFor("the songs", () -> rows(list(songs)).size() == 3);

        row(list(songs), "Night Drive").performClick();
        waitFor("the tapped song to play", () -> service.isPlaying());
        assertEquals("Night Drive", service.getCurrentMusic().getTitle());
        PlayList recent = LibraryManager.getInstance().getSession().getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.RECENT_PLAY.ordinal())).unique();
        waitFor("the recent play", () -> LibraryManager.getInstance().getSession().getPlayMusicTableDao().queryBuilder()
                .where(PlayMusicTableDao.Properties.PlayListId.eq(recent.getPlayListId())).count() == 1);
        assertEquals("Night Drive", LibraryManager.getInstance().getSession().getPlayListDao().load(recent.getPlayListId()).getMusics().get(0).getTitle());
        service.pauseOrStop();

        row(list(songs), "Morning Light").findViewById(R.id.ivMenu).performClick();
        idle(200);
        BottomMenuDialog menu = page(activity, BottomMenuDialog.class);
        RecyclerView entries = find(menu.getDialog().getWindow().getDecorView(), RecyclerView.class);
        row(entries, "Delete").findViewById(R.id.menu_item).performClick();
        idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the song to go", () -> rows(list(songs)).size() == 2 && rows(list(songs)).get(1).equals("Night Drive | Ben Rio"));
        assertTrue(rows(list(songs)).get(0).startsWith("1 songs"));
        assertFalse("its file is deleted", morning.exists());
        assertTrue(night.exists());
        assertEquals(1, LibraryManager.getInstance().getSession().getMusicDao().count());

        controller.pause().stop().destroy();
        service.onDestroy();
    }

    @Test
    public void artistRowOpensTheArtistPageWithItsSongsAndTheirMenu() throws Exception {
        StandInApis.use();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MediaStoreRows.install(
                audio(11, "Morning Light", "Ana Sol", 7, "/sdcard/Music/morning.mp3", 215_000),
                audio(12, "Night Drive", "Ben Rio", 8, "/sdcard/Music/night.mp3", 180_000),
                audio(13, "Noon Walk", "Ana Sol", 7, "/sdcard/Music/noon.mp3", 190_000));
        MusicUtils.scanLocalMusic(app, false);

        ActivityController<LiteMainActivity> controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        LiteMainActivity activity = controller.get();
        LiteLocalMusicActivity local = openLocalMusic(activity, 3);
        find(local.getView(), TabLayout.class).getTabAt(1).select();
        LiteArtistFragment artists = local.findChildFragment(LiteArtistFragment.class);
        waitFor("the artists", () -> rows(list(artists)).contains("Ana Sol | 2 songs found"));

        row(list(artists), "Ana Sol").performClick();
        idle(200);
        LiteLocalDetailActivity artistPage = page(activity, LiteLocalDetailActivity.class);
        assertNotNull("the artist page opens", artistPage);
        waitFor("the artist's songs", () -> rows(list(artistPage)).equals(Arrays.asList("Morning Light | Ana Sol", "Noon Walk | Ana Sol")));
        row(list(artistPage), "Noon Walk").findViewById(R.id.ivMenu).performClick();
        idle(200);
        BottomMenuDialog menu = page(activity, BottomMenuDialog.class);
        assertNotNull("the song menu opens", menu);
        assertEquals(Arrays.asList("Play next", "Add to playlist", "Share", "Delete"),
                rows(find(menu.getDialog().getWindow().getDecorView(), RecyclerView.class)));
        controller.pause().stop().destroy();
    }

    @Test
    public void artistEditKeepsAnUnchangedNameAndARenameShowsOnSongsArtistsAndTheArtistPage() throws Exception {
        StandInApis.use();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MediaStoreRows.install(
                audio(11, "Morning Light", "Ana Sol", 7, "/sdcard/Music/morning.mp3", 215_000),
                audio(12, "Night Drive", "Ben Rio", 8, "/sdcard/Music/night.mp3", 180_000));
        MusicUtils.scanLocalMusic(app, false);
        ActivityController<LiteMainActivity> controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        LiteMainActivity activity = controller.get();
        LiteLocalMusicActivity local = openLocalMusic(activity, 2);
        SongsFragment songs = local.findChildFragment(SongsFragment.class);
        find(local.getView(), TabLayout.class).getTabAt(1).select();
        LiteArtistFragment artists = local.findChildFragment(LiteArtistFragment.class);
        waitFor("the artists", () -> rows(list(artists)).contains("Ana Sol | 1 songs found"));

        // OK with the name as it is keeps the artist; then a new name is stored.
        for (String name : Arrays.asList("Ana Sol", "Ana Sol Trio")) {
            row(list(artists), "Ana Sol").findViewById(R.id.iv_menu).performClick();
            idle(200);
            BottomMenuDialog menu = page(activity, BottomMenuDialog.class);
            row(find(menu.getDialog().getWindow().getDecorView(), RecyclerView.class), "Edit").findViewById(R.id.menu_item).performClick();
            idle(200);
            page(activity, LiteArtistEditActivity.class).getView().findViewById(R.id.edit_name).performClick();
            idle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.create_playlist_et)).setText(name);
            dialog.findViewById(R.id.btn_ok).performClick();
            waitFor("the name stored", () -> {
                ArtistDao artistDao = LibraryManager.getInstance().getSession().getArtistDao();
                artistDao.detachAll();
                Artist artist = artistDao.queryBuilder().where(ArtistDao.Properties.Artist.eq(name)).unique();
                return artist != null && artist.getMusicList().size() == 1;
            });
            activity.onBackPressed();
            waitFor("the name on the artists tab", () -> rows(list(artists)).contains(name + " | 1 songs found"));
        }
        find(local.getView(), TabLayout.class).getTabAt(0).select();
        waitFor("the name on the songs tab", () -> rows(list(songs)).contains("Morning Light | Ana Sol Trio"));
        find(local.getView(), TabLayout.class).getTabAt(1).select();
        row(list(artists), "Ana Sol Trio").performClick();
        idle(200);
        LiteLocalDetailActivity artistPage = page(activity, LiteLocalDetailActivity.class);
        waitFor("the name on the artist page", () -> rows(list(artistPage)).equals(Arrays.asList("Morning Light | Ana Sol Trio")));
        controller.pause().stop().destroy();
    }

    /** The library tab's Local music row, once it counts the scanned songs, opens Local music. */
    private static LiteLocalMusicActivity openLocalMusic(LiteMainActivity activity, int songs) throws Exception {
        find(activity.getWindow().getDecorView(), TabLayout.class).getTabAt(1).select();
        LitePlayListFragment library = page(activity, LiteMainFragment.class).findChildFragment(LitePlayListFragment.class);
        waitFor("the library rows", () -> rows(list(library)).contains("Local music | " + songs + " songs"));
        row(list(library), "Local music").performClick();
        idle(200);
        return page(activity, LiteLocalMusicActivity.class);
    }

    private static File audioFile(Application app, String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(200_000, 20));
        return file;
    }
}
