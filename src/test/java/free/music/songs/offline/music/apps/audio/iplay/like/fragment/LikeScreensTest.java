package free.music.songs.offline.music.apps.audio.iplay.like.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.app.AlertDialog;
import android.text.format.Formatter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.StandInApis;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.LibraryScreens;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment.LitePlayListFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment.LiteYoutubePlayListFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.BottomMenuDialog;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.DaoSession;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTable;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.like.activity.LiteLikeActivity;
import free.music.songs.offline.music.apps.audio.iplay.like.activity.LiteLikeManagerActivity;
import free.music.songs.offline.music.apps.audio.iplay.like.activity.LitePlayListLikeAllActivity;
import free.music.songs.offline.music.apps.audio.iplay.like.download.LikeManager;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;

/**
 * The downloads pages as the main page opens them: the liked list (play, song menu, queue row),
 * the downloading queue, whose rows and start-all button download the pending songs from the
 * stand-in server, the batch manager of both, the search within downloads and the download-all
 * picker.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LikeScreensTest {

    private String base;
    private DaoSession session;
    private ActivityController<LiteMainActivity> main;

    @Before
    public void setUp() throws Exception {
        base = StandInApis.use();
        session = LibraryManager.getInstance().getSession();
        // the manager of this run of the app, not one left by an earlier test
        setLikeManager(null);
    }

    @After
    public void tearDown() throws Exception {
        LikeManager.getInstance().stopAll(false);
        idle(1500);
        if (main != null) {
            main.pause().stop().destroy();
        }
        setLikeManager(null);
    }

    @Test
    public void afterARestartTheQueueListsThePendingSongsAndDownloadsThemResumingAPartialFile() throws Exception {
        byte[] tone = fetch(base + "tracks/1005/stream");
        final Music partial = pending(song("Ember Road", 1005));
        final Music fresh = pending(song("Night Run", 1003));
        byte[] head = new byte[1000];
        Arrays.fill(head, (byte) 0x55);
        Files.write(new File(partial.getDownloadPath() + ".temp").toPath(), head);

        // a new start of the app finds both songs still waiting
        LiteLikedMusicFragment liked = openLikedAfterARestartWithTwoPending();
        View queueRow = liked.getView().findViewById(R.id.download_queue);
        assertEquals(View.VISIBLE, queueRow.getVisibility());
        assertShows("2 songs paused", liked.getView(), R.id.tv_download_count);
        assertShows("Play all (0)", liked.getView(), R.id.tv_count);

        queueRow.performClick();
        idle(1000);
        LiteLikingMusicFragment queue = find(main.get().getSupportFragmentManager(), LiteLikingMusicFragment.class);
        assertShows("2 songs", queue.getView(), R.id.tv_count);
        RecyclerView list = queue.getView().findViewById(R.id.recycler_view);
        View row = row(list, "Ember Road");
        assertShows("Paused", row, R.id.tv_status);

        // tapping the row resumes the partial file with the rest of the stream
        row.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LikeManager.getInstance().isDownloaded(partial.getPrimarykey());
            }
        });
        idle(1000);
        byte[] expected = Arrays.copyOf(head, tone.length);
        System.arraycopy(tone, head.length, expected, head.length, tone.length - head.length);
        assertArrayEquals(expected, Files.readAllBytes(new File(partial.getDownloadPath()).toPath()));
        assertShows("1 songs", queue.getView(), R.id.tv_count);

        // start all downloads the other one
        queue.getView().findViewById(R.id.iv_download).performClick();
        assertEquals("All downloads started", ShadowToast.getTextOfLatestToast());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LikeManager.getInstance().isDownloaded(fresh.getPrimarykey());
            }
        });
        idle(1000);
        assertArrayEquals(tone, Files.readAllBytes(new File(fresh.getDownloadPath()).toPath()));
        assertShows("0 songs", queue.getView(), R.id.tv_count);

        // back on the liked list, both songs are listed and the queue row is gone
        queue.pop();
        idle(1000);
        assertShows("Play all (2)", liked.getView(), R.id.tv_count);
        assertEquals(View.GONE, queueRow.getVisibility());
    }

    @Test
    public void songsThatFinishTogetherAllLeaveTheQueue() throws Exception {
        final Music night = pending(song("Night Run", 1003));
        final Music sunrise = pending(song("Sunrise Avenue", 1001));
        openLikedAfterARestartWithTwoPending().getView().findViewById(R.id.download_queue).performClick();
        idle(1000);
        LiteLikingMusicFragment queue = find(main.get().getSupportFragmentManager(), LiteLikingMusicFragment.class);
        assertShows("2 songs", queue.getView(), R.id.tv_count);

        queue.getView().findViewById(R.id.iv_download).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LikeManager.getInstance().isDownloaded(night.getPrimarykey())
                        && LikeManager.getInstance().isDownloaded(sunrise.getPrimarykey());
            }
        });
        idle(1000);
        assertShows("0 songs", queue.getView(), R.id.tv_count);
    }

    @Test
    public void theLikedListPlaysATappedSongAndItsManagerDeletesTheSelectedDownloads() throws Exception {
        Music sunrise = downloaded(song("Sunrise Avenue", 1001), 3000);
        final Music paper = downloaded(song("Paper Boats", 1002), 5000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PlayService service = bindablePlayService();
        setLikeManager(null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LikeManager.getInstance().getDownloadedCount() == 2;
            }
        });

        main = Robolectric.buildActivity(LiteMainActivity.class).setup();
        idle(500);
        Navigator.openLike(main.get());
        idle(1000);
        LiteLikedMusicFragment liked = find(main.get().getSupportFragmentManager(), LiteLikedMusicFragment.class);
        assertShows("Play all (2)", liked.getView(), R.id.tv_count);
        RecyclerView list = liked.getView().findViewById(R.id.recycler_view);
        View row = row(list, R.id.tvName, "Paper Boats");
        assertEquals(Formatter.formatFileSize(main.get(), 5000), text(row, R.id.tv_like));

        // a tap plays the list from that song
        row.performClick();
        idle(500);
        assertEquals(paper, service.getCurrentMusic());
        // play all then starts from the list's first song
        String first = text(list.getChildAt(0), R.id.tvName);
        liked.getView().findViewById(R.id.iv_play_all).performClick();
        idle(500);
        assertEquals(first, service.getCurrentMusic().getShowTitle());
        row.performClick();
        idle(500);

        // the manager: select all, then keep one and delete the other
        liked.getView().findViewById(R.id.iv_manager).performClick();
        idle(1000);
        LiteLikeManagerActivity manager = find(main.get().getSupportFragmentManager(), LiteLikeManagerActivity.class);
        View page = manager.getView();
        row(page.<RecyclerView>findViewById(R.id.add_music_list), R.id.tv_title, "Sunrise Avenue");
        assertFalse(page.findViewById(R.id.delete_selected).isEnabled());
        page.findViewById(R.id.select_all).performClick();
        idle(100);
        assertShows("2 selected, " + Formatter.formatFileSize(main.get(), 8000), page, R.id.tv_selected);
        row(page.<RecyclerView>findViewById(R.id.add_music_list), R.id.tv_title, "Sunrise Avenue").performClick();
        idle(100);
        assertShows("1 selected, " + Formatter.formatFileSize(main.get(), 5000), page, R.id.tv_selected);
        page.findViewById(R.id.delete_selected).performClick();
        idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !LikeManager.getInstance().isDownloaded(paper.getPrimarykey());
            }
        });
        idle(1000);
        assertFalse(new File(paper.getDownloadPath()).exists());
        assertTrue(new File(sunrise.getDownloadPath()).exists());
        assertFalse(LibraryManager.getInstance().getSession().getMusicDao().load(paper.getMusicId()).isDownloaded());
        assertFalse(manager.isAdded());
        assertShows("Play all (1)", liked.getView(), R.id.tv_count);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theEmptyDownloadsPageShowsTheLabelledCardsAndTheHotCardOpensHotSongs() throws Exception {
        PrefsUtils.putBoolean("DOWN_ENABLE", true);
        PrefsUtils.putBoolean("CUSTOMIZED_PAGE_FIRST_USE", false);
        main = Robolectric.buildActivity(LiteMainActivity.class).setup();
        LibraryScreens.waitFor("the feed's load to save the online types the cards lead to", () -> PrefsUtils.getOnlineTypes() != null);
        ((TabLayout) main.get().findViewById(R.id.tab_layout)).getTabAt(1).select();
        LitePlayListFragment library = find(main.get().getSupportFragmentManager(), LitePlayListFragment.class);
        LibraryScreens.waitFor("the Downloads row", () -> LibraryScreens.rows(LibraryScreens.list(library)).toString().contains("Downloads"));
        LibraryScreens.row(LibraryScreens.list(library), "Downloads").performClick();
        idle(1000);
        LiteLikedMusicFragment liked = find(main.get().getSupportFragmentManager(), LiteLikedMusicFragment.class);
        float finger = 48 * main.get().getResources().getDisplayMetrics().density;
        List<String> labels = new ArrayList<>();
        for (int id : new int[]{R.id.hot_song_card, R.id.new_song_card, R.id.pop_song_card, R.id.import_youtube, R.id.import_youtube_playlist, R.id.download_queue}) {
            View control = liked.getView().findViewById(R.id.recycler_view).findViewById(id);
            assertTrue("shown", control.isShown());
            assertTrue(control + " is a finger high", control.getHeight() >= finger);
            labels.add(control instanceof TextView ? ((TextView) control).getText().toString()
                    : ((TextView) LibraryScreens.find(control, TextView.class)).getText().toString());
        }
        assertEquals(Arrays.asList("Hot Songs", "Latest", "Your mix", "Import YouTube playlists",
                "Have playlists on YouTube? Import them", "Downloads"), labels);

        liked.getView().findViewById(R.id.hot_song_card).performClick();
        idle(500);
        LiteYoutubePlayListFragment hot = find(main.get().getSupportFragmentManager(), LiteYoutubePlayListFragment.class);
        assertEquals("Hot Songs", ((Toolbar) hot.getView().findViewById(R.id.toolbar)).getTitle());
        LibraryScreens.waitFor("its songs", () -> LibraryScreens.rows(LibraryScreens.list(hot)).toString().contains("Pulse Garden"));
    }

    @Test
    public void theQueueManagerCountsTheSelectedSongsAndDeletesThem() throws Exception {
        Music night = pending(song("Night Run", 1003));
        Music ember = pending(song("Ember Road", 1005));
        openLikedAfterARestartWithTwoPending().getView().findViewById(R.id.download_queue).performClick();
        idle(1000);
        LiteLikingMusicFragment queue = find(main.get().getSupportFragmentManager(), LiteLikingMusicFragment.class);
        queue.getView().findViewById(R.id.iv_manager).performClick();
        idle(1000);
        LiteLikeManagerActivity manager = find(main.get().getSupportFragmentManager(), LiteLikeManagerActivity.class);
        View page = manager.getView();
        final RecyclerView rows = page.findViewById(R.id.add_music_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getChildCount() > 0;
            }
        });
        View first = rows.getChildAt(0);
        final Music waiting = "Night Run".equals(text(first, R.id.tv_title)) ? night : ember;
        first.performClick();
        idle(100);
        assertShows("1 selected", page, R.id.tv_selected);
        page.findViewById(R.id.delete_selected).performClick();
        idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !LikeManager.getInstance().getPendingSongs().contains(waiting);
            }
        });
        idle(1000);
        assertFalse(manager.isAdded());
        assertShows("1 songs", queue.getView(), R.id.tv_count);
        assertEquals(1, LikeManager.getInstance().getPendingSongs().size());

        // turned, the page comes back with its one liked list, not a second one on top
        main.recreate();
        idle(1000);
        int lists = 0;
        for (Fragment fragment : find(main.get().getSupportFragmentManager(), LiteLikeActivity.class).getChildFragmentManager().getFragments()) {
            lists += fragment instanceof LiteLikedMusicFragment ? 1 : 0;
        }
        assertEquals(1, lists);
    }

    @Test
    public void theSearchInDownloadsListsTheMatchingDownloadedSongsAndPlaysOne() throws Exception {
        final Music sunrise = downloaded(song("Sunrise Avenue", 1001), 3000);
        downloaded(song("Paper Boats", 1002), 5000);
        pending(song("Sunrise Avenue (Acoustic)", 1004));
        PlayService service = bindablePlayService();
        main = Robolectric.buildActivity(LiteMainActivity.class).setup();
        idle(500);
        Navigator.openLike(main.get());
        idle(1000);
        find(main.get().getSupportFragmentManager(), LiteLikeActivity.class).getView()
                .findViewById(R.id.search_item_btn).performClick();
        idle(1000);
        LiteMusicSearchActivity search = find(main.get().getSupportFragmentManager(), LiteMusicSearchActivity.class);
        final View page = search.getView();
        EditText query = page.findViewById(R.id.search_et);

        query.setText("SUNRISE");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.findViewById(R.id.loading_view).getVisibility() != View.VISIBLE;
            }
        });
        idle(300);
        assertShows("1 songs", page, R.id.tv_count);
        assertFalse(page.findViewById(R.id.empty_text).isShown());
        RecyclerView list = page.findViewById(R.id.rvSongs);
        row(list, R.id.tvName, "Sunrise Avenue").performClick();
        idle(500);
        assertEquals(sunrise, service.getCurrentMusic());

        query.setText("nothing like it");
        idle(1000);
        assertShows("0 songs", page, R.id.tv_count);
        assertTrue("the no-match message shows", page.findViewById(R.id.empty_text).isShown());
        assertShows("No matching songs", page, R.id.empty_text);
    }

    @Test
    public void theDownloadAllPickerQueuesOnlyThePickedSongsThatAreNotDownloadedYet() throws Exception {
        final Music first = song("Sunrise Avenue", 1001);
        final Music second = song("Paper Boats", 1002);
        Music done = downloaded(song("Night Run", 1003), 3000);
        main = Robolectric.buildActivity(LiteMainActivity.class).setup();
        idle(500);
        LitePlayListLikeAllActivity picker = LitePlayListLikeAllActivity.newInstance(
                new ArrayList<>(Arrays.asList(first, second, done)));
        main.get().start(picker);
        idle(1000);
        View page = picker.getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        final RecyclerView rows = list;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getChildCount() > 0;
            }
        });
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("0 selected", toolbar.getTitle().toString());
        assertFalse(page.findViewById(R.id.ok_btn).isEnabled());

        page.findViewById(R.id.select_all).performClick();
        assertEquals("2 selected", toolbar.getTitle().toString());
        list.getChildAt(0).performClick();
        idle(100);
        assertEquals("1 selected", toolbar.getTitle().toString());
        assertTrue(page.findViewById(R.id.ok_btn).isEnabled());

        page.findViewById(R.id.ok_btn).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LikeManager.getInstance().isDownloaded(second.getPrimarykey());
            }
        });
        idle(1000);
        assertFalse(picker.isAdded());
        assertEquals("Added to downloads", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(second.getDownloadPath()).exists());
        assertFalse(new File(first.getDownloadPath()).exists());
        List<Music> downloads = session.getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.DOWNLOAD.ordinal())).unique().getMusics();
        assertTrue(downloads.contains(second));
        assertFalse(downloads.contains(first));
    }

    @Test
    public void deletingASongFromItsMenuRemovesItsFileAndItsRow() throws Exception {
        final Music paper = downloaded(song("Paper Boats", 1002), 5000);
        bindablePlayService();
        setLikeManager(null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LikeManager.getInstance().isDownloaded(paper.getPrimarykey());
            }
        });
        main = Robolectric.buildActivity(LiteMainActivity.class).setup();
        idle(500);
        Navigator.openLike(main.get());
        idle(1000);
        LiteLikedMusicFragment liked = find(main.get().getSupportFragmentManager(), LiteLikedMusicFragment.class);
        assertShows("Play all (1)", liked.getView(), R.id.tv_count);
        RecyclerView list = liked.getView().findViewById(R.id.recycler_view);
        row(list, R.id.tvName, "Paper Boats").findViewById(R.id.ivMenu).performClick();
        idle(500);
        BottomMenuDialog menu = find(main.get().getSupportFragmentManager(), BottomMenuDialog.class);
        RecyclerView items = menu.getDialog().findViewById(R.id.recycler_view);
        assertEquals(3, items.getAdapter().getItemCount());
        tap(items.getChildAt(2));
        idle(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !LikeManager.getInstance().isDownloaded(paper.getPrimarykey());
            }
        });
        idle(1000);
        assertFalse(new File(paper.getDownloadPath()).exists());
        assertShows("Play all (0)", liked.getView(), R.id.tv_count);
    }

    // ---------------------------------------------------------------- helpers

    /** The play service the pages bind to. */
    private static PlayService bindablePlayService() {
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        IBinder binder = service.onBind(new Intent(RuntimeEnvironment.getApplication(), PlayService.class));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlayService.class), binder);
        return service;
    }

    /** A finished download of the given size: its file, its flag and its place in DOWNLOAD. */
    private Music downloaded(Music music, int size) throws Exception {
        Files.write(new File(music.getDownloadPath()).toPath(), new byte[size]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.getDownloadPath()),
                new ShadowMediaPlayer.MediaInfo(4000, 20));
        music.setDownloaded(true);
        music.setFileSize(size);
        session.getMusicDao().update(music);
        return pending(music);
    }

    private Music song(String title, long trackId) {
        Music music = new Music();
        music.setMusicType(Music.MusicType.SOUND_CLOUD);
        music.setTitle(title);
        music.setPath(base + "tracks/" + trackId + "/stream");
        music.setDuration(1000);
        music.setMusicId(session.getMusicDao().insert(music));
        return music;
    }

    /** Files the song in the DOWNLOAD playlist, as enqueueing it did in an earlier run. */
    private Music pending(Music music) {
        PlayList downloads = session.getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.DOWNLOAD.ordinal())).unique();
        session.getPlayMusicTableDao().insert(new PlayMusicTable(null, downloads.getPlayListId(), 0L,
                System.currentTimeMillis(), music.getMusicId(), 0L, 0L));
        return music;
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    private static View row(RecyclerView list, String title) throws Exception {
        return row(list, R.id.tv_name, title);
    }

    /** Waits for the row the list loads in the background. */
    private static View row(RecyclerView list, int titleId, String title) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        do {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                TextView name = child.findViewById(titleId);
                if (name != null && title.contentEquals(name.getText())) {
                    return child;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("no row " + title);
    }

    /** A finger on the middle of the view. */
    private static void tap(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Waits for the text the page loads in the background, then compares it. */
    private static void assertShows(final String expected, final View root, final int id) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!expected.equals(text(root, id)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertEquals(expected, text(root, id));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static void setLikeManager(LikeManager manager) throws Exception {
        Field field = LikeManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, manager);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(2);
        }
    }

    /** A new start of the app that finds two songs still waiting, and its liked page opened. */
    private LiteLikedMusicFragment openLikedAfterARestartWithTwoPending() throws Exception {
        setLikeManager(null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LikeManager.getInstance().getPendingSongs().size() == 2;
            }
        });
        main = Robolectric.buildActivity(LiteMainActivity.class).setup();
        idle(500);
        Navigator.openLike(main.get());
        idle(1000);
        return find(main.get().getSupportFragmentManager(), LiteLikedMusicFragment.class);
    }
}
