/*
 * A small draggable player window that sits on screen as an overlay and mirrors a PlayService. The
 * constructor registers it as a listener, so play, pause, music-change and buffering callbacks
 * update its play button, spinner and cover thumbnail. The owner must pass a WindowManager and its
 * LayoutParams through setWindowParams before any touch arrives, because dragging reads and writes
 * those params directly. A fast enough drag adds two extra overlay icons, one at the top centre
 * and one at the bottom centre of the screen. Releasing over one of them opens the lock screen or
 * stops playback; otherwise the last position is stored for getFloatX and getFloatY. A single tap
 * reveals the sliding controls, and two downs within 300 ms open the main app.
 */
package free.music.songs.offline.music.apps.audio.iplay.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.request.RequestOptions;
import com.free.music.lite.player.MusicPlayer;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.dialog.QuitRecommendDialog;
import free.music.songs.offline.music.apps.audio.iplay.constant.FloatMode;
import free.music.songs.offline.music.apps.audio.iplay.constant.PlaybackState;
import free.music.songs.offline.music.apps.audio.iplay.constant.PlayMode;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicCoverHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.UiUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.WindowTypeHelper;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayServiceListener;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.LiteScreenLockActivity;

/**
 * The ViewConstructor lint check is suppressed because the only constructor needs a PlayService,
 * so this view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class FloatPlayView extends FrameLayout implements View.OnClickListener, PlayServiceListener {

    private final String tag = "FloatView";

    /**
     * The inflated popup layout, added as child 0 and filling this frame. Its postDelayed also
     * schedules the automatic hide of the controls.
     */
    private final View contentView;

    private ViewGroup playView;
    private ImageView playButton;
    private ImageView thumb;
    private View controlContainer;
    private View lowPowerView;
    private ProgressBar progress;

    private PlayService playService;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    /**
     * Read once in the constructor and used only to clamp drags, so the whole view stays on
     * screen.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * FLOAT shows the controls. Every other mode hides them and removes the action icons.
     */
    private FloatMode displayMode = FloatMode.NONE;

    /**
     * Window position at ACTION_DOWN. Each move adds the raw pointer delta to it: start x 100,
     * down raw x 300 and current raw x 340 give x 140.
     */
    private int startX;
    private int startY;
    private float downRawX;
    private float downRawY;

    /**
     * Stays -1 until a drag ends without landing on an action icon, then holds the window position
     * at release.
     */
    private float floatX = -1;
    private float floatY = -1;

    /**
     * updateViewLayout is called only while this is true, since the window manager throws for a
     * view that is not currently added.
     */
    private boolean attached = false;

    /**
     * Reused buffer for getLocationOnScreen, so overlap checks on every move allocate nothing.
     */
    private final int[] location = new int[2];
    private ImageView lowPowerAction;
    private ImageView closeAction;
    /**
     * True while both icons are added to the window manager. It guards against adding them twice
     * and against removing views that were never added.
     */
    private boolean actionsShown = false;
    /**
     * Gives one vibration per entry into an icon's snap zone. It is cleared on down, on up, and
     * when the view is dragged clear of both icons.
     */
    private boolean vibrated;
    private Vibrator vibrator;
    /**
     * Obtained once and reused for the view's lifetime. It is fed the down event and the moves
     * made before the icons appear.
     */
    private VelocityTracker velocityTracker = VelocityTracker.obtain();
    /**
     * Created lazily and shared by both icons. Only gravity and window animation differ between
     * them, and both are set just before each addView.
     */
    private WindowManager.LayoutParams actionParams;

    public FloatPlayView(Context context, PlayService service) {
        super(context);
        playService = service;
        playService.addListener((PlayServiceListener) this);
        // Inflated with attachToRoot false so initViews can add it itself at index 0 with centred
        // MATCH_PARENT params.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_player_layout, this, false);
        initViews();
        initScreenSize();
    }

    private void initViews() {
        playView = (ViewGroup) contentView.findViewById(R.id.play_view);
        playButton = (ImageView) contentView.findViewById(R.id.play_button);
        thumb = (ImageView) contentView.findViewById(R.id.thumb);
        playButton.setOnClickListener(this);
        contentView.findViewById(R.id.next_button).setOnClickListener(this);
        contentView.findViewById(R.id.close_button).setOnClickListener(this);
        lowPowerView = contentView.findViewById(R.id.iv_low_power);
        lowPowerView.setOnClickListener(this);
        controlContainer = contentView.findViewById(R.id.control_container);
        progress = (ProgressBar) contentView.findViewById(R.id.progress);
        // Seeds the button level, spinner and cover from the service's current state, then applies
        // the mode held by PlayerManager.
        onMusicChanged(playService.getCurrentMusic());
        setViewMode(PlayerManager.getInstance().getFloatMode());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(contentView, 0, params);
    }

    /**
     * Also refreshes the spinner from isPreparing. The low-power button is shown only when
     * AppSettings.isDownloadAllowed() is true.
     */
    public void setViewMode(FloatMode mode) {
        displayMode = mode;
        if (displayMode == FloatMode.FLOAT) {
            showControls();
        } else {
            hideControls(false);
            // dismissActions can open the lock screen or stop playback if the view is resting on
            // an action icon when the mode leaves FLOAT.
            dismissActions();
        }
        if (playService != null && playService.isPreparing()) {
            progress.setVisibility(VISIBLE);
        } else {
            progress.setVisibility(INVISIBLE);
        }
        if (AppSettings.isDownloadAllowed()) {
            lowPowerView.setVisibility(View.VISIBLE);
        } else {
            lowPowerView.setVisibility(View.GONE);
        }
    }

    public void setWindowParams(WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
        this.windowManager = windowManager;
        this.layoutParams = layoutParams;
    }

    /**
     * Only makes the thumb visible while playback is not running; it never hides it.
     */
    public void updateThumb() {
        if (playService != null && !playService.isPlaying()) {
            thumb.setVisibility(View.VISIBLE);
        }
    }

    private void initScreenSize() {
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker.addMovement(event);
                vibrated = false;
                startX = layoutParams.x;
                startY = layoutParams.y;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Time since the previous down. lastClickTime starts at 0, so the first tap gives
                // a huge gap and counts as a single click. Downs at 1000 and 1200 ms give 200 <
                // 300, which opens the app. The reset to 0 makes a third quick tap count as a
                // fresh single.
                long lastTime = lastClickTime;
                lastClickTime = System.currentTimeMillis();
                long time = lastClickTime - lastTime;
                if (time < 300) { // double click
                    lastClickTime = 0;
                    openApp();
                } else { // single click
                    showControls();
                }
                return false;

            case MotionEvent.ACTION_UP:
                vibrated = false;
                // dismissActions returns true when no icon was hit or none were shown, so the
                // position is saved. A triggered action returns false and leaves the old saved
                // position in place.
                if (dismissActions()) {
                    floatX = layoutParams.x;
                    floatY = layoutParams.y;
                }
                return false;

            case MotionEvent.ACTION_MOVE:
                int x = (int) (startX + event.getRawX() - downRawX);
                int y = (int) (startY + event.getRawY() - downRawY);
                // Velocity is in pixels per 100 ms, so more than 10 px per 100 ms on either axis
                // brings up the icons. It is computed only while the icons are hidden.
                if (!actionsShown) {
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(100);
                    float xV = velocityTracker.getXVelocity();
                    float yV = velocityTracker.getYVelocity();
                    if (Math.abs(xV) > 10 || Math.abs(yV) > 10) {
                        addActionViews();
                    }
                }
                // Clamps x to [0, screenWidth - width] and y to the matching height range. With a
                // 1080 px screen and a 200 px view, x tops out at 880.
                if (x < 0) {
                    x = 0;
                }
                if (x > screenWidth - getWidth()) {
                    x = screenWidth - getWidth();
                }
                if (y < 0) {
                    y = 0;
                }
                if (y > screenHeight - getHeight()) {
                    y = screenHeight - getHeight();
                }
                // When clamping leaves the position unchanged, the window update and overlap
                // checks are skipped.
                if (layoutParams.x != x || layoutParams.y != y) {
                    layoutParams.x = x;
                    layoutParams.y = y;
                    if (attached) {
                        windowManager.updateViewLayout(FloatPlayView.this, layoutParams);
                    }
                    // Two zones. Within half the icon's smaller side, it vibrates once. Within the
                    // full side, it keeps the current state, so small wobbles at the edge do not
                    // re-trigger. Farther out, it re-arms.
                    if (isOverlapping(lowPowerAction, 0.5f) || isOverlapping(closeAction, 0.5f)) {
                        if (!vibrated) {
                            if (vibrator == null)
                                vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                            if (vibrator != null)
                                vibrator.vibrate(new long[]{100, 100, 100, 100}, -1);
                            vibrated = true;
                        }
                    } else if (isOverlapping(lowPowerAction, 1) || isOverlapping(closeAction, 1)) {
                        // still near an action view: keep the vibration state
                    } else {
                        vibrated = false;
                    }
                }
                return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Time of the previous ACTION_DOWN, or 0 when there was none or a double tap just consumed it.
     */
    private long lastClickTime = 0;

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.play_button:
                if (playService != null) {
                    playService.playOrResume();
                }
                break;
            case R.id.next_button:
                if (playService != null) {
                    playService.playNext();
                }
                break;
            case R.id.close_button:
                closeFloatWindow();
                int showTimes = PrefsUtils.getInt("CLICK_CLOSE_FLOAT_COUNT", 0);
                if (showTimes < 2) {
                    showTimes++;
                    PrefsUtils.putInt("CLICK_CLOSE_FLOAT_COUNT", showTimes);
                    Toast.makeText(getContext(), R.string.float_close_float_window_tips_lite, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_low_power:
                openLockScreen();
                break;

            default:
                break;
        }
    }

    private void closeFloatWindow() {
        if (playService != null) {
            playService.stop();
        }
    }

    private void openLockScreen() {
        LiteScreenLockActivity.startLockScreen(getContext(), true);
    }

    private void openApp() {
        // Does nothing while the quit dialog is showing. Navigation uses the application context,
        // since this view is not inside an activity.
        if (QuitRecommendDialog.isShowing) return;
        Navigator.openMain(AppContextHolder.getAppContext());
    }

    @Override
    public void onPlaybackStarted() {
        // The image level is the enum ordinal, so the button's drawable picks its state by
        // PlaybackState order. The cover thumb is hidden for YouTube and local MP4 items so the
        // video shows, and visible for the rest.
        playButton.setImageLevel(PlaybackState.STATE_PLAYING.ordinal());
        progress.setVisibility(INVISIBLE);
        boolean isVideo = false;
        Music music = playService.getCurrentMusic();
        if (music.getMusicType() == Music.MusicType.YOUTUBE || music.getMusicType() == Music.MusicType.LOCAL_MP4) {
            isVideo = true;
        }
        thumb.setVisibility(isVideo ? INVISIBLE : VISIBLE);
    }

    @Override
    public void onPlaybackPaused() {
        playButton.setImageLevel(PlaybackState.STATE_PAUSE.ordinal());
        progress.setVisibility(INVISIBLE);
    }

    /**
     * animated hides the controls with an animation: they slide up 30 dp, then become invisible.
     * Otherwise they hide at once. Both paths reset the translation and clear
     * controlsShown so showControls can run again.
     */
    private void hideControls(boolean animated) {
        if (controlContainer == null) {
            return;
        }
        if (animated) {
            controlContainer.animate()
                    .translationY(-UiUtils.dpToPx(playService, 30))
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            controlContainer.setVisibility(INVISIBLE);
                            controlContainer.setTranslationY(0);
                            controlsShown = false;
                        }
                    })
                    .start();
        } else {
            controlContainer.setVisibility(INVISIBLE);
            controlContainer.setTranslationY(0);
            controlsShown = false;
        }
    }

    /**
     * True from the start of the show animation until a hide completes. A tap during that time
     * does nothing, so the hide timer is not restarted.
     */
    private boolean controlsShown;

    /**
     * Starts 30 dp above, slides down over 300 ms, then schedules an animated hide 3 s after the
     * slide ends. The controls stay down about 3 s before sliding back up.
     */
    private void showControls() {
        if (controlsShown) {
            return;
        }
        controlsShown = true;
        controlContainer.setTranslationY(-UiUtils.dpToPx(playService, 30));
        controlContainer.setVisibility(VISIBLE);
        controlContainer.animate()
                .translationY(0)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        contentView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideControls(true);
                            }
                        }, 3000);
                    }
                })
                .start();
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onProgressUpdated(int progress) {

    }

    /**
     * The music whose cover was last requested, letting updateCover skip reloading for an equal
     * item.
     */
    private Music currentMusic;

    @Override
    public void onMusicChanged(Music music) {
        // A null music is ignored, leaving the previous button, spinner and cover untouched. For
        // video items, the thumb stays visible until playback is running.
        if (music == null) {
            return;
        }
        playButton.setImageLevel(playService.getPlayState().ordinal());
        if (playService.isPreparing()) {
            progress.setVisibility(VISIBLE);
        }
        updateCover(music);
        if (music.getMusicType() != Music.MusicType.YOUTUBE && music.getMusicType() != Music.MusicType.LOCAL_MP4) {
            this.thumb.setVisibility(View.VISIBLE);
        } else {
            boolean released = playService.isPlaying();
            this.thumb.setVisibility(released ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void updateCover(Music music) {
        if (currentMusic == null || !currentMusic.equals(music)) {
            currentMusic = music;
            // Clears any pending or previous load into the thumb before starting the new one.
            // Black shows while loading, and the default cover shows on error.
            ImageLoader.with(this).clear(thumb);
            ImageLoader.with(this).load(MusicCoverHelper.getCoverImage(music))
                    .applyOptions(new RequestOptions().disallowHardwareConfig()
                            .error(R.mipmap.img_play_page_default_cover_lite)
                            .placeholder(android.R.color.black)).into(thumb);
        }
    }

    @Override
    public void onPlayModeChanged(PlayMode playMode) {

    }

    @Override
    public void onPlayerInfo(MusicPlayer who, int what, int extra) {
        switch (what) {
            // The buffering cases show and hide both the spinner and the thumb. The end case hides
            // the thumb for audio items too.
            case 701: // buffering started
                this.progress.setVisibility(VISIBLE);
                this.thumb.setVisibility(View.VISIBLE);
                break;

            case 702: // buffering ended
                this.progress.setVisibility(INVISIBLE);
                this.thumb.setVisibility(View.INVISIBLE);
                break;

            default:
                break;
        }
    }

    @Override
    public void onPlaybackReset() {
    }

    @Override
    public void onPrepareStart() {
    }

    @Override
    public void onPlaybackStopped() {
    }

    @Override
    public void onPrepareFinished() {
    }

    @Override
    public void onPlayListChanged() {
    }

    /**
     * -1 means no drag has yet ended with a stored position.
     */
    public float getFloatX() {
        return floatX;
    }

    public float getFloatY() {
        return floatY;
    }

    public ViewGroup getPlayView() {
        return playView;
    }

    /**
     * Clearing attached stops drag moves from calling updateViewLayout after the window is
     * removed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    /**
     * Both icons become separate overlay windows of the type WindowTypeHelper returns.
     * FLAG_NOT_FOCUSABLE keeps key focus away from them. Both use WRAP_CONTENT size, with one
     * pinned to the top centre and one to the bottom centre.
     */
    private void addActionViews() {
        if (actionsShown) {
            return;
        }
        if (actionParams == null) {
            actionParams = new WindowManager.LayoutParams();
            actionParams.type = WindowTypeHelper.getOverlayWindowType();
            actionParams.format = PixelFormat.RGBA_8888;
            actionParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            actionParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            actionParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (lowPowerAction == null) {
            lowPowerAction = new ImageView(getContext());
            lowPowerAction.setImageResource(R.mipmap.ic_float_action_low_power_lite);
        }
        if (closeAction == null) {
            closeAction = new ImageView(getContext());
            closeAction.setImageResource(R.mipmap.ic_float_action_close_lite);
        }
        actionParams.windowAnimations = R.style.FloatEnterTop;
        actionParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        windowManager.addView(lowPowerAction, actionParams);
        actionParams.windowAnimations = R.style.FloatEnterBottom;
        actionParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        windowManager.addView(closeAction, actionParams);
        actionsShown = true;
    }

    /**
     * Removes both icons first, then tests the lock-screen icon before the close icon, so only the
     * lock screen opens when both match. A false return means an action ran.
     */
    private boolean dismissActions() {
        if (actionsShown) {
            windowManager.removeView(lowPowerAction);
            windowManager.removeView(closeAction);
            actionsShown = false;
            if (isOverlapping(lowPowerAction, 0.5f)) {
                openLockScreen();
                return false;
            } else if (isOverlapping(closeAction, 0.5f)) {
                closeFloatWindow();
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Compares the centre of this window, taken from layoutParams, with the icon's on-screen
     * centre. Both axes must differ by less than threshold times the icon's smaller side. For a
     * 120x100 icon at threshold 0.5 that is under 50 px each way. A location with either
     * coordinate 0 counts as no overlap.
     */
    private boolean isOverlapping(View view, float threshold) {
        if (view == null) {
            return false;
        }
        view.getLocationOnScreen(location);
        if (location[0] != 0 && location[1] != 0) {
            int centerX = layoutParams.x + getWidth() / 2;
            int centerY = layoutParams.y + getHeight() / 2;
            int width = view.getWidth();
            int height = view.getHeight();
            int x = location[0] + width / 2;
            int y = location[1] + height / 2;
            int min = Math.min(width, height);
            return Math.abs(centerY - y) < min * threshold && Math.abs(centerX - x) < min * threshold;
        } else {
            return false;
        }
    }
}
