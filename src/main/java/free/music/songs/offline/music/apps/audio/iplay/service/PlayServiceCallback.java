package free.music.songs.offline.music.apps.audio.iplay.service;

import android.content.Context;

/**
 * What the audio focus controller needs from a playing service.
 */
public interface PlayServiceCallback {

    boolean isPlaying();

    boolean isPreparing();

    void pauseOrStop();

    void playOrResume();

    Context getContext();
}
