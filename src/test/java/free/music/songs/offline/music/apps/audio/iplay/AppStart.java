package free.music.songs.offline.music.apps.audio.iplay;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import free.music.songs.offline.music.apps.audio.iplay.config.ApiHost;
import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app (README: the start command). Robolectric has already made
 * the Application from the manifest; this resolves the launcher activity the way the launcher
 * does, lets the main looper run as time passes, and prints every activity that comes to the
 * front with the texts it shows, writing a PNG of each screen to target/screens. The remote APIs
 * are answered by the local stand-in server (stubs/standin/server), which ApiHost points at.
 * Not a test: surefire runs it only when asked for by name (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

    private int screens;

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        ApiHost.setHost(server.hostAndPort());
        try {
            run();
        } finally {
            ApiHost.setHost(null);
            server.stop();
        }
    }

    private void run() throws Exception {
        long seconds = Long.getLong("start.seconds", 10);
        // Android hands an installed app a signatures array; Robolectric's unsigned package gets an
        // empty one (no certificate, so the main page's integrity check keeps its own rule).
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[0];
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        // What a first-run user taps, in turn, once each shows (the consent panel's Start; more
        // comma-separated, as -Dstart.press=Start,Skip); -Dstart.press= for none.
        List<String> presses = new ArrayList<>(Arrays.asList(System.getProperty("start.press", "Start").split(",")));
        presses.remove("");
        Activity front = bringToFront(launch);
        // The display: a frame drawn each step at the clock's time, so that animations run as on a
        // screen (Robolectric draws no frames itself).
        Canvas frame = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (long ms = 0; ms < seconds * 1000; ms += 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            View decor = front.getWindow().getDecorView();
            ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            decor.draw(frame);
            runStartedWork();
            View button = presses.isEmpty() ? null : findShown(front.getWindow().getDecorView(), presses.get(0));
            if (button != null) {
                System.out.println("== pressed " + presses.remove(0));
                button.performClick();
            }
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                front = bringToFront(next);
            }
        }
        System.out.println("== after " + seconds + " s: " + front.getClass().getSimpleName()
                + (front.isFinishing() ? " (finishing)" : ""));
        show(front);
    }

    @SuppressWarnings("unchecked")
    private Activity bringToFront(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = controller.get();
        System.out.println("== " + activity.getClass().getName());
        show(activity);
        return activity;
    }

    /** The host runs the work the app hands to its IntentServices (the start's config fetches). */
    @SuppressWarnings("unchecked")
    private static void runStartedWork() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService((Class<? extends IntentService>) type, intent).create().handleIntent();
            }
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("   " + text);
        }
        System.out.println("   screen: " + writePng(activity.getClass().getSimpleName(), root));
    }

    private static View findShown(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add("[" + view.getClass().getSimpleName() + "] " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private String writePng(String name, View root) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++screens, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
