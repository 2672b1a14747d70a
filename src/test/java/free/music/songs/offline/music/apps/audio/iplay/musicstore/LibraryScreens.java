package free.music.songs.offline.music.apps.audio.iplay.musicstore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the library tests share: a media store that answers the app's audio query from rows the
 * test gives, waiting for work the app hands to its io threads, and reading and pressing rows of
 * a list as the user sees them.
 */
public final class LibraryScreens {

    private LibraryScreens() {
    }

    /** The device's media store ("media" authority) with the given audio rows. */
    public static class MediaStoreRows extends ContentProvider {
        static final List<Object[]> ROWS = new ArrayList<>();

        public static void install(Object[]... rows) {
            ROWS.clear();
            for (Object[] row : rows) {
                ROWS.add(row);
            }
            ProviderInfo info = new ProviderInfo();
            info.authority = MediaStore.AUTHORITY;
            Robolectric.buildContentProvider(MediaStoreRows.class).create(info);
        }

        /** One audio file as the media store describes it. */
        public static Object[] audio(long id, String title, String artist, long artistId, String path, long durationMs) {
            return new Object[]{id, title, artist, artistId, "Album " + artistId, artistId, path,
                    path.substring(path.lastIndexOf('/') + 1), 4_000_000L, durationMs, 1_600_000_000L, 1_600_000_000L};
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media.DATE_MODIFIED};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : ROWS) {
                // The one selection the app narrows by: a file's path.
                if (!"_data = ?".equals(selection) || row[6].equals(args[0])) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Lets the main looper run and the app's io threads work until the condition holds. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(5);
        }
        fail("timed out waiting for " + what);
    }

    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The texts of each row the list shows, one string per row. */
    public static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts(list.getChildAt(i), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    /** The row whose texts contain the given text. */
    public static View row(RecyclerView list, String text) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return list.getChildAt(i);
            }
        }
        fail("no row shows \"" + text + "\" in " + rows);
        return null;
    }

    /** The page or dialog of this type that the activity shows, on its fragment manager or a page's. */
    public static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        return page(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T page(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isHidden()) {
                return type.cast(fragment);
            }
        }
        for (Fragment fragment : fragments) {
            if (fragment.isAdded() && !fragment.isHidden()) {
                T found = page(fragment.getChildFragmentManager().getFragments(), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list the page shows. */
    public static RecyclerView list(Fragment page) {
        return find(page.getView(), RecyclerView.class);
    }

    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
