/*
 * Event object carrying a single public boolean switch set at construction.
 */
package free.music.songs.offline.music.apps.audio.iplay.event;

public class ToggleEvent {

    public boolean enabled;

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }

}
