package free.music.songs.offline.music.apps.audio.iplay.ui.search.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.StandInApis;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.MusicDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.OnlinePlayList;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the results of a SoundCloud search do: a song plays through the playback service and is
 * kept in the library; a playlist is favourited from its icon (removal asks first) and opens its
 * track list when tapped.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchResultActionsTest {

    private ActivityController<LiteMainActivity> controller;
    private ServiceController<PlayService> service;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void tappingASongResultPlaysItAndKeepsItInTheLibrary() {
        StandInApis.use();
        // The swipe tips of the player bar were seen before (their pane is the player's matter).
        PrefsUtils.putBoolean("SWIPE_PLAY_TIPS", false);
        service = Robolectric.buildService(PlayService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlayService.class),
                service.get().onBind(new Intent(RuntimeEnvironment.getApplication(), PlayService.class)));
        LiteSearchActivity search = search("paper");
        View songs = search.findChildFragment(LiteSearchFragment.class).findChildFragment(SearchMusicFragment.class).getView();
        waitUntil(songs, "Paper Boats");

        RecyclerView list = songs.findViewById(R.id.recyclerView);
        rowShowing(list, "Paper Boats").performClick();
        waitUntil(() -> service.get().getCurrentMusic() != null);
        assertEquals("Paper Boats", service.get().getCurrentMusic().getTitle());
        List<Music> kept = LibraryManager.getInstance().getSession().getMusicDao().queryBuilder()
                .where(MusicDao.Properties.Title.eq("Paper Boats")).list();
        assertEquals(1, kept.size());
    }

    @Test
    public void playlistResultIsFavouritedFromItsIconAndOpensItsTracks() {
        StandInApis.use();
        LiteSearchActivity search = search("lantern");
        ((ViewPager) search.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        idle(300);
        View playlists = search.findChildFragment(LiteSearchFragment.class).findChildFragment(SearchPlayListFragment.class).getView();
        waitUntil(playlists, "The Lantern Keys Live");
        RecyclerView list = playlists.findViewById(R.id.recyclerView);

        rowShowing(list, "The Lantern Keys Live").findViewById(R.id.iv_menu).performClick();
        waitUntil(() -> favourites().size() == 1);
        idle(300);
        assertEquals("The Lantern Keys Live", favourites().get(0).getPlayListName());

        // Removal asks first; cancel keeps it, OK removes it.
        rowShowing(list, "The Lantern Keys Live").findViewById(R.id.iv_menu).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(500);
        assertEquals(1, favourites().size());
        rowShowing(list, "The Lantern Keys Live").findViewById(R.id.iv_menu).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> favourites().isEmpty());

        rowShowing(list, "The Lantern Keys Live").performClick();
        idle(500);
        PlayListActivity detail = controller.get().findFragment(PlayListActivity.class);
        assertNotNull(detail);
        waitUntil(detail.getView(), "Storm Harbour");
        assertTrue(shown(detail.getView()).contains("Ember Road (Live)"));
    }

    private LiteSearchActivity search(String keyword) {
        controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        idle(1000);
        controller.get().findViewById(R.id.search_item_btn).performClick();
        idle(500);
        LiteSearchActivity search = controller.get().findFragment(LiteSearchActivity.class);
        ((EditText) search.getView().findViewById(R.id.search_edit)).setText(keyword);
        idle(300);
        search.getView().findViewById(R.id.search_item_btn).performClick();
        waitUntil(() -> search.findChildFragment(LiteSearchFragment.class).findChildFragment(SearchMusicFragment.class) != null);
        return search;
    }

    private static List<OnlinePlayList> favourites() {
        return LibraryManager.getInstance().getSession().getOnlinePlayListDao().loadAll();
    }

    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + shown(list));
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
