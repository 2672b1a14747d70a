/*
 * Service that loops one audio file, given by path, on the local player only, and tracks its own
 * state as idle, preparing, playing or paused. The YouTube player is switched off before the base
 * onCreate runs, so it is never built. startPlayback sets the source and prepares it
 * asynchronously; onPrepared then calls resume, which starts the player only if audio focus is
 * granted. Start and stop are announced through PlayService actions, and a PlaybackListener, if
 * set, hears the state changes.
 */
package free.music.songs.offline.music.apps.audio.iplay.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.free.music.lite.player.MusicPlayer;
import free.music.songs.offline.music.apps.audio.iplay.PlayAidlInterface;
import free.music.songs.offline.music.apps.audio.iplay.constant.PlaybackState;

import java.io.IOException;

public class AlarmService extends AbstractPlayService implements PlayServiceCallback {
    private AudioFocusController audioFocus;

    private PlaybackState playState = PlaybackState.STATE_IDLE;
    private PlaybackListener playbackListener;

    private String musicPath;

    @Override
    public void onCreate() {
        // Must come before super.onCreate, which reads the flag when it builds the players.
        setPlayerEnabled(false);
        super.onCreate();
        audioFocus = new AudioFocusController(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder whose playback update ignores its arguments.
        return new LocalBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioFocus != null) {
            audioFocus.abandonFocus();
        }
    }

    @Override
    public boolean isPreparing() {
        return playState == PlaybackState.STATE_PREPARING;
    }

    @Override
    public boolean isPlaying() {
        return playState == PlaybackState.STATE_PLAYING;
    }

    public boolean isPaused() {
        return playState == PlaybackState.STATE_PAUSE;
    }

    public boolean isIdle() {
        return playState == PlaybackState.STATE_IDLE;
    }

    public void stopPlayback() {
        // Returns without broadcasting when idle.
        if (isIdle()) {
            return;
        }
        // Pausing first fires onPlaybackPaused if playing, or drops a preparing state to idle,
        // before both players are stopped.
        pause();
        stopPlayers();
        playState = PlaybackState.STATE_IDLE;
        if (playbackListener != null) {
            playbackListener.onPlaybackStopped();
        }
        sendAlarmStopBroadcast();
    }

    @Override
    public void pauseOrStop() {
        if (isPlaying()) {
            pause();
        } else if (isPreparing()) {
            stopPlayback();
        }
    }

    @Override
    public void playOrResume() {
        // Works as a toggle: preparing cancels, playing pauses, paused resumes, and idle starts
        // the last path again, which does nothing if no path was ever set.
        if (isPreparing()) {
            stopPlayback();
        } else if (isPlaying()) {
            pause();
        } else if (isPaused()) {
            resume();
        } else {
            startPlayback(musicPath);
        }
    }

    @Override
    public boolean onError(MusicPlayer musicPlayer, int what, int extra) {
        if (playbackListener != null) {
            playbackListener.onPlaybackError();
        }
        return super.onError(musicPlayer, what, extra);
    }

    @Override
    public void onPrepared(MusicPlayer musicPlayer) {
        super.onPrepared(musicPlayer);
        // Example: a pause during preparation sets the state to idle, so this check skips the
        // start when preparation finishes.
        if (isPreparing() || isPaused()) {
            resume();
        }
    }

    void resume() {
        if (!isPreparing() && !isPaused()) {
            return;
        }
        // If focus is refused, the state stays preparing or paused and nothing starts.
        if (audioFocus.requestFocus()) {
            getCurrentPlayer().start();
            playState = PlaybackState.STATE_PLAYING;
            if (playbackListener != null) {
                playbackListener.onPlaybackStarted();
            }
        }
    }

    void pause() {
        if (isPlaying()) {
            getCurrentPlayer().pause();
            playState = PlaybackState.STATE_PAUSE;
            if (playbackListener != null) {
                playbackListener.onPlaybackPaused();
            }
        } else if (isPreparing()) {
            playState = PlaybackState.STATE_IDLE;
        }
    }

    public void startPlayback(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        musicPath = path;
        // Rebuilds the local player so the new source goes onto a fresh instance.
        resetCurrentPlayer();
        try {
            getCurrentPlayer().setDataSource(path);
            getCurrentPlayer().prepareAsync();
            // If setting the source or preparing throws, the state stays as it was and no start
            // broadcast is sent.
            playState = PlaybackState.STATE_PREPARING;
            getCurrentPlayer().setLooping(true);
            sendAlarmStartBroadcast();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    protected void sendAlarmStartBroadcast() {
        PlayService.sendAction(this, "online.oflline.music.player.local.player.ACTION_ALARM_MUSIC_START");
    }

    protected void sendAlarmStopBroadcast() {
        PlayService.sendAction(this, "online.oflline.music.player.local.player.ACTION_ALARM_MUSIC_STOP");
    }

    @Override
    public Context getContext() {
        return this;
    }

    abstract class PlaybackEventAdapter extends PlayAidlInterface.PlayAidlStub {
        @Override
        public void updatePlayback(int duration, long size, boolean isMute, float playStartPosition, double playEndPosition, String channelId) {
        }
    }

    public class LocalBinder extends PlaybackEventAdapter {

    }
}
