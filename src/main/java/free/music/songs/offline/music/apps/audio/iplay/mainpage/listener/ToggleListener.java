/*
 * Callback with one method that reports a toggle as open (true) or closed (false).
 */
package free.music.songs.offline.music.apps.audio.iplay.mainpage.listener;

public interface ToggleListener {

    void onToggled(boolean open);
}
