/*
 * List entry that reuses YouTubeVideo only so it can sit in the same list, carrying a resource id
 * instead of video data.
 */
package free.music.songs.offline.music.apps.audio.iplay.net.model;

public class YouTubeVideoAd extends YouTubeVideo{
    public static final int TYPE_LIST_AD_FIRST = 0;
    public static final int TYPE_LIST_AD_SENCOND = 1;
    public static final int TYPE_LIST_AD_THREE = 2;
    public static final int TYPE_LIST_AD_FOUR = 3;

    public int resId;

    public YouTubeVideoAd(int resId) {
        this.resId = resId;
        // Replaces the parent's default item type of 2 with 1 so the list adapter picks the ad
        // layout.
        setItemType(1);
    }

    public int getResId() {
        return resId;
    }
}
