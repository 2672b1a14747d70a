package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.StandInApis;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.CustomizedMusicList;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;

import static free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment.DiscoverFeedTest.find;
import static free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment.DiscoverFeedTest.texts;
import static free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment.DiscoverFeedTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The customized-music picker the first start shows over the main page: the categories from
 * music/custom_category, the chosen ones saved as CustomizedMusicList rows, and the feed's
 * "Your mix" card then playing the songs of those categories.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CustomizedMusicTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartPickerSavesChoicesAndYourMixPlaysThem() throws Exception {
        StandInApis.use();
        ActivityController<LiteMainActivity> controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        LiteCustomizedMusicFragment picker = null;
        for (int i = 0; i < 50 && (picker == null || picker.getView() == null); i++) {
            settle(20);
            picker = find(controller.get().getSupportFragmentManager(), LiteCustomizedMusicFragment.class);
        }
        assertNotNull("picker shown on the first start", picker);
        RecyclerView grid = picker.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < 200 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() < 5); i++) {
            settle(20);
        }
        assertEquals(5, grid.getAdapter().getItemCount());
        // The styles draw with the grid's layout animation.
        picker.getView().draw(new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)));
        View save = picker.getView().findViewById(R.id.customized_btn);
        assertFalse("nothing chosen yet", save.isEnabled());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            String title = ((TextView) item.findViewById(R.id.customized_title)).getText().toString();
            if (title.equals("Pop") || title.equals("Jazz")) {
                ((CheckBox) item.findViewById(R.id.content_checked_tv)).performClick();
            }
        }
        assertTrue(save.isEnabled());
        save.performClick();
        List<CustomizedMusicList> rows = null;
        for (int i = 0; i < 150 && (rows == null || rows.isEmpty()); i++) {
            settle(20);
            rows = LibraryManager.getInstance().getSession().getCustomizedMusicListDao().loadAll();
        }
        List<Long> ids = new ArrayList<>();
        for (CustomizedMusicList row : rows) {
            ids.add(row.getClassId());
        }
        assertEquals(Arrays.asList(11L, 14L), ids);
        for (int i = 0; i < 150 && picker.isAdded(); i++) {
            settle(20);
        }
        assertFalse("the picker closes once saved", picker.isAdded());

        // The Recommendation row starts with "Your mix"; it opens the songs of the chosen classes.
        LiteOnlineMusicFragment feed = find(controller.get().getSupportFragmentManager(), LiteOnlineMusicFragment.class);
        RecyclerView rows2 = feed.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < 200 && rows2.getAdapter().getItemCount() == 0; i++) {
            settle(20);
        }
        rows2.scrollToPosition(1);
        settle(50);
        RecyclerView recommendation = rows2.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.music_item_recyclerView);
        View yourMix = recommendation.findViewHolderForAdapterPosition(0).itemView;
        List<String> label = new ArrayList<>();
        texts(yourMix, label);
        assertEquals(Arrays.asList("Your mix"), label);
        yourMix.performClick();

        LiteYoutubePlayListFragment page = null;
        for (int i = 0; i < 50 && (page == null || page.getView() == null); i++) {
            settle(20);
            page = find(controller.get().getSupportFragmentManager(), LiteYoutubePlayListFragment.class);
        }
        assertNotNull("Your mix opened", page);
        RecyclerView videos = page.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < 200 && videos.getAdapter().getItemCount() < 5; i++) {
            settle(20);
        }
        List<String> titles = new ArrayList<>();
        texts(videos, titles);
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("Sunrise Avenue", "Paper Boats", "Night Run", "Blue Hour Waltz", "Cafe Lights")));
        controller.pause().stop().destroy();
    }
}
