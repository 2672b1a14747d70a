/*
 * Drives a bottom player sheet with two layouts bound to the play service: a collapsed banner with
 * a swipeable song pager, and an expanded player with seek bar, cover, video container and action
 * buttons. Once the base class connects the service, onPlayServiceConnected installs the pager
 * adapter, registers this fragment as a state listener and pushes the current song into the views.
 * From then on the service callbacks keep progress, buffering, play mode and play state in sync.
 * animateBanner and onSheetStateChanged take a slide offset and a BottomSheetBehavior state, morph
 * the cover between banner and player sizes, and swap which layout is visible and enabled.
 * IntentHolder events can start playback from a shortcut, notification, push message, lock-screen
 * action or content URI, with storage permission requests passing through StoragePermissionHelper.
 */
package free.music.songs.offline.music.apps.audio.iplay.play.activity;

import android.Manifest;
import android.animation.IntEvaluator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.ads.AdManager;
import free.music.songs.offline.music.apps.audio.iplay.ads.b.AdsBase;
import free.music.songs.offline.music.apps.audio.iplay.ads.c.AdsManager;
import free.music.songs.offline.music.apps.audio.iplay.ads.c.InnerAdsManager;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.base.BasePlayerFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.BottomMenuDialog;
import free.music.songs.offline.music.apps.audio.iplay.base.recyclerview.BaseRecyclerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.DaoSession;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.MusicDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTableDao;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.IndexedRunnable;
import free.music.songs.offline.music.apps.audio.iplay.databinding.ActivityLitePlayBinding;
import free.music.songs.offline.music.apps.audio.iplay.event.ErrorEvent;
import free.music.songs.offline.music.apps.audio.iplay.event.IntentHolder;
import free.music.songs.offline.music.apps.audio.iplay.firebase.message.PushMessage;
import free.music.songs.offline.music.apps.audio.iplay.firebase.message.SoundMessage;
import free.music.songs.offline.music.apps.audio.iplay.helper.BitmapUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.DateUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicCoverHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.PermissionUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ShareHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.SystemUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.transform.CornerTransformation;
import free.music.songs.offline.music.apps.audio.iplay.like.download.LikeManager;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.SwipePlayPagerAdapter;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.SwipePlayTipsFragment;
import free.music.songs.offline.music.apps.audio.iplay.constant.FloatMode;
import free.music.songs.offline.music.apps.audio.iplay.constant.PlayMode;
import free.music.songs.offline.music.apps.audio.iplay.constant.PlaybackState;
import free.music.songs.offline.music.apps.audio.iplay.play.PlayerManager;
import free.music.songs.offline.music.apps.audio.iplay.play.fragment.LitePlayingBottomFragment;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayServiceListener;
import free.music.songs.offline.music.apps.audio.iplay.ui.equalizer.LiteEqualizerActivity;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.LiteScreenLockActivity;
import free.music.songs.offline.music.apps.audio.iplay.ui.highlight.ViewHighlighter;

import com.free.music.lite.business.subscriber.BusinessSubscriber;
import com.free.music.lite.common.bus.EventBus;
import com.free.music.lite.player.MusicPlayer;

import rx.Subscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import static free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder.getAppContext;

/**
 * 底部的播放控制 Banner
 */

public class PlayerBannerFragment extends BasePlayerFragment<ActivityLitePlayBinding>
        implements SharedPreferences.OnSharedPreferenceChangeListener,
                ViewPager.OnPageChangeListener,
                View.OnClickListener,
                SeekBar.OnSeekBarChangeListener,
                BaseRecyclerAdapter.OnItemClickListener,
                PlayServiceListener.PlayStateListener{

    /**
     * Filled by initDaos; deleteMusic uses it to remove the playlist rows that reference a deleted
     * song.
     */
    private PlayMusicTableDao playMusicTableDao;
    /**
     * Also filled by initDaos; deleteMusic removes the song's own row through it before the
     * playlist rows.
     */
    private MusicDao musicDao;

    /**
     * True while the user drags the main seek bar, so onProgressUpdated stops moving the thumb
     * under the finger; onStopTrackingTouch clears it.
     */
    private boolean seekTracking;
    /**
     * Progress value last written to the current-time label; onProgressChanged rewrites the label
     * only when progress has moved at least 1000 units from it, and updateMusicInfo resets it to 0
     * for each new song.
     */
    private int lastProgress;
    /**
     * A song resolved from a content URI before the service was connected; onPlayServiceConnected
     * plays it and sets this back to null.
     */
    private Music pendingMusic;

    /**
     * Built lazily once in loadCover and reused for every background request: a small 90x160 dp
     * decode read only from cache, with rounded corners and RGB_565 to keep the bitmap cheap.
     */
    private RequestOptions coverOptions;
    /**
     * Lazily created base options for the foreground cover; buildCoverOptions adds size, error and
     * placeholder for each request.
     */
    private RequestOptions placeholderOptions;
    /**
     * The in-flight background image request; loadCover cancels it before starting a new one, so
     * only the latest song's background keeps loading.
     */
    private FutureTarget<Drawable> backgroundRequest;
    /**
     * The last cross-fade from the previous player background to the new cover image, set in the
     * background request's ready callback.
     */
    private TransitionDrawable coverTransition;

    /**
     * Set when the user leaves for the external video page while playback is active;
     * onActivityResult with request code 1009 reads it to restart playback, then clears it.
     */
    private boolean resumeAfterYoutube;
    /**
     * Null until onPlayServiceConnected creates it with the service; updateMusicInfo and the
     * reset/stop callbacks refresh its page count.
     */
    private SwipePlayPagerAdapter pagerAdapter;

    /**
     * Outcome of the random roll made in maybeShowInnerAd each time the sheet expands; on collapse
     * it decides whether the playback interstitial is displayed.
     */
    private boolean playInnerAd;

    /**
     * Must be supplied through setBottomSheet before expandBottomSheet, isSheetCollapsed, the back
     * button or the tips logic run, because all of them dereference it.
     */
    private BottomSheetBehavior bottomSheet;

    /**
     * Interpolates integer sizes and offsets between the collapsed and expanded cover geometry in
     * animateBanner.
     */
    private IntEvaluator evaluator = new IntEvaluator();
    private int screenWidth = ScreenUtils.getScreenWidth();
    private int screenHeight = ScreenUtils.getScreenHeight();
    /**
     * Collapsed cover size in pixels; for example at density 3 this is 351 by 198 px.
     */
    private int collapsedWidth = ScreenUtils.dpToPx(117);//收起状态下的宽高
    private int collapsedHeight = ScreenUtils.dpToPx(66);

    /**
     * Expanded cover spans the screen minus 16 dp on each side, with a 1.78:1 height, about 16:9;
     * for a 1080 px wide screen at density 3 that is 1080-96 = 984 px wide and (int)(984/1.78) =
     * 552 px tall.
     */
    private int expandedWidth = screenWidth-ScreenUtils.dpToPx(32);//展开状态下的宽高
    private int expandedHeight = (int)(expandedWidth*1f/1.78f);
    /**
     * Side margin reached at full expansion; at offset 0 the margin is 0.
     */
    private int expandedMargin = ScreenUtils.dpToPx(16);
    /**
     * Top offset of the expanded cover: 18.8% of screen height plus half the status bar; for a
     * 1920 px screen with a 72 px status bar that is (int)360.96 + 36 = 396 px.
     */
    private int expandedTranslationY = (int) (screenHeight*0.188) + ScreenUtils.getStatusBarHeight()/2;

    /**
     * Set the first time the swipe tips are shown, so showSwipeTipsIfAllowed shows them at most
     * once per fragment instance.
     */
    private boolean tipsShown;
    /**
     * Set when the tips were due while the fragment was not resumed; onResume shows them and
     * clears it.
     */
    private boolean tipsPending;
    /**
     * Lock-screen action carried by the last intent: 0 plays or resumes, 1 skips forward, 2 goes
     * back, and -1 means none; handleLockerNotify resets it to -1 after acting.
     */
    private int lockerNotifyType = -1;
    /**
     * Intent holding a data URI that waits for read permission; requestReadPermissionForIntent
     * reuses it when the user retries.
     */
    private Intent pendingIntent;

    @Override
    public void onDestroy() {
        // Teardown mirrors setup: the service listener from onPlayServiceConnected, queued handler
        // messages, the preference listener and the highlight from onViewCreated.
        super.onDestroy();
        if (playService != null){
            playService.removeStateListener((PlayServiceListener.PlayStateListener) this);
        }

        // Drops any pending 4096 message from onResume, so handleLockerNotify cannot run after the
        // fragment is destroyed.
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }

        PrefsUtils.getPreferences().unregisterOnSharedPreferenceChangeListener(this);

        ViewHighlighter.getInstance().unhighlight(binding.bannerLayout.bannerInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1009 is handled; playback is restarted only if it was active before
        // leaving and the service is not already playing, and the flag is cleared either way so a
        // later result cannot resume playback by mistake.
        if (requestCode==1009){
            if (resumeAfterYoutube){
                if (playService!=null && !playService.isPlaying()){
                    playService.playOrResume();
                }
            }
            resumeAfterYoutube = false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lite_play;
    }

    @Override
    protected boolean isStatusBarPadded() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        themeEnabled = false;

        // DAOs are fetched once here and used later only by deleteMusic.
        initDaos();
        bindViewListeners();

        // Paired with the unregister call in onDestroy; the callback re-renders the current song
        // when DOWN_ENABLE changes.
        PrefsUtils.getPreferences().registerOnSharedPreferenceChangeListener(this);

        binding.bannerLayout.ivPlayContainer.setOnClickListener(this);
        binding.bannerLayout.ivBannerFavorites.setOnClickListener(this);
        binding.bannerLayout.bannerPager.addOnPageChangeListener(this);
        // The current song is kept on page 1, with neighbours on pages 0 and 2, so keeping three
        // pages offscreen leaves the swipe targets built.
        binding.bannerLayout.bannerPager.setOffscreenPageLimit(3);
        // The fragment starts with the collapsed appearance: banner opaque, player transparent and
        // the cover sized for offset 0.
        binding.bannerLayout.getRoot().setAlpha(1);
        binding.playerLayout.getRoot().setAlpha(0);
        animateBanner(0);

        binding.bannerLayout.bannerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandBottomSheet();
            }
        });

        // Undone by the unhighlight call in onDestroy.
        ViewHighlighter.getInstance().highlight(binding.bannerLayout.bannerInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows tips that showSwipeTipsIfAllowed postponed because the fragment was not resumed at
        // that time.
        if (tipsPending){
            showSwipeTips();
            tipsPending = false;
        }

        // When a service exists but is not playing, a pending lock-screen action is applied 200 ms
        // later through message 4096; handleLockerNotify ignores it while the device is locked or
        // the screen is off.
        if (playService != null && !playService.isPlaying()){
            handler.sendEmptyMessageDelayed(4096,200);
        }

        PlayerManager.getInstance().setFloatMode(FloatMode.NONE);

        // Despite its name, this reattaches the player's video output to this fragment's
        // videoContainer each time the fragment resumes, after float mode has been turned off.
        unbindPlayerView();
    }

    @Subscribe
    public void onEvent(IntentHolder intentHolder) {
        // The sheet is expanded before the handlers run, so any playback they start is seen in the
        // full player. Each handler checks its own extras or action and ignores intents that do
        // not match.
        expandBottomSheet();

        if (intentHolder.getIntent()!= null){
            loadLockerNotifyType(intentHolder.getIntent());
            handleShortcut(intentHolder.getIntent());
            handleNotificationIntent(intentHolder.getIntent());
            handlePlayMusicAction(intentHolder.getIntent());
            // Only intents with a data URI go through the read-permission path; the runnable keeps
            // the intent in pendingIntent so a retry dialog can reuse it.
            if (intentHolder.getIntent().getData()!= null){
                PermissionUtils.notifyBaseActivity(getActivity(),PermissionUtils.runWithPermission(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        pendingIntent = intentHolder.getIntent();
                        StoragePermissionHelper.requestReadThenOpen(PlayerBannerFragment.this,intentHolder.getIntent());
                    }
                },Manifest.permission.READ_EXTERNAL_STORAGE));
            }
        }
    }

    private void loadLockerNotifyType(Intent intent){
        if (intent != null){
            // A missing extra yields -1, which handleLockerNotify treats as no action.
            lockerNotifyType = intent.getIntExtra("KEY_LOCKER_NOTIFY_TYPE",-1);
        }
    }

    private void expandBottomSheet() {
        // Expands only from the collapsed state; while the sheet is dragging or settling the call
        // has no effect.
        if (isSheetCollapsed()){
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void setBottomSheet(BottomSheetBehavior bottomSheetBehavior){
        this.bottomSheet = bottomSheetBehavior;
    }

    private void showSwipeTips() {
        tipsShown = true;
        // Reuses an existing tips fragment if findFragment finds one, so a repeated call does not
        // stack a second copy into banner_fragment.
        SwipePlayTipsFragment swipePlayTipsFragment = findFragment(SwipePlayTipsFragment.class);
        if (swipePlayTipsFragment == null) {
            swipePlayTipsFragment = new SwipePlayTipsFragment();
        }

        if (!swipePlayTipsFragment.isAdded()){
            // commitAllowingStateLoss lets the add go through even after the host saved its state,
            // instead of throwing; the tips view may then be lost on restore.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.banner_fragment, swipePlayTipsFragment)
                    .commitAllowingStateLoss();
        }
    }

    private void showSwipeTipsIfAllowed(){
        // All conditions must hold: the sheet is collapsed, the preference has not been cleared by
        // a real swipe in onPageScrollStateChanged, and the tips have not been shown by this
        // instance. The host must also be LiteMainActivity.
        if (isSheetCollapsed()
                && PrefsUtils.getBoolean("SWIPE_PLAY_TIPS", true)
                && !tipsShown){
            FragmentActivity activity = getActivity();
            if (activity!=null && activity instanceof LiteMainActivity){
                // A fragment that is not resumed only records the request; onResume completes it.
                if (isResumed()){
                    showSwipeTips();
                }else {
                    tipsPending = true;
                }
            }
        }
    }

    private boolean isSheetCollapsed() {
        return bottomSheet.getState()==BottomSheetBehavior.STATE_COLLAPSED;
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment; only message 4096 does anything.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 4096) {
                handleLockerNotify();
            }
        }
    };

    @Subscribe
    public void onEvent(ErrorEvent errorEvent) {
        showSwipeTipsIfAllowed();
    }

    public void animateBanner(float slideOffset) {
        // Linear interpolation from collapsed to expanded size: at offset 0.5 with a 351 px
        // collapsed width and a 984 px expanded width, the width is (int)(351 + 0.5*633) = 667 px.
        int width = evaluator.evaluate(slideOffset,collapsedWidth,expandedWidth);
        int height = evaluator.evaluate(slideOffset,collapsedHeight,expandedHeight);

        int margin = evaluator.evaluate(slideOffset,0,expandedMargin);
        // The top offset runs from minus the status bar height when collapsed, pulling the cover
        // up into the banner row, to expandedTranslationY when expanded.
        int translationY = evaluator.evaluate(slideOffset,-ScreenUtils.getStatusBarHeight(),expandedTranslationY);

        ConstraintLayout.LayoutParams bannerLayoutParams = (ConstraintLayout.LayoutParams) binding.ivCover.getLayoutParams();
        bannerLayoutParams.width = width;
        bannerLayoutParams.height = height;
        bannerLayoutParams.setMargins(margin,translationY,margin,0);
        binding.ivCover.setLayoutParams(bannerLayoutParams);

        // The video container gets a copy of the cover's params, so video and cover always occupy
        // the same rectangle during the slide.
        binding.videoContainer.setLayoutParams(new ConstraintLayout.LayoutParams(bannerLayoutParams));

        // The banner fades out over the first half of the slide and the player fades in over the
        // second. For example, offset 0.25 gives banner alpha 0.5, and 0.75 gives player alpha
        // 0.5. At exactly 0.5 both branches run and both end at 0.
        if (slideOffset<=0.5f){
            binding.bannerLayout.getRoot().setAlpha(1-slideOffset*2);
            binding.loadingView.setAlpha(1-slideOffset*2);
            binding.playerLayout.getRoot().setAlpha(0);
        }
        if (slideOffset >= 0.5f){
            binding.bannerLayout.getRoot().setAlpha(0);
            binding.loadingView.setAlpha(0);
            binding.playerLayout.getRoot().setAlpha((slideOffset-0.5f)*2);
        }
    }

    public void onSheetStateChanged(int newState) {
        // The settled states force exact alphas, because the last slide offset may not be exactly
        // 0 or 1. Enabling only the visible root keeps the transparent layout from taking touches.
        if (newState== BottomSheetBehavior.STATE_EXPANDED){
            binding.playerLayout.getRoot().setAlpha(1);
            binding.bannerLayout.getRoot().setAlpha(0);
            binding.loadingView.setAlpha(0);
            // Every expansion rolls the interstitial chance again and may show a banner ad in the
            // player.
            maybeShowInnerAd();
            showBannerAd();
            binding.bannerLayout.getRoot().setEnabled(false);
            binding.playerLayout.getRoot().setEnabled(true);
        }else if (newState==BottomSheetBehavior.STATE_COLLAPSED){
            binding.bannerLayout.getRoot().setEnabled(true);
            binding.playerLayout.getRoot().setEnabled(false);

            binding.bannerLayout.getRoot().setAlpha(1);
            binding.loadingView.setAlpha(1);
            binding.playerLayout.getRoot().setAlpha(0);

            // The interstitial is displayed only if the roll made on the matching expansion
            // succeeded.
            if (playInnerAd) {
                InnerAdsManager.getInstance().displayAd(R.array.play_back_intervatial_ad_ids);
            }
            AdsManager.getInstance().closeAd(R.array.play_banner_ad_ids);

            // Swipe tips are considered only while music is actually playing.
            if (playService.isPlaying()){
                showSwipeTipsIfAllowed();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_menu:
                if (playService!=null){
                    Music music = playService.getCurrentMusic();
                    showMusicMenu(music);
                }
                break;
            case R.id.iv_playing:
                try {
                    LitePlayingBottomFragment playingFragment = LitePlayingBottomFragment.newInstance();
                    // show() throws IllegalStateException if the activity already saved its state;
                    // the exception is caught so the click does nothing rather than crashing.
                    playingFragment.show(getActivity().getSupportFragmentManager(), "");
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.iv_prev:
                playPrevious();
                break;
            case R.id.iv_next:
                playNext();
                break;
            case R.id.iv_mode:
                if (playService != null){
                    playService.togglePlayMode();
                }
                break;
            case R.id.iv_play:
            case R.id.iv_play_container:
                // Posts a string event on the library bus before toggling, so the video tips can
                // close themselves.
                EventBus.getDefault().post("EVENT_CLOSE_YOUTUBE_TIPS");
                togglePlayPause();
                break;
            case R.id.iv_low_power:
                Drawable levelDrawable = binding.playerLayout.ivLowPower.getDrawable();
                // updateMusicInfo sets level 1 for non-video songs and 0 for video songs, so this
                // button opens the equalizer for audio and the lock screen for video.
                if (levelDrawable!=null&&levelDrawable.getLevel()==1){
                    Navigator.startFragment(getActivity(), LiteEqualizerActivity.class, null);
                }else {
                    LiteScreenLockActivity.startLockScreen(getActivity(),true);
                    if (playService!=null && playService.getCurrentMusic()!=null && playService.getCurrentMusic().getMusicType()!= Music.MusicType.SOUND_CLOUD){
                        playService.getCurrentMusic().getMusicType();
                    }
                }
                break;
            case R.id.iv_favorites:
            case R.id.iv_banner_favorites:
                toggleFavorite();
                break;
            case R.id.iv_back:
                // Collapses only from the fully expanded state; other states are left alone.
                if (bottomSheet.getState()==BottomSheetBehavior.STATE_EXPANDED){
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
            case R.id.iv_download:
                if (playService!=null){
                    // Download needs write permission; the granted path goes through
                    // StoragePermissionHelper, and downloadCurrentMusic does the actual download.
                    PermissionUtils.notifyBaseActivity(getActivity(), PermissionUtils.runWithPermission(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            StoragePermissionHelper.requestWriteStorage(PlayerBannerFragment.this);
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                }
                break;
            case R.id.iv_share:
                ShareHelper.shareText(getActivity(),getString(R.string.share_content_lite, "https://share.example/app"));
                break;
            case R.id.iv_fullscreen:
                startActivity(new Intent(getActivity(), LiteFullScreenActivity.class));
                break;
            case R.id.open_youtube:
                // Building a dialog on a finishing or destroyed activity would fail, so the click
                // is ignored then.
                if (!DialogHelper.isActivityAlive(getActivity())) {
                    return;
                }

                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.play_goto_youtube_lite)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (playService != null){
                                    Music music = playService.getCurrentMusic();
                                    // Only YOUTUBE songs open externally; other types dismiss the
                                    // dialog with no effect.
                                    if (music.getMusicType() == Music.MusicType.YOUTUBE){
                                        // While playing or preparing, this calls the same
                                        // playOrResume toggle as the play button and remembers to
                                        // resume, so onActivityResult for request 1009 can restart
                                        // playback when the user comes back.
                                        if (playService.isPlaying() || playService.isPreparing()){
                                            playService.playOrResume();
                                            resumeAfterYoutube = true;
                                        }
                                        Navigator.openYoutubeVideo(getActivity(),music.getPath());
                                    }
                                }
                            }
                        })
                        .create();

                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    // Dialog width is 80% of the screen and it is shifted 150 dp from its default
                    // vertical position.
                    params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
                    params.y = ScreenUtils.dpToPx(150);
                    dialog.getWindow().setAttributes(params);
                }
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the main seek bar updates the label, and only once progress differs from
        // lastProgress by 1000 or more, which limits text rewrites during playback and drags.
        if (seekBar == binding.playerLayout.controlLayout.seekBar){
            if (Math.abs(progress-lastProgress)>= 1000){
                binding.playerLayout.controlLayout.tvCurrentTime.setText(formatTime(progress));
                lastProgress = progress;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == binding.playerLayout.controlLayout.seekBar){
            seekTracking = true;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // With no service there is nothing to seek, but the tracking flag is still cleared so
        // later progress updates move the thumb again.
        if (playService==null){
            seekTracking = false;
            return;
        }
        if (seekBar == binding.playerLayout.controlLayout.seekBar){
            seekTracking = false;
            // Seeking is applied only when a song is playing or paused; in any other state the
            // thumb snaps back to 0.
            if (playService.isPlaying()||playService.isPaused()) {
                int playProgress = seekBar.getProgress();
                playService.seekTo(playProgress);
            }else {
                seekBar.setProgress(0);
            }
        }
    }

    public void openMusicFromIntent(Intent intent) {
        // The base activity is told the permission flow is over before any early return.
        PermissionUtils.notifyBaseActivity(getActivity(),false);
        if (intent == null) return;
        final Uri uri = intent.getData();
        if (uri == null) return;

        // The lookup runs on the io scheduler and the result is delivered on the main thread; the
        // URI's path is matched against the MediaStore _data column.
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object subscriber) {
                queryMusic((Subscriber) subscriber);
            }

            public void queryMusic(Subscriber<? super Music> subscriber) {
                Cursor cursor = MusicUtils.queryAudioCursor(getAppContext(), "_data = ?", new String[]{uri.getPath()});
                subscriber.onNext(MusicUtils.cursorToMusic(LibraryManager.getInstance().getSession(), cursor));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<Music>() {
                    @Override
                    public void onNext(Music music) {
                        super.onNext(music);
                        // A null result, meaning no matching media row, is ignored. Without a
                        // service the song is parked in pendingMusic until onPlayServiceConnected.
                        if (music != null){
                            if (playService != null){
                                playService.addAndPlay(music);
                            }else {
                                pendingMusic = music;
                            }
                        }
                    }
                });
    }

    private void handlePlayMusicAction(Intent intent) {
        if (intent == null) {
            return;
        }

        PushMessage pushMessage = null;
        String action = intent.getAction();
        // Only this exact action string is handled, and the PushMessage is read from an extra
        // stored under the same key.
        if ("online.oflline.music.player.local.player.PLAY_MUSIC_ACTION".equals(action)) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                pushMessage = (PushMessage) extras.getSerializable("online.oflline.music.player.local.player.PLAY_MUSIC_ACTION");
            }
        }

        // Only pushes whose target class is SoundMessage are played here; other push kinds fall
        // through untouched.
        if (pushMessage != null && pushMessage.getTargetClass() == SoundMessage.class){
            SoundMessage soundMessage = (SoundMessage) pushMessage;
            soundMessage.loadMusic(getAppContext()).subscribe(new BusinessSubscriber<List<Music>>() {
                @Override
                public void onNext(List<Music> music) {
                    super.onNext(music);
                    // The first song decides the route: if it is playable the whole list is queued
                    // in the service, otherwise a watch page built from its path opens in the
                    // browser.
                    if (music!=null&&music.size()>0){
                        Music playMusic = music.get(0);
                        if (MusicUtils.isPlayable(playMusic)){
                            if (playService!=null){
                                playService.playList(music);
                            }
                        }else {
                            Navigator.openBrowse(getActivity(),
                                    "https://m.youtube.com/watch?v="+playMusic.getPath());
                        }
                    }
                }
            });
        }
    }

    /**
     * The caller guarantees the intent is non-null. Only a FORM_SHORTCUT naming this class loads the
     * local playlist.
     */
    private void handleShortcut(Intent intent) {
        if (!PlayerBannerFragment.class.getName().equals(intent.getStringExtra("FORM_SHORTCUT"))) {
            return;
        }
        MusicUtils.loadPlayListMusic("LOCAL_PLAY_LIST_ID").subscribe(new BusinessSubscriber<List<Music>>() {
            @Override
            public void onNext(List<Music> musicList) {
                super.onNext(musicList);
                // Playback is skipped if the service is not connected or the playlist is empty.
                if (playService != null && musicList != null && musicList.size() > 0) {
                    playService.playList(musicList);
                }
            }
        });
    }

    private void handleNotificationIntent(Intent intent) {
        //检查是否是通知栏的点击事件
        String comeFrom = intent.getStringExtra("come_from_notification");
        // Only this exact notification source value triggers playback; the recent list is loaded
        // on io and handled on the main thread.
        if (TextUtils.equals(comeFrom,"11点")) {
            intent.getBooleanExtra("extra_has_listen_today", false);
            MusicUtils.loadRecentYoutubeMusic().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BusinessSubscriber<List<Music>>() {
                @Override
                public void onNext(List<Music> musicList) {
                    super.onNext(musicList);
                    if (playService != null){
                        // If the first song is flagged selected, playList gets 1 as its second
                        // argument; otherwise the list is played with the default call.
                        if (musicList != null && musicList.size()>0){
                            if (musicList.get(0).isSelected){
                                playService.playList(musicList,1);
                            }else {
                                playService.playList(musicList);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The retry dialog for read permission: cancel ends the permission flow, and confirm requests
     * permission again and reopens the saved pendingIntent.
     */
    public void requestReadPermissionForIntent() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.notifyBaseActivity(getActivity(),false);
            }
        }, new DialogHelper.DialogCallback() {
            @Override
            public void onResult(Object returnData) {
                PermissionUtils.notifyBaseActivity(getActivity(), PermissionUtils.runWithPermission(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        StoragePermissionHelper.requestReadThenOpen(PlayerBannerFragment.this,pendingIntent);
                    }
                },Manifest.permission.READ_EXTERNAL_STORAGE));
            }
        },R.string.permission_dialog_storage_content_lite);
    }

    /**
     * Settings variant: cancel ends the flow, and confirm ends it and opens the app settings page
     * so the user can grant storage access there.
     */
    public void requestReadPermissionSettings() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.notifyBaseActivity(getActivity(),false);
            }
        }, new DialogHelper.DialogCallback() {
            @Override
            public void onResult(Object returnData) {
                PermissionUtils.notifyBaseActivity(getActivity(),false);
                Navigator.openAppSettings();
            }
        },R.string.permission_dialog_storage_content_lite);
    }

    /**
     * Recording PLAY_PAGE_DOWNLOAD_USED makes updateMusicInfo hide the download tip for later
     * songs too.
     */
    public void downloadCurrentMusic() {
        PermissionUtils.notifyBaseActivity(getActivity(),false);
        PrefsUtils.putBoolean("PLAY_PAGE_DOWNLOAD_USED",true);
        binding.playerLayout.downloadTip.hideTip();
        if (playService!=null) {
            // Downloads whatever the service reports as current when permission was granted, not
            // necessarily the song shown when the button was pressed.
            LikeManager.getInstance().download(getActivity(),playService.getCurrentMusic(),true);
        }
    }

    /**
     * Write-permission retry dialog: cancel ends the flow, and confirm requests permission again
     * and continues through StoragePermissionHelper.
     */
    public void requestDownloadPermission() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.notifyBaseActivity(getActivity(),false);
            }
        }, new DialogHelper.DialogCallback() {
            @Override
            public void onResult(Object returnData) {
                PermissionUtils.notifyBaseActivity(getActivity(), PermissionUtils.runWithPermission(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        StoragePermissionHelper.requestWriteStorage(PlayerBannerFragment.this);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
            }
        },R.string.permission_dialog_storage_content_lite);
    }

    /**
     * Write-permission settings dialog: both buttons end the flow, and only confirm opens the app
     * settings page.
     */
    public void showWriteStorageSettingsDialog() {
        DialogHelper.showConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.notifyBaseActivity(getActivity(),false);
            }
        }, new DialogHelper.DialogCallback() {
            @Override
            public void onResult(Object returnData) {
                PermissionUtils.notifyBaseActivity(getActivity(),false);
                Navigator.openAppSettings();
            }
        },R.string.permission_dialog_storage_content_lite);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager's idle state. The current song sits on page 1, so settling on page
        // 2 plays the next song and page 0 the previous one. Either swipe clears SWIPE_PLAY_TIPS
        // so the tips never appear again, and updateMusicInfo moves the pager back to page 1.
        if (state == 0){
            int currentItem = binding.bannerLayout.bannerPager.getCurrentItem();
            if (currentItem >1){
                playNext();
                PrefsUtils.putBoolean("SWIPE_PLAY_TIPS",false);
            }else if (currentItem <1){
                playPrevious();
                PrefsUtils.putBoolean("SWIPE_PLAY_TIPS",false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    protected void onPlayServiceConnected() {
        // binding is checked because the service may connect before the view exists or after it is
        // gone.
        if (playService != null && binding != null) {
            if (playService.isPlaying()){
                showSwipeTipsIfAllowed();
            }

            // The adapter must exist before onMusicChanged below, because updateMusicInfo
            // refreshes its page count.
            pagerAdapter = new SwipePlayPagerAdapter(playService);
            pagerAdapter.setItemClickListener(PlayerBannerFragment.this);
            binding.bannerLayout.bannerPager.setAdapter(pagerAdapter);
            onMusicChanged(playService.getCurrentMusic());
            // Registered after the first render; onDestroy removes it.
            playService.addStateListener((PlayServiceListener.PlayStateListener) this);
            updateMusicInfo(playService.getCurrentMusic());
            updatePlayMode(playService.getPlayMode());

            // A song opened from a URI before the service connected is played now, then forgotten.
            if (pendingMusic != null){
                playService.addAndPlay(pendingMusic);
                pendingMusic = null;
            }
        }
    }

    @Override
    protected View getRootView() {
        // The expanded player's root is returned here, not the banner.
        return binding.playerLayout.getRoot();
    }

    @Override
    public void onMusicChanged(Music music) {
        updateMusicInfo(music);
    }

    @Override
    public void onPlaybackStarted() {
        // The seek bar's range becomes the service's duration, and the thumb starts from the
        // service's current progress.
        binding.playerLayout.controlLayout.seekBar.setMax(playService.getDuration());
        binding.playerLayout.controlLayout.seekBar.setProgress(playService.getProgress());

        binding.playerLayout.controlLayout.tvCurrentTime.setText(R.string.play_time_start_lite);
        binding.playerLayout.controlLayout.tvTotalTime.setText(formatTime(playService.getDuration()));
        binding.playerLayout.controlLayout.pbLoading.setVisibility(View.INVISIBLE);
        binding.playerLayout.controlLayout.ivPlay.setImageLevel(PlaybackState.STATE_PLAYING.ordinal());

        if (playService != null){
            Music curMusic = playService.getCurrentMusic();
            // Keeps the screen on for video types only; onPlaybackPaused, onPlaybackStopped and
            // non-video songs clear the flag again.
            if (curMusic!=null &&
                    (curMusic.getMusicType() == Music.MusicType.YOUTUBE
                            || curMusic.getMusicType() == Music.MusicType.LOCAL_MP4)){
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

        // Audio tracks show the cover; video hides it so the video surface in the same rectangle
        // is visible.
        binding.ivCover.setVisibility(isAudioTrack()?View.VISIBLE:View.INVISIBLE);

        binding.bannerLayout.ivBannerPlay.setSelected(true);
        binding.bannerLayout.bannerProgress.setSecondaryProgress(0);
        binding.loadingView.setVisibility(View.INVISIBLE);

        if (playService!=null){
            // The banner bar gets its range here because updateMusicInfo sets it to 0 when the
            // song was not yet playing.
            binding.bannerLayout.bannerProgress.setMax(playService.getDuration());
        }
    }

    public boolean isAudioTrack() {
        // Only SOUND_CLOUD and LOCAL_MP3 count as audio; every other type, including a missing
        // song or service, returns false.
        if (playService != null){
            Music curMusic = playService.getCurrentMusic();
            if (curMusic!=null &&
                    (curMusic.getMusicType() == Music.MusicType.SOUND_CLOUD
                            || curMusic.getMusicType() == Music.MusicType.LOCAL_MP3)){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPlaybackPaused() {
        binding.playerLayout.controlLayout.ivPlay.setImageLevel(PlaybackState.STATE_PAUSE.ordinal());
        binding.playerLayout.controlLayout.ivPlay.setVisibility(View.VISIBLE);
        binding.playerLayout.controlLayout.pbLoading.setVisibility(View.GONE);

        // A paused video shows its cover over the frozen surface.
        if (!isAudioTrack()){
            binding.ivCover.setVisibility(View.VISIBLE);
        }

        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The ad preference key and the choice between the two ad id arrays, made from the
        // download setting, are handed to AdManager together.
        AdManager.getInstance().loadAdWithRate(getAppContext(),
                "play_pause_ad_percent",
                AppSettings.isDownloadEnabled()
                ?R.array.play_pause_intervatial_like_ad_ids
                :R.array.play_pause_intervatial_nonlike_ad_ids);

        binding.bannerLayout.ivBannerPlay.setSelected(false);
        binding.loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onProgressUpdated(int progress) {
        // While the user drags, the service's ticks are ignored so the thumb stays under the
        // finger. If the range is still 0, for example because the duration was unknown at song
        // change, it is filled in here.
        if (!seekTracking) {
            if (binding.playerLayout.controlLayout.seekBar.getMax() <= 0){
                binding.playerLayout.controlLayout.seekBar.setMax(playService.getDuration());
                binding.playerLayout.controlLayout.tvTotalTime.setText(formatTime(playService.getDuration()));
            }
            binding.playerLayout.controlLayout.seekBar.setProgress(progress);
        }

        // The banner bar is always updated, since dragging only affects the main seek bar; its
        // range is filled in lazily as well.
        if (binding.bannerLayout.bannerProgress.getMax()<=0 && playService != null){
            binding.bannerLayout.bannerProgress.setMax(playService.getDuration());
        }
        binding.bannerLayout.bannerProgress.setProgress(progress);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // Secondary progress is the buffered share of the range, for example a 200000 range at 45%
        // gives 90000; a percent of 0 leaves the previous value.
        if (percent > 0){
            binding.playerLayout.controlLayout.seekBar.setSecondaryProgress(binding.playerLayout.controlLayout.seekBar.getMax() * percent / 100);
            binding.bannerLayout.bannerProgress.setSecondaryProgress(binding.bannerLayout.bannerProgress.getMax()*percent/100);
        }
    }

    @Override
    public void onPlayModeChanged(PlayMode playMode) {
        updatePlayMode(playMode);
    }

    @Override
    public void onPlaybackReset() {
        // Clears song-specific state when the queue resets: favourites, title, artist, progress,
        // cover and the pager count, then the idle controls.
        binding.bannerLayout.ivBannerFavorites.setSelected(false);
        binding.playerLayout.ivFavorites.setSelected(false);
        binding.playerLayout.tvArtist.setText("");
        binding.playerLayout.tvTitle.setText("");
        binding.playerLayout.controlLayout.seekBar.setProgress(0);
        binding.playerLayout.controlLayout.seekBar.setSecondaryProgress(0);
        showPlaceholderCover();

        binding.bannerLayout.bannerProgress.setProgress(0);
        binding.bannerLayout.ivBannerPlay.setSelected(false);

        if(pagerAdapter != null){
            pagerAdapter.refreshPageCount();
        }

        clearPlayerState();
    }

    @Override
    public void onPlayerStopped() {

    }

    @Override
    public void onPlayerInfo(MusicPlayer player, int what, int extradata) {
        // Code 701 switches the controls to the loading state with the cover visible; code 702
        // restores the service's play state and applies the audio-versus-video cover rule. Other
        // codes are ignored.
        switch (what) {
            case 701:
                binding.playerLayout.controlLayout.pbLoading.setVisibility(View.VISIBLE);
                binding.playerLayout.controlLayout.ivPlay.setImageLevel(PlaybackState.STATE_PREPARING.ordinal());
                binding.ivCover.setVisibility(View.VISIBLE);
                binding.loadingView.setVisibility(View.VISIBLE);
                break;
            case 702:
                binding.playerLayout.controlLayout.pbLoading.setVisibility(View.INVISIBLE);
                binding.playerLayout.controlLayout.ivPlay.setImageLevel(playService.getPlayState().ordinal());
                binding.ivCover.setVisibility(isAudioTrack()?View.VISIBLE:View.INVISIBLE);
                binding.loadingView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onPlaybackStopped() {
        // Stopping releases the keep-screen-on flag, empties the banner bar and lets the adapter
        // recount its pages.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding.bannerLayout.bannerProgress.setProgress(0);

        if (pagerAdapter != null){
            pagerAdapter.refreshPageCount();
        }
    }

    @Subscribe
    public void onEvent(BaseEventSubscriber event) {
        if (playService != null) {
            Music music = playService.getCurrentMusic();
            // Any event from the bus refreshes the download mark when download controls apply to
            // this song; favourite events also recheck the library for both heart icons.
            if (music != null && isCoverEnabled(music)) {
                binding.playerLayout.ivDownload.setSelected(music.isDownloaded());
            }
            if (TextUtils.equals(event.getEventName(), "MUSIC_FAVORITE_EVENT")) {
                binding.playerLayout.ivFavorites.setSelected(LibraryManager.getInstance().containsMusic(music));
                binding.bannerLayout.ivBannerFavorites.setSelected(LibraryManager.getInstance().containsMusic(music));
            }
        }
    }

    private void initDaos() {
        DaoSession daoSession = LibraryManager.getInstance().getSession();
        playMusicTableDao = daoSession.getPlayMusicTableDao();
        musicDao = daoSession.getMusicDao();
    }

    private void updatePlayMode(PlayMode playMode) {
        // The enum's ordinal is used as the drawable level, so the level-list order has to match
        // PlayMode's declaration order.
        binding.playerLayout.controlLayout.ivMode.setImageLevel(playMode.ordinal());
    }

    private void bindViewListeners() {
        binding.playerLayout.ivMenu.setOnClickListener(this);
        binding.playerLayout.ivFullscreen.setOnClickListener(this);
        binding.playerLayout.ivBack.setOnClickListener(this);
        binding.playerLayout.controlLayout.ivMode.setOnClickListener(this);
        binding.playerLayout.controlLayout.ivPlay.setOnClickListener(this);
        binding.playerLayout.controlLayout.ivPrev.setOnClickListener(this);
        binding.playerLayout.controlLayout.ivNext.setOnClickListener(this);
        binding.playerLayout.controlLayout.ivPlaying.setOnClickListener(this);
        binding.playerLayout.ivLowPower.setOnClickListener(this);
        binding.playerLayout.ivFavorites.setOnClickListener(this);
        binding.playerLayout.ivDownload.setOnClickListener(this);
        binding.playerLayout.ivShare.setOnClickListener(this);
        binding.playerLayout.openYoutube.setOnClickListener(this);
        binding.playerLayout.controlLayout.seekBar.setOnSeekBarChangeListener(this);

        binding.playerLayout.controlLayout.ivPlay.setActivated(true);
        // The player root starts disabled to match the transparent player layout;
        // onSheetStateChanged enables it on expansion.
        binding.playerLayout.getRoot().setEnabled(false);

        String developedWith = getString(R.string.play_developed_with_lite);
        // The footer text combines a localized phrase with a fixed service name; updateMusicInfo
        // shows it only for SOUND_CLOUD songs.
        String soundCloud = "—— "  + developedWith + " SoundCloud ——";
        binding.playerLayout.tvDevelopedWith.setText(soundCloud);
    }

    private void updateMusicInfo(Music music) {
        // Without a service or song only the placeholder cover is shown; the rest of the views
        // keep their old contents.
        if (playService != null && music != null) {
            boolean coverEnabled = isCoverEnabled(music);
            // Download controls apply only when downloads are enabled and the song is not a local
            // mp3. The tip stays visible until this song is downloaded or a download has been used
            // once.
            if (coverEnabled){
                binding.playerLayout.downloadTip.setVisibility(View.VISIBLE);
                binding.playerLayout.ivDownload.setSelected(music.isDownloaded() || music.getMusicType() == Music.MusicType.LOCAL_MP4);

                boolean downloadUsed = music.isDownloaded() ||
                        PrefsUtils.getBoolean("PLAY_PAGE_DOWNLOAD_USED",false);

                if (downloadUsed) {
                    binding.playerLayout.downloadTip.hideTip();
                }else {
                    binding.playerLayout.downloadTip.showTip();
                }

            }else {
                binding.playerLayout.downloadTip.setVisibility(View.GONE);
                binding.playerLayout.downloadTip.hideTip();
            }

            binding.playerLayout.tvTitle.setText(music.getShowTitle());
            // The artist name arrives asynchronously, so the title can appear before the artist.
            music.getArtistNameRx().subscribe(new BusinessSubscriber<String>() {
                @Override
                public void onNext(String artistName) {
                    super.onNext(artistName);
                    binding.playerLayout.tvArtist.setText(artistName);
                }
            });

            // Progress views are rebuilt from the service for the new song, and the total time
            // shows the placeholder until the song is playing or paused.
            lastProgress = 0;
            binding.playerLayout.controlLayout.tvCurrentTime.setText(R.string.play_time_start_lite);
            binding.playerLayout.controlLayout.seekBar.setMax(playService.getDuration());
            binding.playerLayout.controlLayout.seekBar.setProgress(playService.getProgress());
            binding.playerLayout.controlLayout.seekBar.setSecondaryProgress(0);
            if (!(playService.isPlaying() || playService.isPaused())) {
                binding.playerLayout.controlLayout.tvTotalTime.setText(R.string.play_time_start_lite);
            } else {
                binding.playerLayout.controlLayout.tvTotalTime.setText(formatTime(playService.getDuration()));
            }
            if (playService.isPreparing()) {
                binding.playerLayout.controlLayout.pbLoading.setVisibility(View.VISIBLE);
            }
            binding.playerLayout.controlLayout.ivPlay.setImageLevel(playService.getPlayState().ordinal());
            binding.playerLayout.ivFavorites.setSelected(LibraryManager.getInstance().containsMusic(music));
            binding.bannerLayout.ivBannerFavorites.setSelected(LibraryManager.getInstance().containsMusic(music));

            Music.MusicType musicType = music.getMusicType();

            loadCover(music);
            // Cover visibility starts from the play state, and the non-video branch below then
            // forces it visible, so only a playing video hides the cover.
            if (playService.isPlaying()){
                binding.ivCover.setVisibility(View.INVISIBLE);
            }else {
                binding.ivCover.setVisibility(View.VISIBLE);
            }

            // Video types show the fullscreen button and lock-screen level 0, and keep the screen
            // on while playing or preparing. The external-open button is hidden for local mp4
            // files, which have nothing to open.
            if (musicType == Music.MusicType.YOUTUBE
                    || musicType == Music.MusicType.LOCAL_MP4){
                binding.playerLayout.ivLowPower.setImageLevel(0);
                if (AppSettings.isDownloadEnabled()) {
                    binding.playerLayout.ivLowPower.setVisibility(View.GONE);
                } else {
                    binding.playerLayout.ivLowPower.setVisibility(View.VISIBLE);
                }

                binding.playerLayout.ivFullscreen.setVisibility(View.VISIBLE);
                binding.playerLayout.openYoutube.setVisibility(musicType == Music.MusicType.LOCAL_MP4
                        ? View.INVISIBLE
                        : View.VISIBLE);

                if (playService.isPlaying() || playService.isPreparing()){
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }else {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }else {
                // Audio types show the equalizer level, clear keep-screen-on and hide the floating
                // video window, since there is no video to float.
                binding.playerLayout.ivLowPower.setVisibility(View.VISIBLE);
                binding.ivCover.setVisibility(View.VISIBLE);
                binding.playerLayout.ivLowPower.setImageLevel(1);

                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                binding.playerLayout.ivFullscreen.setVisibility(View.INVISIBLE);

                PlayerManager.getInstance().hideFloatWindow();
                binding.playerLayout.openYoutube.setVisibility(View.INVISIBLE);
            }

            binding.playerLayout.tvDevelopedWith.setVisibility(musicType == Music.MusicType.SOUND_CLOUD
                    ? View.VISIBLE
                    : View.INVISIBLE);

            // The banner bar shows a range only while playing; otherwise both range and progress
            // are 0, so it appears empty until onPlaybackStarted.
            binding.bannerLayout.bannerProgress.setMax(playService.isPlaying()?playService.getDuration():0);
            binding.bannerLayout.bannerProgress.setProgress(playService.isPlaying()?playService.getProgress():0);
            binding.bannerLayout.bannerProgress.setSecondaryProgress(0);

            if (playService.isPreparing()) {
                binding.loadingView.setVisibility(View.VISIBLE);
            }

            if (playService.isPlaying()||playService.isPreparing()){
                binding.bannerLayout.ivBannerPlay.setSelected(true);
            }else {
                binding.bannerLayout.ivBannerPlay.setSelected(false);
            }

            // The pager is put back on page 1 without animation, so onPageScrollStateChanged can
            // read the next swipe relative to the middle page.
            pagerAdapter.refreshPageCount();
            binding.bannerLayout.bannerPager.setCurrentItem(1,false);
        }else{
            showPlaceholderCover();
        }
    }

    private void unbindPlayerView() {
        // Only the video container is attached to the shared player here; nothing is detached.
        PlayerManager.getInstance().attachView(binding.videoContainer);
    }

    private void togglePlayPause() {
        if (playService != null) {
            // playOrResume acts as a toggle here: this fragment has no separate pause call.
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

    private void loadCover(Music music) {
        if (music != null) {
            Object cover = MusicCoverHelper.getCoverImage(music);
            RequestOptions requestOptions;
            // Video covers are 80% of the screen width at 16:9 and cropped, for example 1080 px
            // gives 864 by 486. Audio covers are a square of play_cover_size shown whole.
            boolean youtube = music.getMusicType() == Music.MusicType.YOUTUBE || music.getMusicType() == Music.MusicType.LOCAL_MP4;
            if (youtube){
                int width = (int) (ScreenUtils.getScreenWidth()*0.8);
                int height = width*9/16;
                requestOptions = buildCoverOptions(true, width, height);
                binding.ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }else {
                int size = (int)getResources().getDimension(R.dimen.play_cover_size);
                requestOptions = buildCoverOptions(false, size, size);
                binding.ivCover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            ImageLoader.with(this)
                    .load(cover)
                    .applyOptions(requestOptions)
                    .into(binding.ivCover);

            // The background is a second, cache-only load of the same cover, blended into the
            // player root rather than shown in an ImageView.
            if (coverOptions == null) {
                coverOptions = new RequestOptions()
                        .override(ScreenUtils.dpToPx(90), ScreenUtils.dpToPx(160))
                        .disallowHardwareConfig()
                        .priority(com.bumptech.glide.Priority.LOW)
                        .onlyRetrieveFromCache(true)
                        .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                        .transform(new CornerTransformation(getAppContext(), 50, 2, 0.3f))
                        .placeholder(R.drawable.play_default_bg_lite)
                        .error(R.drawable.play_default_bg_lite);
            }

            // Cancelling the earlier request keeps a slow load for the previous song from
            // replacing the new song's background.
            if (backgroundRequest != null) {
                backgroundRequest.cancel(true);
            }
            backgroundRequest = ImageLoader.with(this)
                    .load(cover)
                    .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            // A failed background load, including a cache miss under
                            // onlyRetrieveFromCache, falls back to a flat colorPrimaryDark
                            // background.
                            binding.playerLayout.getRoot().setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            Drawable preDrawable = binding.playerLayout.getRoot().getBackground();
                            // A recycled bitmap cannot be drawn as the first layer, so the
                            // transition starts from the theme colour instead.
                            if (BitmapUtils.isDrawableRecycled(preDrawable)) {
                                preDrawable = null;
                            }
                            if (preDrawable == null) {
                                preDrawable = getResources().getDrawable(R.color.colorPrimaryDark);
                            }
                            coverTransition = new TransitionDrawable(new Drawable[]{preDrawable, resource});
                            binding.playerLayout.getRoot().setBackground(coverTransition);
                            // The old background fades into the new one over 1000 ms.
                            coverTransition.startTransition(1000);
                            return false;
                        }
                    })
                    .applyOptions(coverOptions)
                    .transitionOptions(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade()).submit();

        }
    }

    private RequestOptions buildCoverOptions(boolean coverCenter, int width, int height) {
        // The base options are created once and then extended on every call with the requested
        // size and images.
        if (placeholderOptions == null) {
            placeholderOptions = new RequestOptions()
                    .disallowHardwareConfig()
                    .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565);
        }
        // Video covers use the video placeholder on error and black while loading; audio covers
        // use the default play-page cover for both.
        return placeholderOptions
                .override(width, height)
                .error(coverCenter
                        ? R.mipmap.img_video_place_holder_lite
                        : R.mipmap.img_play_page_default_cover_lite)
                .placeholder(coverCenter
                        ? android.R.color.black
                        : R.mipmap.img_play_page_default_cover_lite);
    }

    private String formatTime(long time) {
        // Values are formatted through DateUtils with the mm:ss pattern, so the display has
        // minutes and seconds only.
        return DateUtils.formatTime("mm:ss", time);
    }

    private void handleLockerNotify() {
        // While the device is locked or the screen is off nothing happens and lockerNotifyType is
        // kept, so a later resume can still apply it.
        if (SystemUtils.isKeyguardLocked(getAppContext())|| SystemUtils.isScreenOff(getAppContext())){
        }else if (playService != null){
            if (lockerNotifyType == 0){
                playService.playOrResume();
            }else if (lockerNotifyType == 2){
                playService.playPrevious();
            }else if (lockerNotifyType == 1){
                playService.playNext();
            }
            // The action is consumed once applied, so the next resume does not repeat it.
            lockerNotifyType = -1;
        }
    }

    private void showMusicMenu(final Music music) {
        // Without a current song the menu is replaced by a toast.
        if (music == null) {
            Toast.makeText(getAppContext(), R.string.play_list_is_empty_lite, Toast.LENGTH_SHORT).show();
            return;
        }

        BottomMenuDialog bottomMenuDialog = new BottomMenuDialog();
        ArrayList<IndexedRunnable> items = new ArrayList<>();
        items.add(new IndexedRunnable(R.string.add_play_list_lite, R.mipmap.ic_dialog_add_to_playlist_lite) {
            @Override
            public void run() {
                Navigator.openPlayListSelect(getActivity(), music);
            }
        });

        // Delete is offered only for LOCAL_MP3 songs and always goes through a confirmation
        // dialog.
        if (music.getMusicType() == Music.MusicType.LOCAL_MP3) {
            items.add(new IndexedRunnable(R.string.delete, R.mipmap.ic_dialog_delete_lite) {
                @Override
                public void run() {
                    if (!DialogHelper.isActivityAlive(getActivity())) {
                        return;
                    }

                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.play_music_delete_title_lite)
                            .setMessage(R.string.play_music_delete_content_lite)
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    deleteMusic(music);
                                }
                            })
                            .create();

                    Window window = dialog.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams params = window.getAttributes();
                        params.y = ScreenUtils.dpToPx(150);
                        window.setAttributes(params);
                    }
                    dialog.show();
                }
            });
        }
        // The sheet title embeds the song's display title; every menu shows at least the
        // add-to-playlist item.
        bottomMenuDialog.showWithItems(getString(R.string.bottom_sheet_song_title_lite, music.getShowTitle()), items, getActivity().getSupportFragmentManager());
    }

    private void deleteMusic(final Music music) {
        if (music == null) {
            return;
        }

        // The song leaves the service queue first only if it is the one currently playing.
        if (playService != null && music.equals(playService.getCurrentMusic())){
            playService.removeMusic(music);
        }

        // Database rows, the song row and then its playlist rows, are removed on the io scheduler.
        // Meanwhile the file is deleted below on the calling thread.
        Observable.just(music)
                .map(new Func1() {
                    @Override
                    public Object call(Object musicObj) {
                        return deleteRecords((Music) musicObj);
                    }

                    public Void deleteRecords(Music music) {
                        musicDao.delete(music);
                        List playList = playMusicTableDao
                                .queryBuilder()
                                .where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                                .list();
                        playMusicTableDao.deleteInTx(playList);
                        return null;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseEventSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        super.onNext(aVoid);
                    }
                });

        // A missing file is skipped silently; a failed delete shows a toast, and a successful one
        // triggers a media scan so other apps stop listing the file.
        File file = new File(music.getPath());
        if (file.exists()) {
            if (file.delete()) {
                MusicUtils.notifyMediaScan(getAppContext(), file);
            } else {
                Toast.makeText(getAppContext(), R.string.delete_failed_lite, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void toggleFavorite() {
        if (playService != null) {
            Music music = playService.getCurrentMusic();
            if (music == null) {
                Toast.makeText(getAppContext(), R.string.play_list_is_empty_lite, Toast.LENGTH_SHORT).show();
                return;
            }
            // The icons are flipped locally instead of re-querying the library, and the banner
            // heart copies the player heart so the two stay equal.
            MusicUtils.toggleFavorite(music);
            binding.playerLayout.ivFavorites.setSelected(!binding.playerLayout.ivFavorites.isSelected());
            binding.bannerLayout.ivBannerFavorites.setSelected(binding.playerLayout.ivFavorites.isSelected());
        }
    }

    private boolean isCoverEnabled(Music music) {
        // True only when downloads are enabled and the song exists and is not a local mp3; it
        // gates the download button and tip.
        return AppSettings.isDownloadEnabled()
                && music!=null
                && (music.getMusicType() != Music.MusicType.LOCAL_MP3);
    }

    private void maybeShowInnerAd() {
        // The stored rate is a probability; with the default 0 the roll never succeeds, because
        // Math.random() is never below 0. With 0.3 roughly three expansions in ten show the ad.
        double playInnerRate = PrefsUtils.getFloat(
                "play_inner_times_rate", 0f);
        playInnerAd = Math.random() < playInnerRate;
        if (playInnerAd) {
            showInnerAd();
        }
    }

    private void showInnerAd() {
        InnerAdsManager.getInstance().showInnerAd(getAppContext(),
                R.array.play_back_intervatial_ad_ids,
                1);
    }

    private void showBannerAd() {
        double playBannerRate = PrefsUtils.getFloat(
                "play_banner_times_rate", 0f);
        boolean show = Math.random() < playBannerRate;
        // Banner ads need both a successful roll and downloads enabled; when loaded, the ad
        // replaces any previous child of the container.
        if (AppSettings.isDownloadEnabled() && show) {
            AdsManager.getInstance().showAd(getAppContext(),
                    R.array.play_banner_ad_ids,
                    new AdsBase.AdsListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            AdsBase adsBase = AdsManager.getInstance()
                                    .getAd(R.array.play_banner_ad_ids);
                            if (adsBase != null) {
                                if (binding.playerLayout.adContainer.getChildCount() > 0) {
                                    binding.playerLayout.adContainer.removeAllViews();
                                }
                                binding.playerLayout.adContainer.setVisibility(View.VISIBLE);
                                adsBase.bindView(binding.playerLayout.adContainer);
                            }
                        }

                        @Override
                        public void onAdShown() {
                            super.onAdShown();
                        }
                    }, 1);
        }
    }

    /**
     * With no song left, the controls show the idle state and the screen may turn off again.
     */
    private void clearPlayerState() {
        binding.playerLayout.controlLayout.ivPlay.setImageLevel(PlaybackState.STATE_IDLE.ordinal());
        binding.playerLayout.controlLayout.pbLoading.setVisibility(View.INVISIBLE);
        binding.playerLayout.controlLayout.tvCurrentTime.setText(R.string.play_time_start_lite);
        binding.playerLayout.controlLayout.tvTotalTime.setText(R.string.play_time_start_lite);
        binding.loadingView.setVisibility(View.INVISIBLE);
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void showPlaceholderCover() {
        // Loaded with the app context, so the placeholder load is not tied to this fragment's
        // lifecycle.
        ImageLoader.with(getAppContext())
                .load(Integer.valueOf(R.mipmap.img_video_place_holder_lite))
                .applyOptions(new RequestOptions()
                .error(R.mipmap.img_video_place_holder_lite)
                .placeholder(R.mipmap.img_video_place_holder_lite))
                .transitionOptions(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                .into(binding.ivCover);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the DOWN_ENABLE key matters; the current song is re-rendered through
        // onMusicChanged.
        if ("DOWN_ENABLE".equals(key)){
            if (playService!=null && playService.getCurrentMusic()!=null){
                onMusicChanged(playService.getCurrentMusic());
            }
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Tapping any pager page expands the sheet instead of changing the song.
        expandBottomSheet();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Storage permission results are forwarded to StoragePermissionHelper, which takes this
        // fragment, the request code and the grant results.
        StoragePermissionHelper.onStoragePermissionResult(PlayerBannerFragment.this,requestCode, grantResults);
    }
}
