/*
 * Checks whether a drawable's or a bitmap's pixels were recycled. Only BitmapDrawable is
 * inspected, and any other drawable type reports not recycled.
 */
package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtils {

    public static boolean isDrawableRecycled(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return isBitmapRecycled(((BitmapDrawable) drawable).getBitmap());
        }
        return false;
    }

    public static boolean isBitmapRecycled(Bitmap bitmap) {
        return bitmap.isRecycled();
    }

}
