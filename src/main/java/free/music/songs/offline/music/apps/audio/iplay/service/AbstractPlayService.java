/*
 * Base Android service that owns two players, a local one and a YouTube one, and routes every
 * callback from both to itself. onCreate builds the local player, then the YouTube one, and makes
 * the local one current; selectPlayerFor later switches currentPlayer by song type and hides the
 * other player's view. The playerEnabled flag gates creation, release, reset, stopping and
 * selection of the YouTube player, and it is cleared when building that player throws. Subclasses
 * drive playback through getCurrentPlayer and override the empty callbacks.
 */
package free.music.songs.offline.music.apps.audio.iplay.service;

import android.app.Service;
import android.view.ViewGroup;

import com.free.music.lite.player.MusicPlayer;
import com.free.music.lite.player.local.LocalPlayer;
import com.free.music.lite.player.youtube.YoutubePlayer;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.ui.equalizer.EqualizerHelper;

public abstract class AbstractPlayService extends Service implements MusicPlayer.OnBufferingUpdateListener,
        MusicPlayer.OnCompletionListener, MusicPlayer.OnErrorListener, MusicPlayer.OnInfoListener,
        MusicPlayer.OnPreparedListener, MusicPlayer.OnStartListener, MusicPlayer.OnProgressUpdateListener,
        MusicPlayer.OnPauseListener {

    protected LocalPlayer localPlayer;
    protected YoutubePlayer youtubePlayer;
    /**
     * Player that playback calls go to: set to the local player in onCreate, switched by
     * selectPlayerFor, and carried over by initLocalPlayer when it rebuilds the local player.
     */
    private MusicPlayer currentPlayer;
    /**
     * When false, the YouTube player is not created, released, reset, stopped or selected; a
     * subclass must clear it before super.onCreate for creation to be skipped.
     */
    protected boolean playerEnabled = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // The local player comes first because initLocalPlayer reads currentPlayer; the next step
        // then makes the local player current regardless.
        initLocalPlayer();
        initYoutubePlayer();
        currentPlayer = localPlayer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayers();
    }

    private void initYoutubePlayer() {
        if (!playerEnabled) return;
        try {
            // Drops any earlier instance before a new one is built.
            releaseYoutubePlayer();
            youtubePlayer = new YoutubePlayer(this);
            attachListeners(youtubePlayer);
        } catch (RuntimeException e) {
            // The YouTube player is unavailable; only the local player is used.
            playerEnabled = false;
        }
    }

    /**
     * Recreates the local player, keeping the previous container and video mode.
     */
    protected void initLocalPlayer() {
        // Read before the release below. On the first call both currentPlayer and localPlayer are
        // null, so this is true and the new player becomes current.
        boolean isLocalCurrent = currentPlayer == localPlayer;
        boolean isLocalDisplay = false;
        ViewGroup previousView = null;
        if (localPlayer != null) {
            // A player whose media player is already gone is left as it is, and nothing is
            // rebuilt.
            if (localPlayer.getMediaPlayer() == null) return;
            // The container and video mode are saved so the replacement shows in the same place
            // and mode.
            previousView = localPlayer.getContainer();
            isLocalDisplay = localPlayer.isVideoMode();
        }
        releaseLocalPlayer();
        localPlayer = new LocalPlayer(this);
        attachListeners(localPlayer);
        // The equalizer is pointed at each new instance, because the previous one was just
        // released.
        EqualizerHelper.setPlayer(localPlayer);
        if (isLocalCurrent) {
            currentPlayer = localPlayer;
        }
        if (previousView != null) {
            localPlayer.setContainer(previousView);
        }
        localPlayer.setVideoMode(isLocalDisplay);
    }

    /**
     * Registers this service as all eight listeners, so both players report through the same
     * overridable methods.
     */
    private void attachListeners(MusicPlayer player) {
        if (player != null) {
            player.setOnCompletionListener((MusicPlayer.OnCompletionListener) this);
            player.setOnErrorListener((MusicPlayer.OnErrorListener) this);
            player.setOnInfoListener((MusicPlayer.OnInfoListener) this);
            player.setOnProgressUpdateListener((MusicPlayer.OnProgressUpdateListener) this);
            player.setOnBufferingUpdateListener((MusicPlayer.OnBufferingUpdateListener) this);
            player.setOnPauseListener((MusicPlayer.OnPauseListener) this);
            player.setOnStartListener((MusicPlayer.OnStartListener) this);
            player.setOnPreparedListener((MusicPlayer.OnPreparedListener) this);
        }
    }

    private void detachListeners(MusicPlayer player) {
        if (player != null) {
            // The casts pick the typed setter overload, since a bare null would be ambiguous
            // between overloads.
            player.setOnCompletionListener((MusicPlayer.OnCompletionListener) null);
            player.setOnErrorListener((MusicPlayer.OnErrorListener) null);
            player.setOnInfoListener((MusicPlayer.OnInfoListener) null);
            player.setOnProgressUpdateListener((MusicPlayer.OnProgressUpdateListener) null);
            player.setOnBufferingUpdateListener((MusicPlayer.OnBufferingUpdateListener) null);
            player.setOnPauseListener((MusicPlayer.OnPauseListener) null);
            player.setOnStartListener((MusicPlayer.OnStartListener) null);
            player.setOnPreparedListener((MusicPlayer.OnPreparedListener) null);
        }
    }

    protected void releasePlayers() {
        releaseLocalPlayer();
        releaseYoutubePlayer();
    }

    private void releaseLocalPlayer() {
        if (localPlayer != null) {
            // Listeners come off first, then the player is reset, released and hidden; nulling the
            // field makes later null checks skip it.
            detachListeners(localPlayer);
            localPlayer.reset();
            localPlayer.release();
            localPlayer.hideView();
            localPlayer = null;
        }
    }

    private void releaseYoutubePlayer() {
        // Runs only while playerEnabled is true.
        if (playerEnabled && youtubePlayer != null) {
            detachListeners(youtubePlayer);
            youtubePlayer.destroy();
            youtubePlayer = null;
        }
    }

    /**
     * Readies the current player for a new source: the YouTube player is stopped and reset in
     * place, while the local player is rebuilt through initLocalPlayer, keeping its container and
     * video mode.
     */
    protected void resetCurrentPlayer() {
        if (playerEnabled && youtubePlayer != null && currentPlayer == youtubePlayer) {
            youtubePlayer.stop();
            youtubePlayer.reset();
        }
        if (localPlayer != null && currentPlayer == localPlayer) {
            initLocalPlayer();
        }
    }

    protected void stopPlayers() {
        if (playerEnabled && youtubePlayer != null) {
            youtubePlayer.stop();
        }
        // The local player is also reset and released here, but its reference is kept, unlike in
        // releaseLocalPlayer.
        if (localPlayer != null) {
            localPlayer.stop();
            localPlayer.reset();
            localPlayer.release();
        }
    }

    /**
     * Streams not yet downloaded YouTube songs with the YouTube player, everything else with the local player.
     */
    protected void selectPlayerFor(Music song) {
        if (song == null) return;
        // Example: an undownloaded YouTube song goes to the YouTube player when it is enabled; a
        // downloaded YouTube song, or any song while playerEnabled is false, falls to the local
        // branch.
        if (playerEnabled && song.getMusicType() == Music.MusicType.YOUTUBE && !song.isDownloaded()) {
            if (currentPlayer != youtubePlayer) {
                currentPlayer = youtubePlayer;
                if (localPlayer != null) {
                    localPlayer.hideView();
                }
            }
        } else {
            if (currentPlayer != localPlayer) {
                currentPlayer = localPlayer;
                if (playerEnabled && youtubePlayer != null) {
                    youtubePlayer.hideView();
                }
            }
            // Local video mode is on for YOUTUBE and LOCAL_MP4 songs; other types have no picture,
            // so the view is hidden.
            boolean isLocalVideo = song.getMusicType() == Music.MusicType.YOUTUBE
                    || song.getMusicType() == Music.MusicType.LOCAL_MP4;
            localPlayer.setVideoMode(isLocalVideo);
            if (!isLocalVideo) {
                localPlayer.hideView();
            }
        }
    }

    /**
     * Gives both players the root view; the flag is true only for the current player.
     */
    public void attachView(ViewGroup rootView) {
        MusicPlayer current = getCurrentPlayer();
        if (localPlayer != null) {
            localPlayer.attachTo(rootView, current == localPlayer);
        }
        if (youtubePlayer != null) {
            youtubePlayer.attachTo(rootView, current == youtubePlayer);
        }
    }

    public MusicPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    protected void setPlayerEnabled(boolean playerEnabled) {
        this.playerEnabled = playerEnabled;
    }

    @Override
    public void onCompletion(MusicPlayer musicPlayer) {

    }

    @Override
    public void onProgressUpdate(int percent) {

    }

    @Override
    public void onPrepared(MusicPlayer musicPlayer) {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onBufferingUpdate(MusicPlayer musicPlayer, int extra) {

    }

    /**
     * The other handlers do nothing. Error and info return true, and AlarmService returns this
     * value after its own error handling.
     */
    @Override
    public boolean onError(MusicPlayer musicPlayer, int what, int extra) {
        return true;
    }

    @Override
    public boolean onInfo(MusicPlayer musicPlayer, int what, int extra) {
        return true;
    }
}
