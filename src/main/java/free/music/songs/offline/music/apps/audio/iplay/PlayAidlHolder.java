/*
 * Holds a single PlayAidlImpl, created when this class initializes and shared process-wide through
 * the PlayAidlContract type.
 */
package free.music.songs.offline.music.apps.audio.iplay;

import free.music.songs.offline.music.apps.audio.iplay.helper.play.PlayAidlContract;
import free.music.songs.offline.music.apps.audio.iplay.helper.play.PlayAidlImpl;

public final class PlayAidlHolder {

    public static final PlayAidlContract playAidl = new PlayAidlImpl();

}
