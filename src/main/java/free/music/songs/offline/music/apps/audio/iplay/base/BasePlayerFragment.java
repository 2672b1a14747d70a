/*
 * Adds a PlayService binding to BaseFragment. onCreate binds through the fragment's context; when
 * the binder arrives, the fragment registers as a PlayServiceListener and calls
 * onPlayServiceConnected(). onDestroy unbinds and then removes the listener before BaseFragment's
 * teardown. Each listener callback defaults to an empty body for subclasses to override as needed.
 */
package free.music.songs.offline.music.apps.audio.iplay.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.IBinder;

import com.free.music.lite.player.MusicPlayer;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.constant.PlayMode;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayServiceListener;

/**
 * Base fragment to handle play service binding.
 */
public abstract class BasePlayerFragment<T extends ViewDataBinding> extends BaseFragment<T> implements ServiceConnection, PlayServiceListener {

    /**
     * Null until onServiceConnected runs, which happens after onCreate returns; use it from
     * onPlayServiceConnected or check for null.
     */
    protected PlayService playService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindPlayService();
    }

    @Override
    public void onDestroy() {
        // Unbinds through getContext(), which must still return the context that was used to bind;
        // the listener is removed afterwards.
        getContext().unbindService(this);
        if (playService != null) {
            playService.removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // A binder of another type is ignored and playService stays null.
        if (service instanceof PlayService.PlayServiceBinder) {
            PlayService.PlayServiceBinder binder = (PlayService.PlayServiceBinder) service;
            playService = binder.getService();
            if (playService != null) {
                playService.addListener(this);
                onPlayServiceConnected();
            }
        }
    }

    protected abstract void onPlayServiceConnected();

    /**
     * playService keeps its last value after a disconnect.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    private void bindPlayService() {
        // Binding happens in onCreate, so the fragment must already be attached for getContext()
        // to return a context.
        Intent intent = new Intent(getContext(), PlayService.class);
        getContext().bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onPlaybackReset() {

    }

    @Override
    public void onPlayListChanged() {

    }

    @Override
    public void onMusicChanged(Music music) {

    }

    @Override
    public void onPlayModeChanged(PlayMode mode) {

    }

    @Override
    public void onPlayerInfo(MusicPlayer player, int what, int extra) {
    }

    @Override
    public void onProgressUpdated(int progress) {

    }

    @Override
    public void onPlaybackPaused() {

    }

    @Override
    public void onPlaybackStarted() {

    }

    @Override
    public void onPrepareStart() {

    }

    @Override
    public void onPrepareFinished() {

    }

    @Override
    public void onPlaybackStopped() {

    }

    @Override
    public void onBufferingUpdate(int update) {

    }
}
