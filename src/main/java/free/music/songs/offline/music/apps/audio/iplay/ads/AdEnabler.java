/*
 * Ads count as enabled exactly when AppSettings reports that downloads are allowed; nothing else
 * is checked.
 */
package free.music.songs.offline.music.apps.audio.iplay.ads;

import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;

public class AdEnabler {

    public static boolean isAdsEnabled() {
        return AppSettings.isDownloadAllowed();
    }

}
