/*
 * Marker type with no fields; its class alone identifies the event.
 */
package free.music.songs.offline.music.apps.audio.iplay.event;

public class ErrorEvent {

}
