/*
 * Event object carrying a single public boolean switch set at construction.
 */
package free.music.songs.offline.music.apps.audio.iplay.event;

public class FlagEvent {

    public boolean enabled;

    public FlagEvent(boolean enabled) {
        this.enabled = enabled;
    }

}
