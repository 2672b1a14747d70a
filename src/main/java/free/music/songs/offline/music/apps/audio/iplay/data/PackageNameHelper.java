package free.music.songs.offline.music.apps.audio.iplay.data;

import free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder;

public class PackageNameHelper {

    /**
     * The last part of the app's package name, e.g. "iplay" for "free.music...audio.iplay".
     */
    public static String getPackageSuffix() {
        String packageName = AppContextHolder.getAppContext().getPackageName();
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }
}
