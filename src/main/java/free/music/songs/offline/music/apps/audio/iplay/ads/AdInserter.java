/*
 * Copies a video list and splices placeholder ad items into it, and judges whether a loaded ad has
 * aged out.
 */
package free.music.songs.offline.music.apps.audio.iplay.ads;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideoAd;

import java.util.ArrayList;
import java.util.List;

public class AdInserter {

    public static boolean isTimeExpired(long loadedTime) {
        // True once 1,500,000 ms (25 minutes) or more have passed since loadedTime.
        return System.currentTimeMillis() - loadedTime >= 1500000L;
    }

    public static List<YouTubeVideo> insertNativeAds(List<YouTubeVideo> videos) {
        List<YouTubeVideo> newVideos = new ArrayList<>();
        if (videos == null) {
            return newVideos;
        }
        newVideos.addAll(videos);
        if (newVideos.size() < 3) {
            return newVideos;
        }
        int count = 0;
        // The bound is re-read after each insert, so ads land at indices 3, 9, 15 of the result
        // with five videos between them. Four videos yield one ad at index 3; three yield none.
        for (int i = 3; i < newVideos.size(); i += 6) {
            // 3,9,15...
            int layoutId;
            if (i == 3) {
                layoutId = R.array.playlist_item_native_ad_ids;
            } else if (count == 1) {
                // 这里的count=1,其实是第二次
                layoutId = R.array.playlist_second_native_ad_ids;
            } else {
                // From the third ad on, even counts use the third id set and odd counts the
                // fourth: count 2 gives three, 3 gives four, 4 gives three.
                if (count % 2 == 0) {
                    layoutId = R.array.playlist_three_native_ad_ids;
                } else {
                    layoutId = R.array.playlist_four_native_ad_ids;
                }
            }
            newVideos.add(i, new YouTubeVideoAd(layoutId));
            count++;
        }
        return newVideos;
    }
}
