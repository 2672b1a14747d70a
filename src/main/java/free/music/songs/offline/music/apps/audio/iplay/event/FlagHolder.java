/*
 * Holder whose enabled flag starts false; nothing here ever changes it.
 */
package free.music.songs.offline.music.apps.audio.iplay.event;

public class FlagHolder {

    private boolean enabled = false;

    public boolean getEnabled() {
        return this.enabled;
    }

}
