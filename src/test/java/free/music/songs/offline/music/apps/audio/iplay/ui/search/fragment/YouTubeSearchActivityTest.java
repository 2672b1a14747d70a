package free.music.songs.offline.music.apps.audio.iplay.ui.search.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.StandInApis;
import free.music.songs.offline.music.apps.audio.iplay.config.ApiHost;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "search YouTube" row of the search screen: with the in-app player it opens the YouTube
 * search screen, which searches the keyword and pages to the end of its songs and playlists;
 * without it, the YouTube results page opens in the browser.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class YouTubeSearchActivityTest {

    private ActivityController<LiteMainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void youTubeRowOpensTheYouTubeSearchForTheKeywordAndItsOwnBoxSearchesAgain() {
        StandInApis.use();
        YouTubeSearchActivity youTube = openYouTubeSearch("polka");
        EditText input = youTube.getView().findViewById(R.id.search_input);
        assertEquals("polka", input.getText().toString());
        View screen = youTube.getView();
        waitUntil(screen, "No YouTube results for “polka”");

        input.setText("zydeco");
        youTube.getView().findViewById(R.id.search_item_btn).performClick();
        waitUntil(screen, "No YouTube results for “zydeco”");
    }

    @Test
    public void loadingMoreAfterTheLastPageShowsEachSongAndPlaylistOnce() {
        StandInApis.use();
        YouTubeSearchActivity youTube = openYouTubeSearch("nora");
        LiteSearchFragment results = youTube.findChildFragment(LiteSearchFragment.class);
        SearchMusicFragment songs = results.findChildFragment(SearchMusicFragment.class);
        waitUntil(songs.getView(), "Paper Boats");
        loadMoreEndsWithoutRepeats(songs);
        // A new search after the end starts again at the first page.
        youTube.getView().findViewById(R.id.search_item_btn).performClick();
        settle();
        waitUntil(songs.getView(), "Paper Boats");

        ((ViewPager) results.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        SearchPlayListFragment playlists = results.findChildFragment(SearchPlayListFragment.class);
        waitUntil(playlists.getView(), "Nora Vale Best Of");
        loadMoreEndsWithoutRepeats(playlists);
    }

    @Test
    public void whenYouTubeCannotBeReachedBothTabsShowTheLoadErrorAndNotNoResults() throws Exception {
        StandInApis.use();
        LiteSearchActivity search = openSearchFromMainPage();
        ((EditText) search.getView().findViewById(R.id.search_edit)).setText("nora");
        idle(300);
        // The YouTube screen builds its clients for a port where nothing listens.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        ApiHost.setHost("localhost:" + closed);
        search.getView().findViewById(R.id.containerSearchYoutube).performClick();
        idle(500);
        StandInApis.use();
        LiteSearchFragment results = controller.get().findFragment(YouTubeSearchActivity.class).findChildFragment(LiteSearchFragment.class);
        waitUntil(results.findChildFragment(SearchMusicFragment.class).getView(), "Loading failed. Please try again later.");
        ((ViewPager) results.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        waitUntil(results.findChildFragment(SearchPlayListFragment.class).getView(), "Loading failed. Please try again later.");
    }

    @Test
    public void withoutTheInAppPlayerTheYouTubeRowOpensTheResultsPage() {
        StandInApis.use();
        PrefsUtils.putBoolean("IN_APP_PLAYER_ENABLED", false);
        LiteSearchActivity search = openSearchFromMainPage();
        ((EditText) search.getView().findViewById(R.id.search_edit)).setText("rainy day");
        idle(300);
        search.getView().findViewById(R.id.containerSearchYoutube).performClick();
        idle(300);

        assertNull(controller.get().findFragment(YouTubeSearchActivity.class));
        Intent browse = shadowOf(controller.get()).getNextStartedActivity();
        while (browse != null && browse.getStringExtra("KEY_YOUTUBE_PLAYLIST") == null) {
            browse = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertEquals("https://m.youtube.com/results?search_query=rainy%20day", browse.getStringExtra("KEY_YOUTUBE_PLAYLIST"));
    }

    /** Types the keyword in the search screen and presses its "search YouTube" row. */
    private YouTubeSearchActivity openYouTubeSearch(String keyword) {
        // Robolectric installs the package unsigned: no signing certificates.
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        installed.signatures = new Signature[0];
        LiteSearchActivity search = openSearchFromMainPage();
        ((EditText) search.getView().findViewById(R.id.search_edit)).setText(keyword);
        idle(300);
        search.getView().findViewById(R.id.containerSearchYoutube).performClick();
        idle(500);
        return controller.get().findFragment(YouTubeSearchActivity.class);
    }

    private LiteSearchActivity openSearchFromMainPage() {
        controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        idle(1000);
        controller.get().findViewById(R.id.search_item_btn).performClick();
        idle(500);
        return controller.get().findFragment(LiteSearchActivity.class);
    }

    /** Scrolling past the last row asks for more; the list keeps its rows. */
    private static void loadMoreEndsWithoutRepeats(BaseSearchFragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        int rows = list.getAdapter().getItemCount();
        tab.onLoadMoreRequested();
        settle();
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    /** Lets the main looper run while the io threads answer, for a second. */
    private static void settle() {
        for (int t = 0; t < 10; t++) {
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
        if (!view.isShown() || view.getHeight() == 0) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Lets the main looper run while the io threads answer, up to five seconds. */
    private static void waitUntil(View view, String text) {
        for (int i = 0; i < 100 && !shown(view).contains(text); i++) {
            idle(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(text + " not in " + shown(view), shown(view).contains(text));
    }

    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
