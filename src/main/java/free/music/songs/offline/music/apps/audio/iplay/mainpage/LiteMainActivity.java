/*
 * Hosts the main screen. onCreate restores saved state, starts background preload tasks, attaches
 * a player banner fragment as a bottom sheet, and loads either the main fragment plus a one-time
 * customized-music page or just the main fragment. Launch and new intents are filtered by
 * handleIntent and re-posted on the event bus as an IntentHolder after 500 ms, with only the
 * latest pending post kept in delayedTask. A back press first collapses the sheet, then pops the
 * fragment stack, then may show a quit-recommendation dialog before leaving. Subscribers react to
 * update, rate, login and signature-failure events, and onDestroy releases caches, the observer,
 * ads, the pending post and open dialogs.
 */
package free.music.songs.offline.music.apps.audio.iplay.mainpage;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.free.music.lite.business.event.SignatureFailureEvent;
import com.free.music.lite.common.bus.EventBus;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.ads.c.NativeAdsManager;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseActivity;
import free.music.songs.offline.music.apps.audio.iplay.constant.FloatMode;
import free.music.songs.offline.music.apps.audio.iplay.data.AppConfig;
import free.music.songs.offline.music.apps.audio.iplay.databinding.AppPrefsHelper;
import free.music.songs.offline.music.apps.audio.iplay.dialog.QuitRecommendDialog;
import free.music.songs.offline.music.apps.audio.iplay.event.IntentHolder;
import free.music.songs.offline.music.apps.audio.iplay.event.LoginEvent;
import free.music.songs.offline.music.apps.audio.iplay.event.NamedValue;
import free.music.songs.offline.music.apps.audio.iplay.play.PlayerManager;
import free.music.songs.offline.music.apps.audio.iplay.play.activity.PlayerBannerFragment;
import free.music.songs.offline.music.apps.audio.iplay.service.PreloadService;
import free.music.songs.offline.music.apps.audio.iplay.firebase.PushManager;
import free.music.songs.offline.music.apps.audio.iplay.ui.locker.receiver.LockerReceiverManager;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube.VideoCache;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment.LiteCustomizedMusicFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.fragment.LiteSearchActivity;
import free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.NetworkUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PermissionUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.SubscriptionUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ThreadUtils;

import rx.Subscription;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements java.util.Observer so LockerReceiverManager can call update(); it is added in
 * onCreate and removed in onDestroy, and the two calls must stay paired.
 */
public class LiteMainActivity extends BaseActivity<AppPrefsHelper> implements Observer {

    private final String tag = LiteMainActivity.class.getSimpleName();
    /**
     * Static, so one value is shared by every instance in the process; while it is true, onCreate
     * restores fields saved by ActivityStateSaver.
     */
    private static boolean restoreEnabled = true;
    private QuitRecommendDialog dialog;
    private AlertDialog forceUpdateDialog;
    /**
     * Set by the force-update dialog's show listener and cleared by its dismiss listener;
     * showForceUpdateDialog checks it before building a dialog.
     */
    private boolean dialogShowing = false;
    private BottomSheetBehavior bottomSheetBehavior;
    private PlayerBannerFragment bannerFragment;
    /**
     * Holds the pending 500 ms intent post; postDelayedIntentEvent and onDestroy unsubscribe it so
     * at most one post is pending and none fires after destruction.
     */
    private Subscription delayedTask;
    private LiteMainFragment mainFragment;
    /**
     * Once showRateDialog sets it, it stays true for this instance, so the rate dialog appears at
     * most once per instance however many triggers arrive.
     */
    protected boolean refreshSent = false;
    protected boolean forceUpdateShown = false;
    /**
     * True when onCreate finds CUSTOMIZED_PAGE_FIRST_USE still true; the first CUSTOM_MUSIC_DETACH
     * event then issues the deferred storage request and clears it.
     */
    protected boolean customizedPageShown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restoring before super.onCreate means the saved fields are already set when the base
        // class's creation logic runs.
        if (restoreEnabled && null != savedInstanceState) {
            ActivityStateSaver.restoreState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        // Passing 0 for both animations disables the enter transition.
        overridePendingTransition(0, 0);
        if (AppConfig.isForceUpdateEnabled()) {
            showForceUpdateDialog();
        }
        showShareDialogIfNeeded();
        PreloadService.start(getApplicationContext(), "INIT_MAIN");
        PreloadService.start(getApplicationContext(), "SAVE_FILE_CACHE");
        PushManager.getInstance().updateTopics(getApplicationContext());
        // When the customized page was already used (flag false), storage permission is requested
        // now and the result of runWithPermission goes to notifyBaseActivity; otherwise the
        // request waits for the page's detach event, and the file cache starts now only if write
        // permission is already held.
        if (!PrefsUtils.getBoolean("CUSTOMIZED_PAGE_FIRST_USE", true)) {
            PermissionUtils.notifyBaseActivity(LiteMainActivity.this, PermissionUtils.runWithPermission(this, () -> {
                    StoragePermissionHelper.requestStoragePermission(this);
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        } else {
            customizedPageShown = true;
            if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(getApplicationContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                PreloadService.start(getApplicationContext(), "INIT_FILE_CACHE");
            }
        }
        // A stored value of -1 makes this launch record the current time; later launches find a
        // real value and keep it.
        if (PrefsUtils.getInstallTime() == -1) {
            PrefsUtils.setInstallTime(System.currentTimeMillis());
        }

        resetState();

        // Reuses a banner fragment already held by the fragment manager and creates one only when
        // none is found; commitAllowingStateLoss lets the replace run even after state was saved.
        bannerFragment = findFragment(PlayerBannerFragment.class);
        if (bannerFragment == null) {
            bannerFragment = new PlayerBannerFragment();
        }
        if (!bannerFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.banner, bannerFragment)
                    .commitAllowingStateLoss();
        }

        PrefsUtils.markSessionStarted();
        if (PrefsUtils.getBoolean("CUSTOMIZED_PAGE_FIRST_USE", true) && NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            mainFragment = LiteMainFragment.newInstance(getIntent());
            loadRootFragment(R.id.fragment, mainFragment);
            loadRootFragment(android.R.id.content, LiteCustomizedMusicFragment.newInstance(0));
            PrefsUtils.putBoolean("CUSTOMIZED_PAGE_FIRST_USE", false);
        } else {
            // An existing main fragment, for example one restored after recreation, is reused and
            // asked to close its drawer; a new one is created only when none is found.
            mainFragment = findFragment(LiteMainFragment.class);
            if (null == mainFragment) {
                mainFragment = LiteMainFragment.newInstance(getIntent());
                loadRootFragment(R.id.fragment, mainFragment);
            } else {
                mainFragment.requestCloseDrawer();
            }
            handleIntent(getIntent());
        }

        LockerReceiverManager.get(this).addObserver(this);
        // The banner container acts as a bottom sheet; its state changes and slide offsets are
        // forwarded to bannerFragment.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.banner));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (null != bannerFragment) {
                    bannerFragment.onSheetStateChanged(newState);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                if (null != bannerFragment) {
                    bannerFragment.animateBanner(slideOffset);
                }
            }
        });

        if (null != bannerFragment) {
            bannerFragment.setBottomSheet(bottomSheetBehavior);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start while the config allows it, but showRateDialog itself limits the
        // dialog to once per instance.
        if (AppConfig.isRateEnabled()) {
            showRateDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing separates leaving the activity from a plain pause, so the player switches to
        // FloatMode.FLOAT only when the activity is going away.
        if (isFinishing()) {
            PlayerManager.getInstance().setFloatMode(FloatMode.FLOAT);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the Glide memory cache and the video cache, then releases the observer, the four
        // native ad slots and the pending intent post.
        com.bumptech.glide.Glide.get(getApplicationContext()).clearMemory();
        VideoCache.getInstance().clear();
        LockerReceiverManager.get(this).deleteObserver(this);
        NativeAdsManager.getInstance().dismissAd(R.array.playlist_item_native_ad_ids);
        NativeAdsManager.getInstance().dismissAd(R.array.playlist_second_native_ad_ids);
        NativeAdsManager.getInstance().dismissAd(R.array.playlist_three_native_ad_ids);
        NativeAdsManager.getInstance().dismissAd(R.array.playlist_four_native_ad_ids);
        SubscriptionUtils.unsubscribe(delayedTask);
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (null != forceUpdateDialog && forceUpdateDialog.isShowing()) {
            // The dismiss listener is removed first, so dismissing here does not run its finish()
            // or reset dialogShowing during destruction.
            forceUpdateDialog.setOnDismissListener(null);
            forceUpdateDialog.dismiss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The fragment gets the new intent under FRAGMENT_INTENT before the activity's own
        // handleIntent, so both act on it.
        LiteMainFragment fragment = findFragment(LiteMainFragment.class);
        if (null != fragment) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("FRAGMENT_INTENT", intent);
            fragment.onNewBundle(bundle);
        }
        resetState();
        handleIntent(intent);
    }

    @Override
    public void onBackPressedSupport() {
        // Order matters: an expanded sheet collapses and consumes the press, more than one
        // back-stack entry pops one, and only at the root does the quit-dialog logic run.
        if (isBottomSheetExpanded()) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }

        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
            return;
        }

        final boolean showRecommendDialog = AppConfig.isQuitRecommendEnabled();
        if (showRecommendDialog) {
            // The dialog is built once per instance, and QUIT_RECOMMEND_TIME records when it was
            // shown. Its quit listener re-enters this method; dialog is then non-null, so no new
            // one is built, and if it is not showing the press falls through to super. While it
            // shows, the press is consumed.
            if (null == dialog && DialogHelper.isActivityAlive(this)) {
                dialog = new QuitRecommendDialog(this);
                dialog.show();
                dialog.setOnQuitListener(new QuitRecommendDialog.OnQuitListener() {
                    @Override
                    public void onQuit() {
                        LiteMainActivity.this.onBackPressedSupport();
                    }
                });
                PrefsUtils.putLong("QUIT_RECOMMEND_TIME", System.currentTimeMillis());
            }
            if (null != dialog && dialog.isShowing()) {
                return;
            }
        } else {
            // When the recommendation is disabled, a dialog left open from earlier is dismissed
            // before the activity leaves.
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        super.onBackPressedSupport();
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // A non-empty FORM_SHORTCUT extra takes precedence over every other check.
        String shortcut = intent.getStringExtra("FORM_SHORTCUT");
        if (!TextUtils.isEmpty(shortcut)) {
            handleShortcut(shortcut, intent);
            return;
        }

        // Forwards an intent only if it has the notification extra, a data URI, either of the two
        // actions or the locker flag; a plain launch matching none returns without posting.
        // Example: action PLAY_MUSIC_ACTION with no extras sets playMusic true, so the intent is
        // posted after 500 ms.
        boolean fromNotification = intent.hasExtra("come_from_notification");
        boolean hasData = null != intent.getData();
        boolean playMusic = TextUtils.equals(intent.getAction(), "online.oflline.music.player.local.player.PLAY_MUSIC_ACTION");
        boolean openPlayer = TextUtils.equals(intent.getAction(), "online.oflline.music.player.local.player.ACTION_OPEN_PLAY_ACTION");
        boolean fromLocker = intent.getBooleanExtra("KEY_FROM_LOCKER", false);
        if (!fromNotification && !hasData && !playMusic && !openPlayer && !fromLocker) {
            return;
        }

        postDelayedIntentEvent(intent);
    }

    public boolean isBottomSheetExpanded() {
        return bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the helper handles the result, READ_EXTERNAL_STORAGE is checked for any request
        // code; if it is held, local music is scanned and synced and the file cache is started.
        StoragePermissionHelper.handleStoragePermissionResult(this, requestCode, grantResults);
        if (PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            MusicUtils.scanAndSyncLocalMusic(getApplicationContext());
            PreloadService.start(getApplicationContext(), "INIT_FILE_CACHE");
        }
    }

    /**
     * Passing false to notifyBaseActivity is how the tip is hidden; the permission dialogs below
     * do the same on cancel.
     */
    public void hidePermissionTip() {
        PermissionUtils.notifyBaseActivity(this, false);
    }

    /**
     * The cancel listener hides the tip; the confirm callback runs the write-storage request
     * through runWithPermission and reports its result to notifyBaseActivity.
     */
    public void showStoragePermissionDialog() {
        DialogHelper.showConfirmDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionUtils.notifyBaseActivity(LiteMainActivity.this, false);
                    }
                },
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onResult(Object o) {
                        PermissionUtils.notifyBaseActivity(LiteMainActivity.this, PermissionUtils.runWithPermission(LiteMainActivity.this, () -> {
                            StoragePermissionHelper.requestStoragePermission(LiteMainActivity.this);
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                    }
                }, R.string.permission_dialog_storage_content_lite);
    }

    /**
     * Unlike showStoragePermissionDialog, confirming does not request the permission; it hides the
     * tip and opens the app settings through Navigator.
     */
    public void showStorageSettingsDialog() {
        DialogHelper.showConfirmDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionUtils.notifyBaseActivity(LiteMainActivity.this, false);
                    }
                },
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onResult(Object o) {
                        PermissionUtils.notifyBaseActivity(LiteMainActivity.this, false);
                        Navigator.openAppSettings();
                    }
                }, R.string.permission_dialog_storage_content_lite);
    }

    @Subscribe
    public void onEvent(NamedValue namedValue) {
        String label = namedValue.label;
        if (TextUtils.equals(label, "CUSTOM_MUSIC_DETACH")) {
            if (customizedPageShown) {
                PermissionUtils.notifyBaseActivity(LiteMainActivity.this, PermissionUtils.runWithPermission(this, () -> {
                    StoragePermissionHelper.requestStoragePermission(this);
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                customizedPageShown = false;
            }
            if (namedValue.count == 0) {
                EventBus.getInstance().post("EVENT_UPDATE_MENU_FLAG");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (("FIREBASE_UPDATA_EVENT".equals(event))) {
            DialogHelper.getInstance().showUpdateDialog(this);
        } else if (("FIREBASE_RATE_EVENT".equals(event))) {
            boolean already_score = PrefsUtils.getBoolean("already_score", false);
            boolean score_switch = PrefsUtils.getBoolean("score_switch", false);
            boolean score_not_show = PrefsUtils.getBoolean("score_not_show", false);
            if (!already_score && score_switch && score_not_show) {
                showRateDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSignatureFailureEvent(SignatureFailureEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LiteMainActivity.this.finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        showRateDialog();
    }

    /**
     * Shows only when the main fragment exists and is visible, and refreshSent is set before
     * showing. A call made while the fragment is hidden does not consume the flag, so a later call
     * can still show the dialog.
     */
    public void showRateDialog() {
        if (null != mainFragment && !mainFragment.isHidden()) {
            if (!refreshSent) {
                refreshSent = true;
                DialogHelper.showRateDialog(this);
            }
        }
    }

    private void showForceUpdateDialog() {
        // forceUpdateShown is set after the liveness check but before the dialogShowing check, so
        // a call made while a dialog is visible still uses up the single attempt.
        if (forceUpdateShown) {
            return;
        }
        if (!DialogHelper.isActivityAlive(this)) {
            return;
        }
        forceUpdateShown = true;
        if (dialogShowing) {
            return;
        }

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View root = LayoutInflater.from(getApplicationContext()).inflate(R.layout.force_updata_dialog_layout, null);
        dialog.setView(root);

        TextView textView = (TextView) root.findViewById(R.id.content);
        int resId = AppConfig.isUpdateLikeText() ? R.string.force_update_like_text_lite : R.string.force_updata_text_lite;
        textView.setText(resId);

        root.findViewById(R.id.install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target package comes from the PACKAGE_NAME pref and defaults to this app's
                // own package name.
                String pkg = PrefsUtils.getString("PACKAGE_NAME", getApplication().getPackageName());
                Navigator.openGooglePlay(LiteMainActivity.this, pkg);
                dialog.dismiss();
            }
        });
        // Dismissal by any path, including the install button, resets dialogShowing and, when
        // AppConfig.isForceExit() is true, finishes the activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShowing = false;
                if (AppConfig.isForceExit()) {
                    finish();
                }
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                dialogShowing = true;
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.onBackPressed();
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // The field is assigned only when show() is about to run, so onDestroy only handles a
        // dialog that was displayed.
        forceUpdateDialog = dialog;
        dialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Width is 78% of the display width; for example 1080 px gives (int) 842.4 = 842 px.
        params.width = (int) (display.getWidth() * 0.78);
        dialog.getWindow().setAttributes(params);
    }

    private void showShareDialogIfNeeded() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Digests the app context, digests that result again, and compares the second
                // digest with the app_id string, ignoring case; on mismatch the activity finishes.
                // If either digest is empty, the check is skipped.
                String hashCode = com.free.music.lite.business.util.StringDigestUtil.digest(AppContextHolder.getAppContext());
                String hascode = getResources().getString(R.string.app_id);
                String s = com.free.music.lite.business.util.StringDigestUtil.digest(hashCode);

                if (!TextUtils.isEmpty(hashCode) && !TextUtils.isEmpty(s)) {
                    if (!hascode.equalsIgnoreCase(s)) {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {
        NetworkUtils.isNetworkAvailable(this);
    }

    private void handleShortcut(String shortcut, Intent intent) {
        // The shortcut value is a class name: the search one starts LiteSearchActivity through
        // start(), the banner one forwards the intent through the delayed post, and any other
        // value is ignored.
        if (LiteSearchActivity.class.getName().equals(shortcut)) {
            start(new LiteSearchActivity());
        } else if (PlayerBannerFragment.class.getName().equals(shortcut)) {
            postDelayedIntentEvent(intent);
        }
    }

    private void postDelayedIntentEvent(Intent intent) {
        // Cancelling the previous task first means intents arriving within 500 ms collapse into
        // one post carrying the latest intent.
        SubscriptionUtils.unsubscribe(delayedTask);
        delayedTask = ThreadUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                IntentHolder intentHolder = new IntentHolder();
                intentHolder.setIntent(intent);
                EventBus.getInstance().post(intentHolder);
            }
        }, 500);
    }

    private void resetState() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // ActivityStateSaver writes into outState before super, matching restoreState in onCreate,
        // which only runs while restoreEnabled is true.
        ActivityStateSaver.saveState(this, outState);
        super.onSaveInstanceState(outState);
    }

}
