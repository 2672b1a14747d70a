/*
 * Pairs a title string resource and an icon resource with the action to run when chosen.
 */
package free.music.songs.offline.music.apps.audio.iplay.dialog;

public abstract class RecommendItem implements Runnable {

    public int titleRes;
    public int iconRes;

    public RecommendItem(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

}
