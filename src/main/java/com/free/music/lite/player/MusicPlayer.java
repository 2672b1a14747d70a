package com.free.music.lite.player;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Base of the players the play service drives. Subclasses do the playing and report through the
 * notify methods; this class holds the listeners and runs the progress tick while playing.
 */
public abstract class MusicPlayer {

    public interface OnCompletionListener {
        void onCompletion(MusicPlayer player);
    }

    public interface OnErrorListener {
        boolean onError(MusicPlayer player, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(MusicPlayer player, int what, int extra);
    }

    public interface OnProgressUpdateListener {
        void onProgressUpdate(int position);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MusicPlayer player, int percent);
    }

    public interface OnPauseListener {
        void onPaused();
    }

    public interface OnStartListener {
        void onStarted();
    }

    public interface OnPreparedListener {
        void onPrepared(MusicPlayer player);
    }

    /** Interval of the progress tick while playing, in ms. */
    private static final long PROGRESS_INTERVAL = 1000L;

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnProgressUpdateListener onProgressUpdateListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnPauseListener onPauseListener;
    private OnStartListener onStartListener;
    private OnPreparedListener onPreparedListener;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (onProgressUpdateListener != null) {
                onProgressUpdateListener.onProgressUpdate(getCurrentPosition());
            }
            mainHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public abstract void setDataSource(String path) throws IOException;

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract void seekTo(int msec);

    public abstract int getDuration();

    public abstract int getCurrentPosition();

    public abstract boolean isPlaying();

    public abstract void setLooping(boolean looping);

    public abstract void reset();

    public abstract void release();

    /** Shows the player's view in root when isCurrent, else takes it out. */
    public abstract void attachTo(ViewGroup root, boolean isCurrent);

    public abstract void hideView();

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnProgressUpdateListener(OnProgressUpdateListener listener) {
        onProgressUpdateListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
    }

    public void setOnStartListener(OnStartListener listener) {
        onStartListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    protected void notifyPrepared() {
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
    }

    /** Called on every start; starts the progress tick. */
    protected void notifyStarted() {
        startProgressTick();
        if (onStartListener != null) {
            onStartListener.onStarted();
        }
    }

    /**
     * Stops the tick. The listener is called on the next loop of the main looper, after the caller
     * of pause() has finished updating its own state.
     */
    protected void notifyPaused() {
        stopProgressTick();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onPauseListener != null) {
                    onPauseListener.onPaused();
                }
            }
        });
    }

    protected void notifyCompletion() {
        stopProgressTick();
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    protected boolean notifyError(int what, int extra) {
        stopProgressTick();
        return onErrorListener != null && onErrorListener.onError(this, what, extra);
    }

    protected boolean notifyInfo(int what, int extra) {
        return onInfoListener != null && onInfoListener.onInfo(this, what, extra);
    }

    protected void notifyBufferingUpdate(int percent) {
        if (onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    protected void startProgressTick() {
        mainHandler.removeCallbacks(progressTick);
        mainHandler.post(progressTick);
    }

    protected void stopProgressTick() {
        mainHandler.removeCallbacks(progressTick);
    }
}
