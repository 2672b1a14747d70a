package free.music.songs.offline.music.apps.audio.iplay.data;

/**
 * A menu entry that runs its own action: startValue is the title string resource, endValue the
 * icon resource; finished shows the row's extra label.
 */
public abstract class IndexedRunnable implements Runnable {

    public int startValue;

    public int endValue;

    public boolean finished;

    public IndexedRunnable(int startValue, int endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }
}
