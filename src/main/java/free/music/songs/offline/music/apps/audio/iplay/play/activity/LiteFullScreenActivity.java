/*
 * Full-screen player screen that mirrors the bound play service and controls it. Service callbacks
 * (track changed, started, paused, stopped, buffering info, progress) refresh the title, cover,
 * seek bar and a thin bottom progress bar. Clicks and seek-bar drags call back into playService,
 * which can be null, so most handlers check it first. Touching the screen toggles an overlay of
 * controls that hides itself through a delayed runnable; the locked flag leaves only the lock
 * button reachable and blocks back. The seeking flag keeps progress callbacks from moving the
 * thumb during a drag.
 */
package free.music.songs.offline.music.apps.audio.iplay.play.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import free.music.songs.offline.music.apps.audio.iplay.service.PlayServiceListener;
import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.databinding.FullscreenPlayerBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BasePlayerActivity;
import free.music.songs.offline.music.apps.audio.iplay.base.BottomMenuDialog;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.constant.FloatMode;
import free.music.songs.offline.music.apps.audio.iplay.constant.PlaybackState;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.IndexedRunnable;
import free.music.songs.offline.music.apps.audio.iplay.helper.DateUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicCoverHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.ShareHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.UiUtils;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.play.PlayerManager;
import com.free.music.lite.player.MusicPlayer;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class LiteFullScreenActivity extends BasePlayerActivity<FullscreenPlayerBinding> implements
        View.OnClickListener, PlayServiceListener.PlayStateListener,
        SeekBar.OnSeekBarChangeListener {

    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * Seek-bar value at which the current-time text was last refreshed; reset to 0 for each new
     * track by updateMusicInfo.
     */
    private int lastProgress;
    /**
     * True while the user drags the main seek bar, so onProgressUpdated does not pull the thumb
     * back under the finger.
     */
    private boolean seeking;
    /**
     * Whether the overlay is shown; showControls and onScreenOff only change views when this
     * flips, so repeated calls are harmless.
     */
    private boolean controlsVisible;
    /**
     * While true, showing and hiding the overlay affects only the lock icon, and back presses only
     * show a hint.
     */
    private boolean locked;
    /**
     * One shared instance, so showControls can cancel an earlier pending hide with removeCallbacks
     * before posting a new one.
     */
    protected final Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            onScreenOff();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lite_full_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = false;
        // A NoSuchMethodError here is swallowed so the screen still sets up its views without the
        // keep-screen-on flag.
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (NoSuchMethodError e) {
        }
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, which switches PlayerManager to FloatMode.FLOAT when this screen
        // leaves the foreground.
        PlayerManager.getInstance().attachView(binding.rootLayout);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlayerManager.getInstance().setFloatMode(FloatMode.FLOAT);
    }

    @Override
    public void onBackPressedSupport() {
        // While locked, back is ignored apart from a toast telling the user the screen is locked.
        if (locked) {
            Toast.makeText(getApplicationContext(), R.string.lock_tip_lite, Toast.LENGTH_SHORT).show();
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_menu:
                // The menu needs a current track; with no service or no track the click does
                // nothing.
                Music current = playService == null ? null : playService.getCurrentMusic();
                if (current == null)
                    return;
                showMenu(current);
                break;
            case R.id.iv_favorites:
                toggleFavorite();
                break;
            case R.id.iv_lock:
                toggleLock();
                break;
            case R.id.iv_prev:
                playPrevious();
                break;
            case R.id.iv_next:
                playNext();
                break;
            case R.id.iv_play:
                playOrPause();
                break;
        }
    }

    @Override
    protected void onPlayServiceConnected() {
        updateMusicInfo(playService.getCurrentMusic());
    }

    @Override
    public void onMusicChanged(Music music) {
        updateMusicInfo(music);
    }

    @Override
    public void onPlaybackStarted() {
        // The max is set before the progress so the progress falls inside the new track's range.
        binding.fullscreenController.seekBar.setMax(playService.getDuration());
        binding.fullscreenController.seekBar.setProgress(playService.getProgress());
        binding.fullscreenController.tvCurrentTime.setText(R.string.play_time_start_lite);
        binding.fullscreenController.tvTotalTime.setText(formatTime(playService.getDuration()));

        binding.fullscreenController.bottomProgress.setProgress(playService.getProgress());
        binding.fullscreenController.bottomProgress.setMax(playService.getDuration());

        binding.fullscreenController.loadingView.setVisibility(View.INVISIBLE);
        // The play icon's image level follows the ordinal of the PlaybackState, here the playing
        // state.
        binding.fullscreenController.ivPlay.setImageLevel(PlaybackState.STATE_PLAYING.ordinal());

        // The cover thumbnail is hidden for YouTube tracks once playback starts and shown for all
        // other tracks.
        boolean isYoutube = playService.getCurrentMusic().getMusicType() == Music.MusicType.YOUTUBE;
        binding.thumb.setVisibility(!isYoutube ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPlaybackPaused() {
        binding.fullscreenController.ivPlay.setImageLevel(PlaybackState.STATE_PAUSE.ordinal());
        binding.fullscreenController.loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPlaybackStopped() {
        // Stopping clears the title, favorite mark and seek bar, then closes the screen.
        binding.fullscreenController.ivFavorites.setSelected(false);
        binding.fullscreenController.tvTitle.setText("");
        binding.fullscreenController.seekBar.setProgress(0);
        binding.fullscreenController.seekBar.setSecondaryProgress(0);
        finish();
    }

    @Override
    public void onPlayerStopped() {
    }

    @Override
    public void onPlayerInfo(MusicPlayer mp, int what, int extra) {
        switch (what) {
            // Buffering start shows the spinner and the preparing icon; buffering end hides it and
            // restores the icon from the service's current play state.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                binding.fullscreenController.loadingView.setVisibility(View.VISIBLE);
                binding.fullscreenController.ivPlay.setImageLevel(PlaybackState.STATE_PREPARING.ordinal());
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                binding.fullscreenController.loadingView.setVisibility(View.INVISIBLE);
                binding.fullscreenController.ivPlay.setImageLevel(playService.getPlayState().ordinal());
                break;
        }
    }

    @Override
    public void onProgressUpdated(int progress) {
        if (!seeking) {
            // A max of 0 (as updateMusicInfo sets when a track was not yet playing) is filled in
            // on the first progress tick from the service's duration, along with the total-time
            // text and the bottom bar's max.
            if (binding.fullscreenController.seekBar.getMax() <= 0) {
                binding.fullscreenController.seekBar.setMax(playService.getDuration());
                binding.fullscreenController.tvTotalTime.setText(formatTime(playService.getDuration()));
                binding.fullscreenController.bottomProgress.setMax(playService.getDuration());
            }
            binding.fullscreenController.seekBar.setProgress(progress);
            binding.fullscreenController.bottomProgress.setProgress(progress);

        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (percent > 0) {
            // Buffered percent is scaled to the seek bar's range, e.g. a max of 200000 at 45%
            // gives 90000. Both bars use the main seek bar's max, and 0% is ignored.
            binding.fullscreenController.seekBar.setSecondaryProgress(binding.fullscreenController.seekBar.getMax() * percent / 100);
            binding.fullscreenController.bottomProgress.setSecondaryProgress(binding.fullscreenController.seekBar.getMax() * percent / 100);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The time text changes only after the thumb moves at least 1000 units from the last shown
        // value: from 5000, a progress of 5600 is skipped and 6000 updates it.
        if (seekBar == binding.fullscreenController.seekBar && Math.abs(progress - lastProgress) >= 1000) {
            binding.fullscreenController.tvCurrentTime.setText(formatTime(progress));
            lastProgress = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == binding.fullscreenController.seekBar) {
            seeking = true;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Without a service the flag is still cleared, so progress updates resume, but no seek is
        // made.
        if (playService == null) {
            seeking = false;
            return;
        }
        if (seekBar == binding.fullscreenController.seekBar) {
            seeking = false;
            // Seeking only applies while a track is playing or paused; otherwise the thumb snaps
            // back to 0.
            if (playService.isPlaying() || playService.isPaused()) {
                int progress = seekBar.getProgress();
                playService.seekTo(progress);
            } else {
                seekBar.setProgress(0);
            }
        }
    }

    @Subscribe
    public void onEvent(BaseEventSubscriber subscriber) {
        if (playService == null) {
            return;
        }
        Music music = playService.getCurrentMusic();
        // Only the favorite event is handled; the icon is re-read from the library, so changes
        // made on other screens show up here.
        if (TextUtils.equals(subscriber.getEventName(), "MUSIC_FAVORITE_EVENT")) {
            binding.fullscreenController.ivFavorites.setSelected(LibraryManager.getInstance().containsMusic(music));
        }
    }

    private void playOrPause() {
        if (playService != null)
            playService.playOrResume();
    }

    private void playNext() {
        if (playService != null)
            playService.playNext();
    }

    private void playPrevious() {
        if (playService != null)
            playService.playPrevious();
    }

    private void toggleFavorite() {
        if (playService == null) {
            return;
        }

        Music music = playService.getCurrentMusic();

        if (music == null) {
            Toast.makeText(getApplicationContext(), R.string.play_list_is_empty_lite, Toast.LENGTH_SHORT).show();
            return;
        }

        MusicUtils.toggleFavorite(music);

        // The icon is flipped locally after the toggle rather than re-read from LibraryManager.
        binding.fullscreenController.ivFavorites.setSelected(!binding.fullscreenController.ivFavorites.isSelected());
    }

    private void initViews() {
        UiUtils.setFullScreen(this, true, true);
        UiUtils.setImmersiveMode(this);

        showAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_alpha_in);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_alpha_out);

        // A touch hides a visible overlay at once, or shows a hidden one for 2000 ms. Returning
        // false leaves the event unconsumed.
        binding.fullscreenController.touchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (controlsVisible) {
                    onScreenOff();
                } else {
                    showControls(2000);
                }
                return false;
            }
        });
        binding.fullscreenController.ivPlay.setOnClickListener(this);
        binding.fullscreenController.ivPrev.setOnClickListener(this);
        binding.fullscreenController.ivNext.setOnClickListener(this);
        binding.fullscreenController.ivFavorites.setOnClickListener(this);
        binding.fullscreenController.ivLock.setOnClickListener(this);

        binding.fullscreenController.ivMenu.setOnClickListener(this);
        binding.fullscreenController.ivBack.setOnClickListener(this);
        binding.fullscreenController.seekBar.setOnSeekBarChangeListener(this);

        // The overlay starts visible and hides itself after 2000 ms.
        showControls(2000);
    }

    // Shows the controls and hides them again after the given delay in ms (0 keeps them shown)
    private void showControls(int delay) {
        // The lock icon always appears, but the other controls only appear when not locked. The
        // thin bottom bar is hidden while the full controls are visible.
        if (!controlsVisible) {
            binding.fullscreenController.ivLock.setVisibility(View.VISIBLE);
            if (!locked)
                showControlViews();
            if (!locked) {
                binding.fullscreenController.bottomProgress.setVisibility(View.GONE);
                binding.fullscreenController.bottomProgress.startAnimation(hideAnimation);
            }
            controlsVisible = true;
        }
        // Any pending hide is removed first, so repeated touches restart the timer instead of
        // stacking hides.
        binding.fullscreenController.touchLayout.removeCallbacks(hideControlsTask);
        if (delay != 0) {
            binding.fullscreenController.touchLayout.postDelayed(hideControlsTask, delay);
        }
    }

    /**
     * Reverses showControls: when locked only the lock icon goes away. Otherwise the controls
     * hide, the full-screen and immersive flags are reapplied, and the bottom bar returns.
     */
    public void onScreenOff() {
        if (controlsVisible) {
            binding.fullscreenController.ivLock.setVisibility(View.GONE);
            if (!locked) {
                hideControlViews();
                UiUtils.setFullScreenFlag(this);
                UiUtils.setImmersiveMode(this);
            }
            if (!locked) {
                binding.fullscreenController.bottomProgress.setVisibility(View.VISIBLE);
                binding.fullscreenController.bottomProgress.startAnimation(showAnimation);
            }
            controlsVisible = false;
        }
    }

    private void showControlViews() {
        binding.fullscreenController.bottomLayout.setVisibility(View.VISIBLE);
        binding.fullscreenController.bottomLayout.startAnimation(showAnimation);
        binding.fullscreenController.topLayout.setVisibility(View.VISIBLE);
        binding.fullscreenController.topLayout.startAnimation(showAnimation);
        binding.fullscreenController.controlLayout.startAnimation(showAnimation);
        binding.fullscreenController.controlLayout.setVisibility(View.VISIBLE);
        binding.fullscreenController.ivFavorites.setVisibility(View.VISIBLE);
    }

    private void hideControlViews() {
        binding.fullscreenController.topLayout.setVisibility(View.GONE);
        binding.fullscreenController.topLayout.startAnimation(hideAnimation);
        binding.fullscreenController.bottomLayout.setVisibility(View.GONE);
        binding.fullscreenController.bottomLayout.startAnimation(hideAnimation);
        binding.fullscreenController.controlLayout.setVisibility(View.INVISIBLE);
        binding.fullscreenController.controlLayout.startAnimation(hideAnimation);
        binding.fullscreenController.ivFavorites.setVisibility(View.INVISIBLE);
    }

    private void toggleLock() {
        // Unlocking forces controlsVisible to false so showControls runs its full show path even
        // though the lock icon is already on screen.
        if (locked) {
            locked = false;
            controlsVisible = false;
            showControls(2000);
            binding.fullscreenController.ivLock.setSelected(false);
            Toast.makeText(getApplicationContext(), R.string.unlocked, Toast.LENGTH_SHORT).show();
        } else {
            // The overlay is hidden while locked is still false, so the control views really
            // disappear before the lock takes effect.
            onScreenOff();
            locked = true;
            binding.fullscreenController.ivLock.setSelected(true);
            Toast.makeText(getApplicationContext(), R.string.locked, Toast.LENGTH_SHORT).show();
        }
    }

    private void loadCover(Music music) {
        // The previous request on the thumbnail is cleared before the new cover loads.
        // onlyRetrieveFromCache makes Glide fall back to the error image when the cover is not
        // cached. RGB_565 uses less memory per pixel.
        ImageLoader.with(this).clear(binding.thumb);
        ImageLoader.with(this).load(MusicCoverHelper.getCoverImage(music)).apply(
                new RequestOptions()
                        .disallowHardwareConfig()
                        .onlyRetrieveFromCache(true)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .error(R.mipmap.img_play_page_default_cover_lite)
                        .placeholder(R.color.background_color))
                .transition(new DrawableTransitionOptions().crossFade()).into(binding.thumb);
    }

    private void updateMusicInfo(Music music) {
        if (playService == null || music == null)
            return;

        binding.fullscreenController.tvTitle.setText(music.getShowTitle());
        // Resets the time-text throttle so the first tick of the new track updates the text.
        lastProgress = 0;
        binding.fullscreenController.tvCurrentTime.setText(R.string.play_time_start_lite);
        // When not playing, both bars get a max of 0, which onProgressUpdated later replaces with
        // the real duration.
        binding.fullscreenController.seekBar.setMax(playService.isPlaying() ? playService.getDuration() : 0);
        binding.fullscreenController.seekBar.setProgress(playService.isPlaying() ? playService.getProgress() : 0);
        binding.fullscreenController.bottomProgress.setProgress(playService.isPlaying() ? playService.getProgress() : 0);
        binding.fullscreenController.seekBar.setSecondaryProgress(0);
        binding.fullscreenController.bottomProgress.setMax(playService.isPlaying() ? playService.getDuration() : 0);

        // The total time shows the start string unless the track is playing or paused.
        if (!playService.isPlaying() && !playService.isPaused()) {
            binding.fullscreenController.tvTotalTime.setText(R.string.play_time_start_lite);
        } else {
            binding.fullscreenController.tvTotalTime.setText(formatTime(playService.getDuration()));
        }
        // The spinner is only turned on here; the playback or buffering callbacks turn it off.
        if (playService.isPreparing()) {
            binding.fullscreenController.loadingView.setVisibility(View.VISIBLE);
        }
        binding.fullscreenController.ivPlay.setImageLevel(playService.getPlayState().ordinal());
        binding.fullscreenController.ivFavorites.setSelected(LibraryManager.getInstance().containsMusic(music));
        loadCover(music);
        boolean isYoutube = music.getMusicType() == Music.MusicType.YOUTUBE;
        // For YouTube tracks the thumbnail is hidden while playing and shown otherwise; other
        // tracks always show it.
        if (isYoutube) {
            boolean isPlaying = playService.isPlaying();
            binding.thumb.setVisibility(isPlaying ? View.INVISIBLE : View.VISIBLE);
        } else {
            binding.thumb.setVisibility(View.VISIBLE);
        }
    }

    private String formatTime(long time) {
        return DateUtils.formatTime("mm:ss", time);
    }

    /**
     * Offers two actions, share and add to playlist. Each one re-checks the current track when
     * tapped, because the track may change while the dialog is open.
     */
    private void showMenu(final Music music) {
        if (music == null) {
            Toast.makeText(getApplicationContext(), R.string.play_list_is_empty_lite, Toast.LENGTH_SHORT).show();
            return;
        }
        BottomMenuDialog dialog = new BottomMenuDialog();
        ArrayList<IndexedRunnable> callbacks = new ArrayList<>();
        callbacks.add(new IndexedRunnable(R.string.share, R.mipmap.ic_dialog_share_lite) {
            @Override
            public void run() {
                if (playService != null) {
                    if (playService.getCurrentMusic() == null) {
                        Toast.makeText(getApplicationContext(), R.string.play_list_is_empty_lite, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Shares fixed text from a string resource; the current track itself is not
                    // part of the message.
                    ShareHelper.shareText(LiteFullScreenActivity.this,
                            getString(R.string.share_list_video_content_lite, "https://link.example/app"));
                }
            }
        });
        callbacks.add(new IndexedRunnable(R.string.add_play_list_lite, R.mipmap.ic_dialog_add_to_playlist_lite) {
            @Override
            public void run() {
                if (playService == null)
                    return;
                Music current = playService.getCurrentMusic();
                if (current == null)
                    return;
                Navigator.openPlayListSelect(LiteFullScreenActivity.this, current);
            }
        });
        // The dialog title uses the track passed in, while the actions use whatever track is
        // current when tapped.
        dialog.showWithItems(getString(R.string.bottom_sheet_song_title_lite, music.getTitle()), callbacks, getSupportFragmentManager());
    }
}
