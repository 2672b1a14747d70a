package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.StandInApis;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.like.activity.LitePlayListLikeAllActivity;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineMusicBean;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Discover tab of the main page: the categories from music/musiclist in their fixed order, a
 * card opening its playlist page with the videos, play all and favourite.
 */
@RunWith(RobolectricTestRunner.class)
// A phone screen: the page ends above the player bar and lays out the rows pressed here.
@Config(qualifiers = "w360dp-h640dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class DiscoverFeedTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<LiteMainActivity> controller;
    private PlayService service;

    @Before
    public void setUp() {
        StandInApis.use();
        service = Robolectric.buildService(PlayService.class).create().get();
        Intent bind = new Intent(app, PlayService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, PlayService.class), service.onBind(bind));
        controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        service.onDestroy();
    }

    @Test
    public void feedShowsCategoriesInOrderAndACardOpensItsPlaylist() throws Exception {
        RecyclerView feed = feedList();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            names.add(((OnlineMusicBean.OnlineTypeData) ((free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter) feed.getAdapter()).getItems().get(i)).getTypeName());
        }
        assertEquals(Arrays.asList("Daily Songs", "Recommendation", "Artists", "Charts", "Genres", "Mixed Choices"), names);

        // The Artists row: one card per artist; a card with one list opens that list's page.
        feed.scrollToPosition(2);
        idle(100);
        RecyclerView artists = feed.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.music_item_recyclerView);
        List<String> cards = new ArrayList<>();
        texts(artists, cards);
        assertEquals(Arrays.asList("Nora Vale", "The Lantern Keys", "DJ Kestrel", "Amaro Quartet"), cards);
        artists.findViewHolderForAdapterPosition(0).itemView.performClick();
        LiteYoutubePlayListFragment page = null;
        for (int i = 0; i < 50 && (page == null || page.getView() == null); i++) {
            settle(20);
            page = find(controller.get().getSupportFragmentManager(), LiteYoutubePlayListFragment.class);
        }
        assertNotNull("playlist page opened", page);
        RecyclerView videos = page.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < 200 && videos.getAdapter().getItemCount() < 4; i++) {
            settle(20);
        }
        List<String> titles = new ArrayList<>();
        texts(videos, titles);
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("Sunrise Avenue", "Paper Boats", "Night Run", "Sunrise Avenue (Acoustic)")));

        // The header's favourite button stores the list in the library.
        page.getView().findViewById(R.id.actions_container).findViewById(R.id.add_favorite).performClick();
        List<OnlinePlayList> saved = null;
        for (int i = 0; i < 100 && (saved == null || saved.isEmpty()); i++) {
            settle(20);
            saved = LibraryManager.getInstance().getSession().getOnlinePlayListDao().loadAll();
        }
        assertEquals(1, saved.size());
        assertEquals("Nora Vale", saved.get(0).getPlayListName());

        // Play all starts the list from its first song.
        page.getView().findViewById(R.id.floating_bar).performClick();
        for (int i = 0; i < 100 && service.getCurrentMusic() == null; i++) {
            settle(20);
        }
        assertNotNull(service.getCurrentMusic());
        assertEquals("Sunrise Avenue", service.getCurrentMusic().getTitle());

        // Download all, with storage allowed, opens the pick-to-download page of the list's songs.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.getView().findViewById(R.id.actions_container).findViewById(R.id.floating_download).performClick();
        LitePlayListLikeAllActivity likeAll = null;
        for (int i = 0; i < 50 && (likeAll == null || likeAll.getView() == null); i++) {
            settle(20);
            likeAll = find(controller.get().getSupportFragmentManager(), LitePlayListLikeAllActivity.class);
        }
        assertNotNull("download-all page opened", likeAll);
        settle(100);
        List<String> offered = new ArrayList<>();
        texts(likeAll.getView(), offered);
        assertTrue(offered.toString(), offered.contains("0 selected"));
        assertEquals(4, ((RecyclerView) likeAll.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void categoryTitleOpensItsPageAndAManyListCardOpensTheListOfPlaylists() throws Exception {
        RecyclerView feed = feedList();
        // The Charts title opens the category page: a grid of its second-level types.
        feed.scrollToPosition(3);
        idle(100);
        feed.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.title).performClick();
        LiteOnlineMusicContentActivity category = null;
        for (int i = 0; i < 50 && (category == null || category.getView() == null); i++) {
            settle(20);
            category = find(controller.get().getSupportFragmentManager(), LiteOnlineMusicContentActivity.class);
        }
        assertNotNull("category page opened", category);
        List<String> grid = new ArrayList<>();
        texts(category.getView().findViewById(R.id.recycler_view), grid);
        assertEquals(Arrays.asList("Hot Songs", "Latest"), grid);
        controller.get().onBackPressed();
        settle(50);

        // Top Picks holds two lists: its card opens the list of playlists, each row with the
        // first three songs; a row opens that playlist.
        RecyclerView recommendation = feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.music_item_recyclerView);
        recommendation.findViewHolderForAdapterPosition(1).itemView.performClick();
        LiteOnlineSecondListActivity lists = null;
        for (int i = 0; i < 50 && (lists == null || lists.getView() == null); i++) {
            settle(20);
            lists = find(controller.get().getSupportFragmentManager(), LiteOnlineSecondListActivity.class);
        }
        assertNotNull("list of playlists opened", lists);
        RecyclerView rows = lists.getView().findViewById(R.id.recycler_view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 200 && !texts.contains("3.Sunrise Avenue"); i++) {
            settle(20);
            texts.clear();
            texts(rows, texts);
        }
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Hot Songs", "1.Pulse Garden", "2.Neon Tide", "3.Sunrise Avenue", "Daily Picks")));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        LiteYoutubePlayListFragment page = null;
        for (int i = 0; i < 50 && (page == null || page.getView() == null); i++) {
            settle(20);
            page = find(controller.get().getSupportFragmentManager(), LiteYoutubePlayListFragment.class);
        }
        assertNotNull(page);
        assertEquals("Daily Picks", ((android.support.v7.widget.Toolbar) page.getView().findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void dailyCardShowsTheLastGenresSongAndPlaysAndSkipsIt() throws Exception {
        RecyclerView feed = feedList();
        View daily = feed.findViewHolderForAdapterPosition(0).itemView;
        TextView title = daily.findViewById(R.id.tv_title);
        for (int i = 0; i < 200 && title.getText().length() == 0; i++) {
            settle(20);
        }
        assertEquals("Jazz", ((TextView) daily.findViewById(R.id.music_type_tv)).getText().toString());
        assertEquals("Blue Hour Waltz", title.getText().toString());

        daily.findViewById(R.id.playlist_play_pause).performClick();
        settle(100);
        assertEquals("Blue Hour Waltz", service.getCurrentMusic().getTitle());
        daily.findViewById(R.id.iv_next).performClick();
        settle(100);
        assertEquals("Cafe Lights", service.getCurrentMusic().getTitle());
        assertEquals("Cafe Lights", ((TextView) feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
    }

    private RecyclerView feedList() throws InterruptedException {
        LiteOnlineMusicFragment fragment = null;
        for (int i = 0; i < 100 && (fragment == null || fragment.getView() == null); i++) {
            settle(20);
            fragment = find(controller.get().getSupportFragmentManager(), LiteOnlineMusicFragment.class);
        }
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            settle(20);
        }
        return list;
    }

    static void settle(int millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
