package free.music.songs.offline.music.apps.audio.iplay.ui.search.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.StandInApis;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.SearchRecord;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.SearchRecordDao;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search screen as the main page opens it: typing searches the library, submitting searches
 * SoundCloud and shows songs and playlists page by page, and the keywords go into the history.
 */
@RunWith(RobolectricTestRunner.class)
// A phone screen: the results page ends above the player bar and shows all the songs found.
@Config(qualifiers = "w360dp-h640dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class LiteSearchActivityTest {

    private ActivityController<LiteMainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void submittingAQueryShowsSoundCloudSongsAndPlaylistsAndRecordsTheKeyword() {
        StandInApis.use();
        LiteSearchActivity search = openSearchFromMainPage();
        type(search, "nora");
        search.getView().findViewById(R.id.search_item_btn).performClick();

        View songs = songsTab(search).getView();
        waitUntil(() -> shown(songs).contains("Paper Boats"));
        List<String> shown = shown(songs);
        assertTrue(shown.contains("Results from SoundCloud"));
        assertTrue(shown.containsAll(Arrays.asList("Sunrise Avenue", "Night Run", "Sunrise Avenue (Acoustic)")));
        assertFalse(shown.contains("Ember Road"));
        assertFalse("history hidden under the results", historyTab(search).getView().isShown());

        ((ViewPager) search.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        View playlists = playlistsTab(search).getView();
        waitUntil(() -> shown(playlists).contains("Nora Vale Best Of"));
        assertFalse(shown(playlists).contains("Kestrel Club Night"));

        assertEquals(Collections.singletonList("nora"), keywords());
        search.getView().findViewById(R.id.edit_close).performClick();
        idle(500);
        assertTrue(historyTab(search).getView().isShown());
    }

    @Test
    public void typingFindsSongsOfTheLibrary() {
        Music music = new Music();
        music.setTitle("Harbour Lights");
        music.setPath("/sdcard/Music/harbour.mp3");
        LibraryManager.getInstance().getSession().getMusicDao().insert(music);
        StandInApis.use();
        LiteSearchActivity search = openSearchFromMainPage();
        type(search, "harb");
        View songs = songsTab(search).getView();
        waitUntil(songs, "Harbour Lights");
        assertTrue(shown(songs).contains("Results on this device"));
        assertFalse("no online search", shown(songs).contains("Storm Harbour"));
        assertFalse(historyTab(search).getView().isShown());
        assertTrue("typing saves no keyword", keywords().isEmpty());

        type(search, "zzz");
        waitUntil(() -> historyTab(search).getView().isShown());
    }

    @Test
    public void historyListsKeywordsNewestFirstAndTapDeleteAndClearAllWork() {
        StandInApis.use();
        SearchRecordDao dao = LibraryManager.getInstance().getSession().getSearchRecordDao();
        dao.insert(new SearchRecord(null, "ember", 1000L, 1000L));
        dao.insert(new SearchRecord(null, "neon", 2000L, 2000L));
        dao.insert(new SearchRecord(null, "jazz", 3000L, 3000L));
        LiteSearchActivity search = openSearchFromMainPage();
        RecyclerView history = historyTab(search).getView().findViewById(R.id.recycler_view);
        waitUntil(history, "ember");
        assertEquals(Arrays.asList("Recent searches", "jazz", "neon", "ember"), shown(history));

        // Tapping "ember" searches it and moves it to the top.
        history.getChildAt(3).performClick();
        View songs = songsTab(search).getView();
        waitUntil(() -> shown(songs).contains("Ember Road"));
        assertEquals("ember", ((EditText) search.getView().findViewById(R.id.search_edit)).getText().toString());
        assertEquals(Arrays.asList("ember", "jazz", "neon"), keywords());

        // One row is deleted from the list and from the database.
        history.getChildAt(2).findViewById(R.id.iv_remove).performClick();
        idle(300);
        assertEquals(Arrays.asList("ember", "jazz"), keywords());

        // Clear all asks first; cancel keeps the history, delete empties it.
        history.getChildAt(0).findViewById(R.id.iv_clear).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(300);
        assertEquals(2, keywords().size());
        history.getChildAt(0).findViewById(R.id.iv_clear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(500);
        assertTrue(keywords().isEmpty());

        // A keyword searched after clearing is listed when the search opens next time.
        type(search, "neon");
        search.getView().findViewById(R.id.search_item_btn).performClick();
        search.getView().findViewById(R.id.iv_back).performClick();
        idle(500);
        controller.get().findViewById(R.id.search_item_btn).performClick();
        idle(500);
        LiteSearchActivity again = controller.get().findFragment(LiteSearchActivity.class);
        View reopened = historyTab(again).getView();
        waitUntil(reopened, "neon");
        assertEquals(Arrays.asList("Recent searches", "neon"), shown(reopened));
    }

    @Test
    public void navigatorOpensTheSearchWithAKeywordAndSearchesIt() {
        StandInApis.use();
        controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        idle(1000);
        Navigator.openSearch(controller.get(), "kestrel");
        idle(300);
        LiteSearchActivity search = controller.get().findFragment(LiteSearchActivity.class);
        View songs = songsTab(search).getView();
        waitUntil(() -> shown(songs).contains("Neon Tide"));
        assertEquals(Collections.singletonList("kestrel"), keywords());
    }

    @Test
    public void blankQueryIsNotSavedAndNoResultsNamesTheKeywordAndOfflineRetryOffersReload() {
        StandInApis.use();
        LiteSearchActivity search = openSearchFromMainPage();

        type(search, "   ");
        search.getView().findViewById(R.id.search_item_btn).performClick();
        idle(500);
        assertTrue(keywords().isEmpty());

        type(search, "polka");
        search.getView().findViewById(R.id.search_item_btn).performClick();
        View songs = songsTab(search).getView();
        waitUntil(songs, "No SoundCloud results for “polka”");

        // Offline, the same keyword again gives the error with a reload button.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        search.getView().findViewById(R.id.search_item_btn).performClick();
        idle(500);
        assertTrue(shown(songs).contains("Loading failed. Please try again later."));
        assertTrue(songs.findViewById(R.id.scan_audio_btn).isShown());

        // Back online, Reload searches again.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        songs.findViewById(R.id.scan_audio_btn).performClick();
        waitUntil(songs, "No SoundCloud results for “polka”");
        assertFalse(songs.findViewById(R.id.scan_audio_btn).isShown());
    }

    @Test
    public void loadingMoreAfterTheLastPageEndsTheListWithoutRepeats() {
        StandInApis.use();
        LiteSearchActivity search = openSearchFromMainPage();
        type(search, "e");
        search.getView().findViewById(R.id.search_item_btn).performClick();
        SearchMusicFragment songsTab = songsTab(search);
        waitUntil(songsTab.getView(), "Results from SoundCloud");
        RecyclerView list = songsTab.getView().findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() > 10);
        int rows = list.getAdapter().getItemCount();

        songsTab.onLoadMoreRequested();
        waitUntil(() -> !((BaseQuickAdapter) list.getAdapter()).isLoading());
        idle(500);
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    private LiteSearchActivity openSearchFromMainPage() {
        controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        idle(1000);
        LiteMainActivity main = controller.get();
        main.findViewById(R.id.search_item_btn).performClick();
        idle(500);
        LiteSearchActivity search = main.findFragment(LiteSearchActivity.class);
        assertNotNull(search);
        return search;
    }

    private static SearchMusicFragment songsTab(LiteSearchActivity search) {
        LiteSearchFragment results = search.findChildFragment(LiteSearchFragment.class);
        waitUntil(() -> results.findChildFragment(SearchMusicFragment.class) != null);
        return results.findChildFragment(SearchMusicFragment.class);
    }

    private static SearchPlayListFragment playlistsTab(LiteSearchActivity search) {
        LiteSearchFragment results = search.findChildFragment(LiteSearchFragment.class);
        waitUntil(() -> results.findChildFragment(SearchPlayListFragment.class) != null);
        return results.findChildFragment(SearchPlayListFragment.class);
    }

    private static EmptySearchFragment historyTab(LiteSearchActivity search) {
        return search.findChildFragment(EmptySearchFragment.class);
    }

    private static List<String> keywords() {
        List<String> out = new ArrayList<>();
        for (SearchRecord record : LibraryManager.getInstance().getSession().getSearchRecordDao().queryBuilder()
                .orderDesc(SearchRecordDao.Properties.DateModified).list()) {
            out.add(record.getKeyWord());
        }
        return out;
    }

    /** Types into the search box and lets the search of the library that typing starts finish. */
    private static void type(LiteSearchActivity search, String text) {
        EditText edit = search.getView().findViewById(R.id.search_edit);
        edit.setText(text);
        for (int i = 0; i < 6; i++) {
            idle(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Texts the user sees on screen under view. */
    private static List<String> shown(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && view.getHeight() > 0 && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup && view.isShown() && view.getHeight() > 0) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void waitUntil(View view, String text) {
        waitUntil(() -> shown(view).contains(text), () -> text + " not in " + shown(view));
    }

    private static void waitUntil(BooleanSupplier condition) {
        waitUntil(condition, () -> "condition not met in time");
    }

    /** Lets the main looper run while the io threads answer, up to five seconds. */
    private static void waitUntil(BooleanSupplier condition, Supplier<String> message) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(message.get(), condition.getAsBoolean());
    }

    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
