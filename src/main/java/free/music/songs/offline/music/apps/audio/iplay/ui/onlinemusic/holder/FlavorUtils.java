/*
 * Builds a flavor id by prefixing "free" to the package suffix from PackageNameHelper.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder;

import free.music.songs.offline.music.apps.audio.iplay.data.PackageNameHelper;

public class FlavorUtils {

    public static String getFlavorId() {
        return "free" + PackageNameHelper.getPackageSuffix();
    }
}
