/*
 * Keeps one process-wide controller that owns the floating overlay window holding the player's
 * video view, plus a separate removable banner overlay. attach must run first: it stores the
 * PlayService and builds the window manager, layout params and FloatPlayView that the other
 * methods read, and most public methods return early while no service is attached.
 * updateFloatWindow is the main entry point: from the current music, float mode, settings, overlay
 * permission and video readiness it decides whether to hide the overlay, keep the view attached
 * without an overlay, pause or stop playback, or position and show the window. Showing and hiding
 * post FlagEvent true and false.
 */
package free.music.songs.offline.music.apps.audio.iplay.play;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.free.music.lite.common.bus.EventBus;
import com.free.music.lite.common.log.Logger;
import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.manager.NotificationHelper;
import free.music.songs.offline.music.apps.audio.iplay.base.manager.NotificationHelperFactory;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.FloatPoint;
import free.music.songs.offline.music.apps.audio.iplay.event.FlagEvent;
import free.music.songs.offline.music.apps.audio.iplay.helper.FloatWindowManager;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.SystemUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.UiUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.WindowTypeHelper;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.constant.FloatMode;
import free.music.songs.offline.music.apps.audio.iplay.notification.NoisyNotification;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;
import free.music.songs.offline.music.apps.audio.iplay.widget.RemovableView;

/**
 * 管理层：
 * 1. 管理浮动窗口
 * 2. 管理布局
 */
public class PlayerManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile PlayerManager instance;
    private PlayService playService;
    /**
     * Starts in FLOAT; setFloatMode reacts only to a change from this stored value.
     */
    private FloatMode mode = FloatMode.FLOAT;
    private FloatPlayView floatPlayView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private RemovableView removableView;

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        if (instance == null) {
            synchronized (PlayerManager.class) {
                if (instance == null) {
                    instance = new PlayerManager();
                }
            }
        }

        return instance;
    }

    /**
     * Calling again rebuilds the FloatPlayView and layout params for the new service, replacing
     * the old ones.
     */
    public void attach(PlayService playService) {
        this.playService = playService;
        initWindow();
    }

    public void setFloatMode(FloatMode mode) {
        if (mode == null) {
            return;
        }
        // Before attach, the new mode is dropped rather than stored, so a later attach still
        // starts from the old mode.
        if (playService != null && this.mode != mode) {
            // 保存当前播放模式
            this.mode = mode;
            // 根据播放模式更新悬浮窗
            if (mode == FloatMode.NONE) {
                hideFloatWindow();
            } else {
                updateFloatWindow();
            }
            // 正在播放或准备中时刷新播放视图
            if (playService.isPlaying() || playService.isPreparing()) {
                playService.refreshPlayView();
            }
        }
    }

    // 更新float悬浮窗
    private void updateFloatPosition() {
        if (playService == null) {
            return;
        }

        // Rebuilds the view when it is missing, so the calls on floatPlayView below have a target.
        if (floatPlayView == null) {
            initWindow();
        }

        float view_width, view_height, view_x, view_y;
        // Only FLOAT mode is positioned here; any other mode leaves the window as it is.
        if (mode == FloatMode.FLOAT) {
            FloatPoint floatPoint = ScreenUtils.getFloatSize();
            view_height = floatPoint.y;
            view_width = floatPoint.x;

            view_x = floatPlayView.getFloatX();
            view_y = floatPlayView.getFloatY();

            // -1 means no saved position, so the window is pushed to the right edge; e.g. screen
            // width 1080 and float width 480 give x 600.
            if (view_x == -1) {
                view_x = (ScreenUtils.getScreenWidth() - view_width);
            }

            // With no saved y, the window sits half its own height below the top; e.g. height 270
            // gives y 135.
            if (view_y == -1) {
                view_y = (view_height / 2);
            }


            updateLayout(floatPlayView, view_x, view_y, view_width, view_height);
        }

    }

    //初始化窗口
    private void initWindow() {
        // The window is an overlay that does not take focus, so key input stays with the app
        // beneath, and it keeps the screen on while shown.
        windowManager = UiUtils.getWindowManager(playService);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowTypeHelper.getOverlayWindowType();
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags =
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // START|TOP gravity makes x and y offsets from the top-left corner, matching the values
        // computed in updateFloatPosition.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        floatPlayView = new FloatPlayView(playService, playService);
        floatPlayView.setWindowParams(windowManager, layoutParams);

        // Hands the play view to the service right away, before the overlay is ever shown.
        attachView(floatPlayView.getPlayView());
    }

    /**
     * Float sizes and positions are truncated by the casts, e.g. 270.9 becomes 270.
     */
    private void updateLayout(View playView, float new_x, float new_y, float new_width, float new_height) {

        if (floatPlayView != null) {
            layoutParams.width = (int) new_width;
            layoutParams.height = (int) new_height;

            layoutParams.x = (int) new_x;
            layoutParams.y = (int) new_y;

            if (playView != null) {
                playView.setLayoutParams(layoutParams);
            }

            // In FLOAT mode a shown window is removed first, so the check below finds it detached
            // and adds it again with the float animation; other modes update a shown window in
            // place without animation.
            if (mode == FloatMode.FLOAT) {
                // remove all float window
                layoutParams.windowAnimations = R.style.FloatWindowAnim;
                if (isFloatWindowShown()) {
                    windowManager.removeView(floatPlayView);
                }
            } else {
                layoutParams.windowAnimations = 0;
            }

            if (isFloatWindowShown()) {
                windowManager.updateViewLayout(floatPlayView, layoutParams);
            } else {
                // Adding the window refreshes the thumbnail, reattaches the play view and
                // announces the shown state; hideFloatWindow posts the matching false event.
                windowManager.addView(floatPlayView, layoutParams);
                floatPlayView.updateThumb();
                attachView(floatPlayView.getPlayView());
                EventBus.getInstance().post(new FlagEvent(true));
            }

            floatPlayView.setViewMode(mode);

        }

    }

    /**
     * Checks run in order and the first that applies wins: no service, audio-only playback, a
     * current track that is neither YOUTUBE nor LOCAL_MP4, then NONE mode all end without showing
     * the overlay. A null current track passes the type check.
     */
    public void updateFloatWindow() {

        if (playService == null) {
            return;
        }

        if (playService.isAudioOnly()) {
            hideFloatWindow();
            return;
        }

        // 如果不是youtube类型也不是MP4，隐藏浮窗口
        Music music = playService.getCurrentMusic();
        if (music != null) {
            if (music.getMusicType() != Music.MusicType.YOUTUBE
                    && music.getMusicType() != Music.MusicType.LOCAL_MP4) {
                hideFloatWindow();
                return;
            }
        }

        if (mode == FloatMode.NONE) {
            hideFloatWindow();
            return;
        }

        // When downloads are allowed or the track is a local MP4, the play view is only
        // reattached; no overlay is shown and no permission is checked. This relies on attach
        // having built floatPlayView.
        if (AppSettings.isDownloadAllowed() || (music != null && music.getMusicType() == Music.MusicType.LOCAL_MP4)) {
            attachView(floatPlayView.getPlayView());
            return;
        }

        boolean hasPermission = FloatWindowManager.getInstance().canShowFloatWindow(playService);
        boolean isSongReady = playService.isVideoReady();

        // While media is active, a missing permission triggers a permission request, while a
        // granted one (so the video is not ready) stops playback; either way playback pauses
        // unless the screen is off.
        if (!hasPermission || !isSongReady) {
            if (playService.isPlaying() || playService.isPreparing()) {
                if (hasPermission) {
                    stopIfIdle();
                } else {
                    FloatWindowManager.getInstance().requestPermission(playService);
                }
                if (!SystemUtils.isScreenOff(playService)) {
                    playService.pause();
                }
            } else {
                // When nothing is playing, a shown window is torn down only if the video is not
                // ready.
                if (!isSongReady && isFloatWindowShown()) {
                    stopIfIdle();
                }
            }
        } else {//DrawOverlays permission is allowed.
            updateFloatPosition();
        }
    }

    public void hideFloatWindow() {
        Logger.trace();
        // Exceptions from removing the view are printed and swallowed, so callers never see a
        // failure here.
        try {
            if (!isFloatWindowShown()) {
                return;
            }

            if (floatPlayView != null) {
                windowManager.removeView(floatPlayView);
                // The mode is passed to the view after removal, and the false FlagEvent marks the
                // overlay as hidden.
                floatPlayView.setViewMode(mode);
                EventBus.getInstance().post(new FlagEvent(false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopIfIdle() {
        if (playService == null) {
            return;
        }

        // Acts only while playing or paused; preparing or idle playback is left alone.
        if (playService.isPlaying() || playService.isPaused()) {
            hideFloatWindow();
            playService.getCurrentPlayer().stop();
        }
    }

    public void attachView(ViewGroup root) {

        if (playService != null) {
            playService.attachView(root);
        }

    }

    public void showRemovableView() {

        if (playService == null) {
            return;
        }

        // At most one banner exists at a time; the listener clears this field when the banner goes
        // away, which allows another.
        if (removableView != null) {
            return;
        }

        // Without overlay permission, a full-screen NoisyNotification is posted under id 2 instead
        // of the banner.
        if (!FloatWindowManager.getInstance().canShowFloatWindow(playService)) {
            NotificationHelperFactory.getInstance()
                    .createHelper(new NoisyNotification(playService, true)) // 权限问题，显示一个通知到通知栏
                    .show(2);
            return;
        }

        // Normally set by attach; fetched here if it has not been.
        if (windowManager == null) {
            windowManager = UiUtils.getWindowManager(playService);
        }

        WindowManager.LayoutParams winParams = new WindowManager.LayoutParams();

        winParams.type = WindowTypeHelper.getOverlayWindowType();
        winParams.format = PixelFormat.RGBA_8888;
        winParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // The translucent status flag exists only from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }

        // Full screen width, pinned to the top, as tall as its content.
        winParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        winParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        winParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // This non-full-screen notification is posted under the same id 2 as the full-screen
        // variant, and cancel(2) in onOpen removes it.
        final NotificationHelper helper = NotificationHelperFactory.getInstance().
                createHelper(new NoisyNotification(playService, false));

        removableView = new RemovableView(playService);
        removableView.setRemoveListener(new RemovableView.RemoveListener() {

            @Override
            public void onRemove() {
                // Removes the banner and clears the field; the notification stays in the shade.
                if (removableView != null) {
                    windowManager.removeView(removableView);
                    removableView = null;
                }
                Logger.log(RemovableView.class.getSimpleName(), "onRemove");
            }

            @Override
            public void onOpen() {
                if (removableView != null) {
                    windowManager.removeView(removableView);
                    removableView = null;
                }
                helper.cancel(2);

                // NEW_TASK is required to start an activity from a service context; CLEAR_TOP
                // clears activities stacked above an existing main screen.
                Intent intent = new Intent(playService, LiteMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                playService.startActivity(intent);
            }
        });


        // The notification is posted before the banner is added.
        helper.show(2);

        windowManager.addView(removableView, winParams);
    }

    /**
     * Forwards the view to playService.attachView, exactly as attachView does.
     */
    public void detachView(ViewGroup view) {
        if (playService != null) {
            playService.attachView(view);
        }
    }

    public boolean isFloatWindowShown() {
        // Shown means the view currently has a parent, which it gains when added to the window
        // manager and loses on removal.
        return floatPlayView != null && floatPlayView.getParent() != null;
    }

    public FloatMode getFloatMode() {
        return mode;
    }

}
