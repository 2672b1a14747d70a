package free.music.songs.offline.music.apps.audio.iplay.dialog;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.StandInApis;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.fragment.LiteSearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Back on the main page shows the quit recommendation: its Search shortcut opens the search
 * screen, and once a search was made the shortcut is no longer offered; the quit link leaves.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class QuitRecommendDialogTest {

    private ActivityController<LiteMainActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        QuitRecommendDialog.isShowing = false;
    }

    @Test
    public void backShowsShortcutsWhoseSearchOpensTheSearchScreenAndQuitLeaves() {
        StandInApis.use();
        controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        idle(1000);
        LiteMainActivity main = controller.get();
        // Back first closes any page the main page opened over itself.
        while (main.getSupportFragmentManager().getBackStackEntryCount() > 1) {
            main.onBackPressed();
            idle(300);
        }
        main.onBackPressed();
        idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QuitRecommendDialog);
        assertTrue(QuitRecommendDialog.isShowing);
        RecyclerView grid = dialog.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("Search music", "Top charts", "Equalizer"), shown(grid));

        grid.getChildAt(0).performClick();
        idle(500);
        assertFalse(dialog.isShowing());
        assertFalse(QuitRecommendDialog.isShowing);
        LiteSearchActivity search = main.findFragment(LiteSearchActivity.class);
        assertNotNull(search);

        // A search clears the Search shortcut from the next dialog.
        ((TextView) search.getView().findViewById(R.id.search_edit)).setText("nora");
        search.getView().findViewById(R.id.search_item_btn).performClick();
        idle(300);
        QuitRecommendDialog next = new QuitRecommendDialog(main);
        next.show();
        idle(300);
        assertEquals(Arrays.asList("Top charts", "Equalizer"), shown(next.findViewById(R.id.recycler_view)));

        next.findViewById(R.id.quit).performClick();
        assertFalse(next.isShowing());
        assertFalse(QuitRecommendDialog.isShowing);
    }

    private static List<String> shown(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
