/*
 * Static counterparts of Glide.with for a context, activity, fragment or view, each casting
 * Glide's request manager to ImageRequestManager; the cast throws ClassCastException unless Glide
 * has been set up to create that subclass.
 */
package free.music.songs.offline.music.apps.audio.iplay.application;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public final class ImageLoader {

    public static ImageRequestManager with(Context context) {
        return (ImageRequestManager) com.bumptech.glide.Glide.with(context);
    }

    public static ImageRequestManager with(FragmentActivity activity) {
        return (ImageRequestManager) com.bumptech.glide.Glide.with(activity);
    }

    public static ImageRequestManager with(Fragment fragment) {
        return (ImageRequestManager) com.bumptech.glide.Glide.with(fragment);
    }

    public static ImageRequestManager with(View view) {
        return (ImageRequestManager) com.bumptech.glide.Glide.with(view);
    }

}
