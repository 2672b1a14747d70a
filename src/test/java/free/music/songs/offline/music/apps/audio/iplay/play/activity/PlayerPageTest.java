package free.music.songs.offline.music.apps.audio.iplay.play.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.constant.PlayMode;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.play.fragment.LitePlayingBottomFragment;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;
import free.music.songs.offline.music.apps.audio.iplay.ui.equalizer.LiteEqualizerActivity;

/**
 * The player page (PlayerBannerFragment, the bottom sheet of LiteBannerActivity) bound to a playing
 * service: it shows the song, its buttons control playback, and its queue dialog plays, removes
 * and clears songs.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayerPageTest {

    private Application app;
    private ServiceController<PlayService> serviceController;
    private PlayService service;
    private ActivityController<LiteBannerActivity> screen;
    private Music songA;
    private Music songB;
    private Music songC;

    @Before
    public void setUp() throws Exception {
        // database work runs at once, so the recent list the service restores on start is in
        // before a test plays its own queue
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        app = RuntimeEnvironment.getApplication();
        songA = song(41L, "First Song");
        songB = song(42L, "Second Song");
        songC = song(43L, "Third Song");
        serviceController = Robolectric.buildService(PlayService.class).create();
        service = serviceController.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                service.onBind(new Intent(app, PlayService.class)));
        service.playList(Arrays.asList(songA, songB, songC), 0);
        idle(300);
        assertTrue(service.isPlaying());

        // a screen opened with Navigator.startFragment carries the player page
        shadowOf(app).clearNextStartedActivities();
        Navigator.startFragment(app, LiteEqualizerActivity.class, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity(LiteBannerActivity.class, intent).setup();
        idle(300);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        screen.pause().stop().destroy();
        serviceController.destroy();
        PrefsUtils.savePlayMode(0);
    }

    private Music song(long id, String title) throws Exception {
        File file = new File(app.getFilesDir(), id + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(60000, 20));
        Music music = new Music();
        music.setMusicId(id);
        music.setMusicType(Music.MusicType.LOCAL_MP3);
        music.setTitle(title);
        music.setPath(file.getAbsolutePath());
        music.setDuration(60000);
        LibraryManager.getInstance().getSession().getMusicDao().insertOrReplace(music);
        return music;
    }

    private void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private View page() {
        return screen.get().findViewById(R.id.banner);
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        idle(300);
    }

    private String title() {
        return ((TextView) page().findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void showsTheSongAndControlsPlayback() {
        assertEquals("First Song", title());

        click(page(), R.id.iv_play);
        assertTrue("the play button pauses", service.isPaused());
        click(page(), R.id.iv_play);
        assertTrue(service.isPlaying());

        click(page(), R.id.iv_next);
        assertEquals(songB, service.getCurrentMusic());
        assertEquals("Second Song", title());
        click(page(), R.id.iv_prev);
        assertEquals(songA, service.getCurrentMusic());

        click(page(), R.id.iv_mode);
        assertEquals(PlayMode.SHUFFLE, service.getPlayMode());

        shadowOf(app).clearNextStartedActivities();
        click(page(), R.id.iv_fullscreen);
        Intent fullScreen = shadowOf(screen.get()).getNextStartedActivity();
        assertNotNull(fullScreen);
        assertEquals(LiteFullScreenActivity.class.getName(), fullScreen.getComponent().getClassName());
    }

    @Test
    public void queueDialogPlaysRemovesAndClears() {
        click(page(), R.id.iv_playing);
        LitePlayingBottomFragment dialog = null;
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LitePlayingBottomFragment) {
                dialog = (LitePlayingBottomFragment) fragment;
            }
        }
        assertNotNull("the queue opens", dialog);
        View root = dialog.getView();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        assertEquals(app.getString(R.string.play_list_current_postion_lite, 1, 3), positionText(root));
        // the header row comes first
        assertEquals(4, list.getAdapter().getItemCount());

        row(list, 3).performClick();
        idle(300);
        assertEquals("tapping a row plays it", songC, service.getCurrentMusic());

        row(list, 1).findViewById(R.id.iv_remove).performClick();
        idle(300);
        assertEquals(Arrays.asList(songB, songC), service.getPlaylist());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(songC, service.getCurrentMusic());

        click(root, R.id.iv_clear);
        assertTrue("clearing empties the queue", service.getPlaylist().isEmpty());
        assertFalse("and closes the dialog", dialog.isAdded());
    }

    private String positionText(View root) {
        return ((TextView) root.findViewById(R.id.tv_position)).getText().toString();
    }

    private View row(RecyclerView list, int adapterPosition) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(adapterPosition);
        assertNotNull(holder);
        return holder.itemView;
    }
}
