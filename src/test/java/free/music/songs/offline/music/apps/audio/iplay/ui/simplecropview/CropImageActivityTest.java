package free.music.songs.offline.music.apps.audio.iplay.ui.simplecropview;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainFragment;
import free.music.songs.offline.music.apps.audio.iplay.musicstore.activity.LiteEditPlayListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new playlist cover: the picked image comes back to the edit page, which opens the crop page;
 * the image is loaded, turned, cropped square, saved through MediaStore, and the saved image's
 * path becomes the cover.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {

    private ActivityController<LiteMainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        idle(100);
    }

    @Test
    public void pickedImageIsCroppedSavedAndBecomesTheCover() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The picked image: 400 x 200.
        Bitmap picked = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picked.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] pngBytes = png.toByteArray();
        Uri source = Uri.parse("content://media/external/images/media/5");
        final AtomicInteger reads = new AtomicInteger();
        shadowOf(resolver).registerInputStreamSupplier(source, () -> {
            reads.incrementAndGet();
            return new ByteArrayInputStream(pngBytes);
        });
        PlayList playList = new PlayList();
        playList.setPlayListName("Road trip");
        LibraryManager.getInstance().getSession().getPlayListDao().insert(playList);

        PrefsUtils.putBoolean("CUSTOMIZED_PAGE_FIRST_USE", false);
        controller = Robolectric.buildActivity(LiteMainActivity.class).setup();
        idle(300);
        LiteEditPlayListActivity edit = LiteEditPlayListActivity.newInstance(playList);
        controller.get().findFragment(LiteMainFragment.class).start(edit);
        idle(500);
        edit.onActivityResult(1003, Activity.RESULT_OK, new Intent().setData(source));
        idle(500);
        CropImageActivity crop = controller.get().findFragment(CropImageActivity.class);
        assertTrue(crop != null && crop.isVisible());
        for (int i = 0; i < 100 && reads.get() < 2; i++) {
            Thread.sleep(20);
        }
        idle(300);

        crop.getView().findViewById(R.id.turn_right).performClick();
        idle(500);
        crop.getView().findViewById(R.id.set_wallpaper).performClick();
        for (int i = 0; i < 100 && crop.isAdded(); i++) {
            Thread.sleep(20);
            idle(100);
        }
        assertFalse("the crop page closes once saved", crop.isAdded());
        // The saved image is the cover: square, of the picked image.
        String cover = playList.getPicPath();
        assertTrue(cover, cover != null && cover.endsWith(".jpeg"));
        Bitmap out = BitmapFactory.decodeFile(cover);
        assertEquals(200, out.getWidth());
        assertEquals(200, out.getHeight());
        int pixel = out.getPixel(100, 100);
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
        Fragment top = controller.get().findFragment(LiteEditPlayListActivity.class);
        assertTrue(top.isVisible());

        // A picked file that is no image leaves the crop page open, without a crash.
        Uri notAnImage = Uri.parse("content://media/external/images/media/6");
        shadowOf(resolver).registerInputStreamSupplier(notAnImage, () -> {
            reads.incrementAndGet();
            return new ByteArrayInputStream("not an image".getBytes());
        });
        AtomicReference<Throwable> uncaught = new AtomicReference<>();
        Thread.UncaughtExceptionHandler previous = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> uncaught.set(e));
        try {
            int before = reads.get();
            top.onActivityResult(1003, Activity.RESULT_OK, new Intent().setData(notAnImage));
            idle(500);
            for (int i = 0; i < 100 && reads.get() == before; i++) {
                Thread.sleep(20);
            }
            Thread.sleep(200);
            idle(300);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(previous);
        }
        assertNull(uncaught.get());
        CropImageActivity again = controller.get().findFragment(CropImageActivity.class);
        assertTrue(again != null && again.isVisible());
    }

    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
