package free.music.songs.offline.music.apps.audio.iplay.service;

import android.content.Context;
import android.media.AudioManager;

/**
 * Requests audio focus before playback. Losing focus pauses; getting it back after a transient loss
 * resumes what that loss paused.
 */
public class AudioFocusController implements AudioManager.OnAudioFocusChangeListener {

    private final PlayServiceCallback callback;
    private final AudioManager audioManager;
    private boolean pausedByFocusLoss;

    public AudioFocusController(PlayServiceCallback callback) {
        this.callback = callback;
        this.audioManager = (AudioManager) callback.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean requestFocus() {
        return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonFocus() {
        pausedByFocusLoss = false;
        audioManager.abandonAudioFocus(this);
    }

    public void release() {
        abandonFocus();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                pausedByFocusLoss = false;
                if (callback.isPlaying() || callback.isPreparing()) {
                    callback.pauseOrStop();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (callback.isPlaying()) {
                    pausedByFocusLoss = true;
                    callback.pauseOrStop();
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                if (pausedByFocusLoss) {
                    pausedByFocusLoss = false;
                    callback.playOrResume();
                }
                break;
            default:
                break;
        }
    }
}
