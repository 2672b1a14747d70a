/*
 * Shows a full-screen playback screen over the keyguard, with play, previous, next and seek
 * controls for the bound play service. The controls sit on one page of a two-page ViewPager, and
 * dragging toward the other page closes the activity. onCreate reads the low-power flag, sets the
 * window flags, registers with the two lock receivers, builds the pages and refreshes the panel.
 * Once the service connects, onPlayServiceConnected registers this activity as a listener, and the
 * playback callbacks then keep the seekbar, play icon and cover in step. In low-power mode the
 * window brightens on resume or on a double tap and dims again three seconds later. The static
 * isVisible flag stops startLockScreen from launching a second copy.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.locker;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.request.RequestOptions;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicApplication;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ScreenLockBinding;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ScreenLockSlideBinding;
import free.music.songs.offline.music.apps.audio.iplay.base.BasePlayerActivity;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.helper.DateUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicCoverHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.SystemUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.UiUtils;
import free.music.songs.offline.music.apps.audio.iplay.constant.PlaybackState;
import free.music.songs.offline.music.apps.audio.iplay.play.PlayerManager;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayServiceListener;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.util.CameraLauncher;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.receiver.LockStartReceiver;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.receiver.LockStopReceiver;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.adapter.LockPagerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.service.LockScreenPanel;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.service.ScreenLockOnService;

import com.free.music.lite.common.log.Logger;
import com.free.music.lite.player.MusicPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class LiteScreenLockActivity extends BasePlayerActivity<ScreenLockBinding> implements
        View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener,
        PlayServiceListener.PlayStateListener, ScreenLockOnService.ScreenStateListener,
        LockScreenPanel.Callback, Observer {

    /**
     * Shared by all instances. onStart and startLockScreen set it, and onStop and closeLockScreen
     * clear it. While it is true, startLockScreen does nothing.
     */
    public static boolean isVisible = false;

    private LayoutInflater layoutInflater;
    protected ScreenLockSlideBinding slideBinding;

    private LockPagerAdapter pagerAdapter;

    private LockScreenPanel lockService;
    /**
     * Set when the YouTube dialog calls playOrResume on a playing or preparing track. A result
     * with request code 1009 reads it, may resume playback, and then clears it.
     */
    private boolean resumePlayOnReturn;
    /**
     * True while the user drags the seekbar. onProgressUpdated skips its updates meanwhile, so the
     * thumb is not pulled back under the finger.
     */
    private boolean isSeekTracking;
    /**
     * Read from the "low_power_mode_key" extra. It turns on keep-screen-on, the brightness fades
     * and the low-power view, and it makes onDestroy send a broadcast.
     */
    private boolean isLowPowerMode;
    private Window window;
    /**
     * Time of the previous ACTION_DOWN on the pager, used to detect a double tap.
     */
    private long lastTapTime;
    /**
     * Progress value at which the current-time text was last written. It throttles text updates to
     * steps of at least 1000.
     */
    private int lastProgress;
    protected boolean isPagerScrolling;
    private RequestOptions requestOptions;
    private Music currentMusic;
    /**
     * True for right-to-left layouts. It decides the page order and the starting page in
     * initViews.
     */
    private boolean isPagerReversed;

    private final String tag = "LiteScreenLockActivity";
    private boolean isStateSaved = false;
    /**
     * True from the moment fadeInWindow brightens the window until fadeOutWindow lowers it. Each
     * fade returns early when the flag already shows the state it would produce.
     */
    private boolean isDimmed = false;
    private Handler uiHandler = new Handler();
    private ValueAnimator brightnessAnimator;

    /**
     * 1 while the pager is dragging or settling, 0 otherwise. isPagerScrolling follows the same
     * rule.
     */
    protected int pagerScrollState = 0;
    protected final int defaultPageIndex = 1;

    public LiteScreenLockActivity() {
        super();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before initViews, which uses it to order the pages and pick the first one.
        isPagerReversed = !SystemUtils.isLtrLayout();
        // Must run before the window flags below, because isLowPowerMode decides whether
        // keep-screen-on is added.
        readIntentExtras();

        window = getWindow();
        // Lets the activity appear over the keyguard and dismiss a non-secure one, without the
        // status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        if (isLowPowerMode) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        hideSystemUi();
        // Order matters: setupObservers creates layoutInflater, which initViews needs, and
        // initViews creates lockService, which refreshServices calls.
        setupObservers();
        initViews();
        refreshServices();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // In low-power mode, brightens the window each time the activity resumes and schedules the
        // dim three seconds later.
        fadeInWindow();

        // Hands the player container on the controls page to PlayerManager on every resume.
        PlayerManager.getInstance().attachView(slideBinding.playerContainer);
    }


    @Override
    protected void onStart() {
        super.onStart();
        isVisible = true;
    }


    @Override
    protected void onStop() {
        super.onStop();
        isVisible = false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with setupObservers. Without this, the singleton receivers would keep a reference
        // to the destroyed activity and keep calling its update method.
        LockStartReceiver.getInstance(getApplicationContext()).deleteObserver(this);
        LockStopReceiver.getInstance(getApplicationContext()).deleteObserver(this);
        if (lockService != null) {
            lockService.setCallback(null);
            lockService = null;
        }
        if (playService != null) {
            // Undoes both registrations made in onPlayServiceConnected.
            playService.removeStateListener((PlayServiceListener.PlayStateListener) this);
            playService.setStateListener(null);
        }
        PrefsUtils.putBoolean("UNLOCK_FINISHED", true);
        // Cancels a pending dim, so it cannot animate a window that is already gone.
        uiHandler.removeCallbacks(dimRunnable);
        if (isLowPowerMode) {
            sendBroadcast(new Intent("os.intent.action.LOW_POWER_CLOSED"));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Playback resumes only if the dialog flagged it, the service is bound and nothing is
        // playing. The flag is cleared in every case.
        if (requestCode == 1009) {
            if (resumePlayOnReturn && playService != null && !playService.isPlaying()) {
                playService.playOrResume();
            }
            resumePlayOnReturn = false;
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A double tap brightens the window again in low power mode
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long lastTime = lastTapTime;
            lastTapTime = System.currentTimeMillis();
            // Example: taps at 1000 and 1250 ms are 250 ms apart, so the window brightens.
            // lastTapTime then resets to 0, so a third tap at 1400 ms counts as a new first tap
            // and not as another double tap.
            if (lastTapTime - lastTime < 300) {
                lastTapTime = 0;
                fadeInWindow();
            }
        }
        // Returning false leaves the event to the ViewPager, so swiping still works after a tap.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                togglePlay();
                break;
            case R.id.iv_prev:
                playPrevious();
                break;
            case R.id.iv_next:
                playNext();
                break;
            case R.id.rl_mask:
                onMaskClicked();
                break;
            case R.id.open_youtube:
                // Skips the dialog when the activity is no longer alive, since showing it then
                // would fail.
                if (!DialogHelper.isActivityAlive(LiteScreenLockActivity.this)) {
                    return;
                }
                new AlertDialog.Builder(this).setTitle(R.string.play_goto_youtube_lite)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (playService != null) {
                            Music music = playService.getCurrentMusic();
                            // Acts only on YOUTUBE tracks. A playing or preparing track is first
                            // toggled through playOrResume and marked to resume once the user
                            // comes back.
                            if (music.getMusicType() == Music.MusicType.YOUTUBE) {
                                if (playService.isPlaying() || playService.isPreparing()) {
                                    playService.playOrResume();
                                    resumePlayOnReturn = true;
                                }
                                Navigator.openYoutubeVideo(LiteScreenLockActivity.this, music.getPath());
                            }
                        }
                    }
                }).show();
                break;
        }
    }


    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        Logger.log("mUnlockInnerAds", "onBackPressed()");
    }


    @Override
    public void onScreenOn() {
        // When the screen turns on with playback paused or idle, the activity closes. It stays
        // only while something is playing or preparing.
        if (playService != null && (playService.isPaused() || playService.isIdle())) {
            finish();
        }
    }


    @Override
    public void onScreenOff() {
    }


    @Override
    public void onPlayerStopped() {

    }


    /**
     * Clears isVisible right away instead of waiting for onStop, so startLockScreen can show the
     * screen again at once. It also tells the service the lock screen is no longer shown.
     */
    public void closeLockScreen() {
        if (lockService != null) {
            lockService.setCallback(null);
            lockService = null;
        }
        isVisible = false;
        if (playService != null) {
            playService.setLockShown(false);
        }
        finish();
        Logger.log("mUnlockInnerAds", "closeView()");
    }


    @Override
    public void onAdStateChanged(boolean enabled) {
        // The panel decides whether the pager may be swiped.
        binding.viewPager.setPagingEnabled(enabled);
    }


    @Override
    public void onCameraClick() {
        // Starts the camera first, then removes the lock screen so the camera is not hidden behind
        // it.
        CameraLauncher.launch(getApplicationContext(), false);
        closeLockScreen();
    }


    @Override
    public void onBindStart() {

    }


    @Override
    public void update(Observable o, Object arg) {
        // The start receiver's notices refresh the clock and the stop receiver's refresh the
        // battery, through the two methods named after them.
        if (o instanceof LockStartReceiver) {
            startLockService();
        } else if (o instanceof LockStopReceiver) {
            stopLockService();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.screen_lock_layout;
    }

    @Override
    protected void onPlayServiceConnected() {
        // The casts pick the listener type, since this activity implements both interfaces.
        // updateMusicInfo then fills the controls with the current track right away rather than
        // waiting for the next callback.
        playService.addStateListener((PlayServiceListener.PlayStateListener) this);

        playService.setStateListener((ScreenLockOnService.ScreenStateListener) this);
        updateMusicInfo(playService.getCurrentMusic());
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == slideBinding.playControl.seekBar) {
            // Example: with lastProgress 0, a progress of 600 leaves the text unchanged. A
            // progress of 1000 writes it and moves lastProgress to 1000.
            if (Math.abs(progress - lastProgress) >= 1000) {
                slideBinding.playControl.tvCurrentTime.setText(DateUtils.formatTime("mm:ss", progress));
                lastProgress = progress;
            }
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == slideBinding.playControl.seekBar) {
            isSeekTracking = true;
        }
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // With no service, only the drag flag is cleared, so progress updates can move the thumb
        // again.
        if (playService == null) {
            isSeekTracking = false;
            return;
        }
        if (seekBar == slideBinding.playControl.seekBar) {
            isSeekTracking = false;
            // Seeking is only passed on while playing or paused. In any other state the thumb
            // snaps back to 0.
            if (playService.isPlaying() || playService.isPaused()) {
                int progress = seekBar.getProgress();
                playService.seekTo(progress);
            } else {
                seekBar.setProgress(0);
            }
        }
    }


    @Override
    public void onMusicChanged(Music music) {
        updateMusicInfo(music);
    }


    @Override
    public void onPlaybackStarted() {
        // Resets the seekbar range and position from the service each time playback starts.
        slideBinding.playControl.seekBar.setMax(playService.getDuration());
        slideBinding.playControl.seekBar.setProgress(playService.getProgress());
        slideBinding.playControl.tvCurrentTime.setText(R.string.play_time_start_lite);
        slideBinding.playControl.tvDuration.setText(DateUtils.formatTime("mm:ss", playService.getDuration()));
        // The play button's drawable level is the enum ordinal, so the drawable's levels must
        // follow the PlaybackState order.
        slideBinding.playControl.ivPlay.setImageLevel(PlaybackState.STATE_PLAYING.ordinal());
        slideBinding.playControl.loadingView.setVisibility(View.INVISIBLE);
        Music music = playService.getCurrentMusic();

        boolean isVideo = music.getMusicType() == Music.MusicType.YOUTUBE
                || music.getMusicType() == Music.MusicType.LOCAL_MP4;
        slideBinding.ivCover.setVisibility(isVideo ? View.INVISIBLE : View.VISIBLE);
    }


    @Override
    public void onPlaybackPaused() {
        slideBinding.playControl.ivPlay.setImageLevel(PlaybackState.STATE_PAUSE.ordinal());
        slideBinding.playControl.loadingView.setVisibility(View.GONE);
        slideBinding.playControl.ivPlay.setVisibility(View.VISIBLE);
    }


    @Override
    public void onProgressUpdated(int progress) {
        if (!isSeekTracking) {
            // If the max was still 0 or less when it was set earlier, it is taken from the
            // service's duration on the next progress update, together with the duration text.
            if (slideBinding.playControl.seekBar.getMax() <= 0) {
                slideBinding.playControl.seekBar.setMax(playService.getDuration());
                slideBinding.playControl.tvDuration.setText(DateUtils.formatTime("mm:ss", playService.getDuration()));
            }
            slideBinding.playControl.seekBar.setProgress(progress);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (percent > 0) {
            // Scales the percentage to the seekbar range. For example, a max of 200000 at 25
            // percent gives 50000. A report of 0 is ignored and leaves the earlier value.
            slideBinding.playControl.seekBar.setSecondaryProgress(slideBinding.playControl.seekBar.getMax() * percent / 100);
        }
    }


    @Override
    public void onPlaybackReset() {
        slideBinding.playControl.tvTitle.setText("");
        slideBinding.playControl.seekBar.setProgress(0);
        slideBinding.playControl.seekBar.setSecondaryProgress(0);
    }


    @Override
    public void onPlayerInfo(MusicPlayer player, int what, int extra) {
        switch (what) {
            // Buffering shows the loading view and the preparing icon. When buffering ends, the
            // icon returns to whatever state the service reports.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                slideBinding.playControl.loadingView.setVisibility(View.VISIBLE);
                slideBinding.playControl.ivPlay.setImageLevel(PlaybackState.STATE_PREPARING.ordinal());
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                slideBinding.playControl.loadingView.setVisibility(View.INVISIBLE);
                slideBinding.playControl.ivPlay.setImageLevel(playService.getPlayState().ordinal());
                break;
        }
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            isLowPowerMode = intent.getBooleanExtra("low_power_mode_key", false);
        }
    }


    protected void hideSystemUi() {
        // Below KitKat a raw visibility value is set. From KitKat on, the navigation and status
        // bars are hidden in sticky immersive mode, so they hide again after a swipe reveals them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }


    private void setupObservers() {
        layoutInflater = LayoutInflater.from(this);
        // Both receivers are singletons that outlive this activity, which is why onDestroy removes
        // these observers.
        LockStartReceiver.getInstance(getApplicationContext()).addObserver(this);
        LockStopReceiver.getInstance(getApplicationContext()).addObserver(this);
    }


    /**
     * Does nothing while isVisible is true. It prefers the Activity behind the context, then the
     * application's top activity. With neither, it starts a new task and clears any existing one.
     * The intent goes through a PendingIntent, with a direct startActivity if that intent was
     * cancelled. isVisible is set at once, so a second call before onStart does not launch again.
     */
    public static void startLockScreen(Context context, boolean isLowPowerMode) {
        if (!isVisible) {
            Activity activity = UiUtils.getActivity(context);
            if (activity == null) {
                activity = LiteMusicApplication.getInstance().getTopActivity();
            }
            Intent intent;
            PendingIntent pending;
            if (activity == null) {
                intent = new Intent(context, LiteScreenLockActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("low_power_mode_key", isLowPowerMode);
                pending = PendingIntent.getActivity(context, 0, intent, 0);
            } else {
                intent = new Intent(activity, LiteScreenLockActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("low_power_mode_key", isLowPowerMode);
                pending = PendingIntent.getActivity(activity, 0, intent, 0);
            }

            try {
                pending.send();
            } catch (PendingIntent.CanceledException e) {
                context.startActivity(intent);
            }
            isVisible = true;
        }
    }


    private void bindClickListeners(ScreenLockSlideBinding slideBinding) {
        // Returns early when given no binding.
        if (slideBinding == null) {
            return;
        }
        slideBinding.playControl.ivPlay.setOnClickListener(this);
        slideBinding.playControl.ivPrev.setOnClickListener(this);
        slideBinding.playControl.ivNext.setOnClickListener(this);
        slideBinding.playControl.seekBar.setOnSeekBarChangeListener(this);
        slideBinding.playControl.ivPlay.setActivated(true);
        // The content area's listener returns false, so touches there still reach the normal view
        // handling.
        this.slideBinding.lockContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }


    /**
     * Called when the start receiver notifies. It only refreshes the panel clock, and does nothing
     * before initViews or after the panel is released.
     */
    public void startLockService() {
        if (lockService != null) {
            lockService.updateClock();
        }
    }

    /**
     * Called when the stop receiver notifies. It only refreshes the panel battery display.
     */
    public void stopLockService() {
        if (lockService != null) {
            lockService.updateBattery();
        }
    }

    public void onMaskClicked() {
        hideKeyboard();
    }


    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the window token of the root view.
        inputMethodManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
    }


    /**
     * Posted by fadeInWindow three seconds after the window brightens.
     */
    private Runnable dimRunnable = new Runnable() {
        @Override
        public void run() {
            fadeOutWindow();
        }
    };


    /**
     * Runs only in low-power mode and only while the window is bright. It animates from 0.9 to 0.1
     * over 500 ms. From Android N on it changes the window alpha, with dimAmount 0.1; below N it
     * changes the screen brightness.
     */
    private void fadeOutWindow() {
        if (!isLowPowerMode) {
            return;
        }
        if (!isDimmed) {
            return;
        }
        isDimmed = false;
        brightnessAnimator = ValueAnimator.ofFloat(0.9f, 0.1f);
        brightnessAnimator.setDuration(500);
        brightnessAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                WindowManager.LayoutParams params = window.getAttributes();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    params.alpha = value;
                    params.dimAmount = 0.1f;
                    window.setAttributes(params);
                } else {
                    params.screenBrightness = value;
                    window.setAttributes(params);
                }
            }
        });
        brightnessAnimator.start();
    }


    /**
     * Removes any pending dim before posting a new one, so only one stays queued. Because it
     * returns early while the window is already bright, a double tap then does not push the timer
     * back. Example: resume at 0 ms dims at 3000; a double tap at 1000 changes nothing; a double
     * tap at 4000 brightens again and dims at 7000.
     */
    private void fadeInWindow() {
        if (!isLowPowerMode) {
            return;
        }
        if (isDimmed) {
            return;
        }
        // Dim the window again after three seconds
        uiHandler.removeCallbacks(dimRunnable);
        uiHandler.postDelayed(dimRunnable, 3000);
        isDimmed = true;
        brightnessAnimator = ValueAnimator.ofFloat(0.1f, 0.9f);
        brightnessAnimator.setDuration(500);
        brightnessAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                WindowManager.LayoutParams params = window.getAttributes();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    params.alpha = value;
                    params.dimAmount = 1f;
                    window.setAttributes(params);
                } else {
                    params.screenBrightness = value;
                    window.setAttributes(params);
                }
            }
        });
        brightnessAnimator.start();
    }


    private void initViews() {
        // Builds two pages: a plain view from screenlock_slide_item and the controls binding. Left
        // to right, the list is reversed to controls then plain view, and page 0 opens. Right to
        // left, it stays plain view then controls, and page 1 opens. Either way the controls page
        // shows first.
        lockService = LockScreenPanel.create(getApplicationContext());
        lockService.setCallback(this);
        View mainView = layoutInflater.inflate(R.layout.screenlock_slide_item, null);
        slideBinding = ScreenLockSlideBinding.inflate(layoutInflater, null);

        if (isLowPowerMode) {
            slideBinding.tvAppName.setVisibility(View.GONE);
            slideBinding.lowPowerView.setVisibility(View.VISIBLE);
        } else {
            slideBinding.tvAppName.setVisibility(View.VISIBLE);
            slideBinding.lowPowerView.setVisibility(View.GONE);
        }
        slideBinding.openYoutube.setOnClickListener(this);
        bindClickListeners(slideBinding);

        PackageManager packageManager = getPackageManager();
        CharSequence appName = getApplicationInfo().loadLabel(packageManager);
        // The label comes from the application info and is shown on the app-name view.
        if (appName != null) {
            slideBinding.tvAppName.setText(appName.toString());
        }

        try {
            // The system wallpaper becomes the background. If reading it throws, the error is
            // printed and the background stays as it is.
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            binding.getRoot().setBackground(wallpaperManager.getDrawable());
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<View> list = new ArrayList<>();
        list.add(mainView);
        list.add(slideBinding.getRoot());

        if (!isPagerReversed) {
            Collections.reverse(list);
        }
        pagerAdapter = new LockPagerAdapter();
        pagerAdapter.setViews(list);
        binding.viewPager.setAdapter(pagerAdapter);

        if (isPagerReversed) {
            binding.viewPager.setCurrentItem(1);
        } else {
            binding.viewPager.setCurrentItem(0);
        }

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Swiping far enough toward the empty page closes the lock screen
                boolean flag;
                // Left to right, a drag from page 0 that puts 0.8 of the way onto page 1 gives an
                // offset above 0.7 and closes. Right to left, a drag from page 1 toward page 0
                // reports position 0 with a falling offset. At 0.25, below 0.3, it closes. At rest
                // the offset is 0 on the start page, so no branch closes.
                if (position == 0 && isPagerReversed) {
                    flag = positionOffset < 0.3;
                } else {
                    flag = positionOffset > 0.7;
                }
                if (flag) {
                    closeLockScreen();
                }
            }


            @Override
            public void onPageSelected(int position) {
            }


            @Override
            public void onPageScrollStateChanged(int state) {
                // Both dragging and settling count as scrolling. Only the idle state clears the
                // flags.
                if (state == ViewPager.SCROLL_STATE_DRAGGING || state == ViewPager.SCROLL_STATE_SETTLING) {
                    pagerScrollState = 1;
                    isPagerScrolling = true;
                } else {
                    pagerScrollState = 0;
                    isPagerScrolling = false;
                }
            }
        });
        // Puts the panel into the content area of the controls page. Pager touches then go to
        // onTouch for double-tap detection.
        lockService.bind(slideBinding.lockContent);
        binding.viewPager.setOnTouchListener(this);
    }


    public void refreshServices() {
        // Calls both at start-up, so the clock and battery are filled in before any receiver
        // notice.
        startLockService();
        stopLockService();
    }


    private void togglePlay() {
        if (playService != null) {
            playService.playOrResume();
        }
    }


    private void playNext() {
        if (playService != null) {
            playService.playNext();
        }
    }


    private void playPrevious() {
        if (playService != null) {
            playService.playPrevious();
        }
    }


    private void updateMusicInfo(Music music) {
        // The cover is updated first because updateCover handles a null track itself. The rest
        // needs both the service and the track.
        updateCover(music);

        if (playService == null || music == null) {
            return;
        }
        slideBinding.playControl.tvTitle.setText(music.getShowTitle());
        // Resetting lastProgress restarts the 1000-step throttle for the new track.
        lastProgress = 0;
        slideBinding.playControl.tvCurrentTime.setText(R.string.play_time_start_lite);
        slideBinding.playControl.seekBar.setMax(playService.getDuration());
        slideBinding.playControl.seekBar.setProgress(playService.getProgress());
        slideBinding.playControl.seekBar.setSecondaryProgress(0);
        slideBinding.playControl.tvDuration.setText(DateUtils.formatTime("mm:ss", playService.getDuration()));
        // The loading view is only shown here, never hidden; the playback callbacks hide it.
        if (playService.isPreparing()) {
            slideBinding.playControl.loadingView.setVisibility(View.VISIBLE);
        }
        slideBinding.playControl.ivPlay.setImageLevel(playService.getPlayState().ordinal());

        // For video tracks the cover is hidden only while playing. The YouTube button is shown
        // only for YOUTUBE tracks, never for LOCAL_MP4 or audio.
        if (music.getMusicType() == Music.MusicType.YOUTUBE || music.getMusicType() == Music.MusicType.LOCAL_MP4) {
            boolean isPlaying = playService.isPlaying();
            slideBinding.ivCover.setVisibility(isPlaying ? View.INVISIBLE : View.VISIBLE);
            slideBinding.openYoutube.setVisibility(music.getMusicType()
                    == Music.MusicType.LOCAL_MP4 ? View.INVISIBLE : View.VISIBLE);
        } else {
            slideBinding.ivCover.setVisibility(View.VISIBLE);
            slideBinding.openYoutube.setVisibility(View.INVISIBLE);
        }
    }

    private void updateCover(Music music) {
        if (music == null) {
            return;
        }
        // A track equal to the one already shown returns early, so repeated callbacks do not
        // reload the image.
        if (currentMusic == null || !currentMusic.equals(music)) {
            currentMusic = music;
        } else {
            return;
        }
        boolean isVideo = music.getMusicType() == Music.MusicType.YOUTUBE
                || music.getMusicType() == Music.MusicType.LOCAL_MP4;
        slideBinding.playerContainer.setVisibility(View.VISIBLE);
        int size;
        RequestOptions coverOptions;
        if (isVideo) {
            // Video covers are 80 percent of the screen width at 16:9. For example, a width of
            // 1080 gives 864 by 486. Audio covers are a square taken from the play_cover_size
            // dimension.
            size = (int) (ScreenUtils.getScreenWidth() * 0.8);
            coverOptions = buildCoverOptions(true, size, size * 9 / 16);
            slideBinding.ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            size = (int) getResources().getDimension(R.dimen.play_cover_size);
            coverOptions = buildCoverOptions(false, size, size);
            slideBinding.ivCover.setScaleType(ImageView.ScaleType.CENTER);
        }
        // Clearing first cancels any earlier request on the view, so a slow old load cannot
        // replace the new cover.
        ImageLoader.with(this).clear(slideBinding.ivCover);
        ImageLoader.with(this)
                .load(MusicCoverHelper.getCoverImage(music))
                .applyOptions(coverOptions)
                .transitionOptions(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                .into(slideBinding.ivCover);
    }

    private RequestOptions buildCoverOptions(boolean isVideo, int width, int height) {
        // The shared base is built only on the first call; placeholders follow isVideo on each call.
        if (requestOptions == null) {
            requestOptions = new RequestOptions()
                    .disallowHardwareConfig()
                    .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565);
        }
        // Cloning keeps the shared base unchanged, while the placeholders and override size apply
        // only to the returned copy.
        return requestOptions.clone()
                .error(isVideo ? R.mipmap.img_video_place_holder_lite : R.mipmap.img_play_page_default_cover_lite)
                .placeholder(isVideo ? R.color.background_color : R.mipmap.img_play_page_default_cover_lite)
                .override(width, height);
    }
}
