package com.free.music.lite.player.local;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.free.music.lite.player.MusicPlayer;

import java.io.IOException;

/**
 * Plays files and streams with android.media.MediaPlayer. In video mode the picture is drawn on a
 * SurfaceView inside the container the player is attached to. A released player builds a new
 * MediaPlayer on the next setDataSource; every MediaPlayer shares one audio session, so effects
 * attached to it keep working across songs.
 */
public class LocalPlayer extends MusicPlayer implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener, SurfaceHolder.Callback {

    private static int sharedSessionId;

    private final Context context;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean looping;
    private boolean videoMode;
    private ViewGroup container;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;

    public LocalPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mediaPlayer = createMediaPlayer();
    }

    private MediaPlayer createMediaPlayer() {
        MediaPlayer player = new MediaPlayer();
        if (sharedSessionId != 0) {
            player.setAudioSessionId(sharedSessionId);
        } else {
            sharedSessionId = player.getAudioSessionId();
        }
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnBufferingUpdateListener(this);
        return player;
    }

    /** The MediaPlayer, or null once released. */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** The session the equalizer and the other effects attach to. */
    public int getAudioSessionId() {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : sharedSessionId;
    }

    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (mediaPlayer == null) {
            mediaPlayer = createMediaPlayer();
        }
        prepared = false;
        mediaPlayer.setDataSource(path);
        mediaPlayer.setLooping(looping);
        if (surfaceHolder != null && videoMode) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
    }

    @Override
    public void prepareAsync() {
        mediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        if (mediaPlayer == null || !prepared) {
            return;
        }
        mediaPlayer.start();
        notifyStarted();
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.pause();
            notifyPaused();
        }
    }

    @Override
    public void stop() {
        stopProgressTick();
        if (mediaPlayer != null && prepared) {
            mediaPlayer.stop();
            prepared = false;
        }
    }

    @Override
    public void seekTo(int msec) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(msec);
        }
    }

    @Override
    public int getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    @Override
    public void reset() {
        stopProgressTick();
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    @Override
    public void release() {
        stopProgressTick();
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public boolean isVideoMode() {
        return videoMode;
    }

    /** Video mode shows the picture in the container; audio mode takes the view out. */
    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
        if (videoMode) {
            showView();
        } else {
            hideView();
        }
    }

    @Override
    public void attachTo(ViewGroup root, boolean isCurrent) {
        if (root != container) {
            hideView();
            container = root;
        }
        if (isCurrent && videoMode) {
            showView();
        } else {
            hideView();
        }
    }

    private void showView() {
        if (container == null) {
            return;
        }
        if (surfaceView == null) {
            surfaceView = new SurfaceView(context);
            surfaceView.getHolder().addCallback(this);
        }
        if (surfaceView.getParent() != container) {
            if (surfaceView.getParent() instanceof ViewGroup) {
                ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
            }
            container.addView(surfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void hideView() {
        if (surfaceView != null && surfaceView.getParent() instanceof ViewGroup) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null && videoMode) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        notifyPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        notifyCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        return notifyError(what, extra);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return notifyInfo(what, extra);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        notifyBufferingUpdate(percent);
    }
}
