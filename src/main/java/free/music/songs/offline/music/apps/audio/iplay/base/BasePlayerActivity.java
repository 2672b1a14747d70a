/*
 * Adds a PlayService binding to BaseActivity. onCreate binds with BIND_AUTO_CREATE; when the
 * binder arrives, the activity registers itself as a PlayServiceListener and calls
 * onPlayServiceConnected(). onDestroy removes the listener and unbinds before BaseActivity's own
 * teardown. Each PlayServiceListener callback defaults to an empty body, so subclasses override
 * only the events they need.
 */
package free.music.songs.offline.music.apps.audio.iplay.base;

import android.content.ComponentName;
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
 * Base activity to handle play service binding.
 */
public abstract class BasePlayerActivity<T extends ViewDataBinding> extends BaseActivity<T> implements ServiceConnection, PlayServiceListener {

    /**
     * Null until onServiceConnected runs, which happens after onCreate returns; subclasses should
     * use it from onPlayServiceConnected or check for null.
     */
    protected PlayService playService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindPlayService();
    }

    @Override
    protected void onDestroy() {
        if (playService != null) {
            playService.removeListener(this);
        }
        // Matches the bindService call in onCreate; the listener is removed first so no playback
        // callback reaches an activity that is being destroyed.
        unbindService(this);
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
        Intent intent = new Intent(this, PlayService.class);
        // BIND_AUTO_CREATE creates the service if needed and keeps it alive while this binding
        // exists.
        bindService(intent, this, BIND_AUTO_CREATE);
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
