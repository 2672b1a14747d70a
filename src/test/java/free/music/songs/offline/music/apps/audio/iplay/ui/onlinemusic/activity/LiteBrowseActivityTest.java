package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment.LiteOnlineBottomFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder.PlaylistQueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app browser: a YouTube watch page for a queued song, next stepping (and wrapping)
 * through the queue, the queue sheet, and a plain URL without a queue.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiteBrowseActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void queuedSongOpensItsWatchPageAndNextWalksTheQueue() {
        List<MusicEntity> queue = new ArrayList<>();
        for (String id : new String[]{"NoraSunrise", "NoraPaperBt", "NoraNightRn"}) {
            Music music = new Music();
            music.setPath(id);
            queue.add(music);
        }
        Navigator.openBrowseWithPlaylist(app, 1, queue);
        Intent opened = shadowOf(app).getNextStartedActivity();
        ActivityController<LiteBrowseActivity> controller = Robolectric.buildActivity(LiteBrowseActivity.class, opened).setup();
        LiteBrowseActivity browser = controller.get();
        WebView web = browser.findViewById(R.id.apps_webview);
        assertEquals("https://m.youtube.com/watch?v=NoraPaperBt", shadowOf(web).getLastLoadedUrl());

        browser.findViewById(R.id.iv_next).performClick();
        assertEquals("https://m.youtube.com/watch?v=NoraNightRn", shadowOf(web).getLastLoadedUrl());
        browser.findViewById(R.id.iv_next).performClick();
        assertEquals("https://m.youtube.com/watch?v=NoraSunrise", shadowOf(web).getLastLoadedUrl());

        browser.findViewById(R.id.iv_list).performClick();
        idle();
        assertTrue(browser.getSupportFragmentManager().getFragments().get(browser.getSupportFragmentManager().getFragments().size() - 1) instanceof LiteOnlineBottomFragment);
        // Clearing the sheet's list also zeroes its count.
        View sheet = browser.getSupportFragmentManager().getFragments().get(browser.getSupportFragmentManager().getFragments().size() - 1).getView();
        TextView count = sheet.findViewById(R.id.tv_count);
        assertEquals(app.getString(R.string.play_list_count_lite, 3), count.getText().toString());
        sheet.findViewById(R.id.iv_clear).performClick();
        idle();
        assertEquals(app.getString(R.string.play_list_count_lite, 0), count.getText().toString());
        controller.pause().stop().destroy();
        assertFalse("the queue is dropped with the browser", PlaylistQueue.getInstance().hasData());

        // A plain page: loaded as given, with no queue buttons.
        Navigator.openBrowse(app, "https://m.youtube.com/results?search_query=nora");
        controller = Robolectric.buildActivity(LiteBrowseActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        browser = controller.get();
        assertEquals("https://m.youtube.com/results?search_query=nora", shadowOf((WebView) browser.findViewById(R.id.apps_webview)).getLastLoadedUrl());
        assertFalse(browser.findViewById(R.id.iv_next).isShown());
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
