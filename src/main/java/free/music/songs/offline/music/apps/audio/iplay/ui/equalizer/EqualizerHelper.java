package free.music.songs.offline.music.apps.audio.iplay.ui.equalizer;

import com.free.music.lite.player.local.LocalPlayer;

/**
 * Gives the audio effects the local player's session and sets its volume. The play service hands
 * over every local player it builds.
 */
public class EqualizerHelper {

    private static LocalPlayer player;

    public static void setPlayer(LocalPlayer localPlayer) {
        player = localPlayer;
    }

    /** The session the effects attach to; 0 (the output mix) while there is no player. */
    public static int getAudioSessionId() {
        return player != null ? player.getAudioSessionId() : 0;
    }

    public static void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }
}
