/*
 * Pairs a text label with an integer count in public, mutable fields.
 */
package free.music.songs.offline.music.apps.audio.iplay.event;

public class NamedValue {
    public String label;

    public int count;

    public NamedValue(String label, int count) {
        this.label = label;
        this.count = count;
    }
}
