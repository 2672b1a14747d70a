/*
 * Runs the app's music playback as an Android service that owns the play queue, the current song
 * and the playback state, and keeps the notification, home-screen widget and media session in step
 * with them. Requests arrive as intent actions, through onStartCommand or, on Android O and later
 * while the service runs, as intents posted on the EventBus; startCommandCallback turns each
 * action into a playback method. A song starts through playIndex, then playMusic, which records it
 * in the recent-play list and finds its path, then startPlayback, which sets state PREPARING;
 * onPrepared calls resume, and onStarted sets PLAYING. pause, stop and the player callbacks move
 * playState back to PAUSE or IDLE and tell the registered listener sets. Lock-screen, alarm, ad,
 * float-window and wifi-only rules can hold back or pause playback through shared flags such as
 * alarmPaused, adsShown and resumeAfterFloat.
 */
package free.music.songs.offline.music.apps.audio.iplay.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.Toast;

import free.music.songs.offline.music.apps.audio.iplay.PlayAidlInterface;
import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicApplication;
import free.music.songs.offline.music.apps.audio.iplay.base.manager.NotificationHelperFactory;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.callback.MusicEvent;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.DaoSession;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayList;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayListDao;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTable;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTableDao;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicState;
import free.music.songs.offline.music.apps.audio.iplay.data.NotificationRecord;
import free.music.songs.offline.music.apps.audio.iplay.data.PlayListManager;
import free.music.songs.offline.music.apps.audio.iplay.event.ErrorEvent;
import free.music.songs.offline.music.apps.audio.iplay.event.ToggleEvent;
import free.music.songs.offline.music.apps.audio.iplay.helper.AlarmHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.AlarmScheduler;
import free.music.songs.offline.music.apps.audio.iplay.helper.DateUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.NetworkUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PermissionUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ServiceUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.SystemUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ThreadUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ToastUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.tracker.PlayerTracker;
import free.music.songs.offline.music.apps.audio.iplay.helper.tracker.PlayerTrackerProvider;
import free.music.songs.offline.music.apps.audio.iplay.like.download.DownloadManager;
import free.music.songs.offline.music.apps.audio.iplay.like.download.LikeManager;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.constant.FloatMode;
import free.music.songs.offline.music.apps.audio.iplay.constant.PlayMode;
import free.music.songs.offline.music.apps.audio.iplay.constant.PlaybackState;
import free.music.songs.offline.music.apps.audio.iplay.notification.TimeGreetingNotification;
import free.music.songs.offline.music.apps.audio.iplay.notification.LikeOpenNotification;
import free.music.songs.offline.music.apps.audio.iplay.notification.NetworkNotification;
import free.music.songs.offline.music.apps.audio.iplay.notification.NotificationHelper;
import free.music.songs.offline.music.apps.audio.iplay.notification.MusicNotification;
import free.music.songs.offline.music.apps.audio.iplay.play.PlayerManager;
import free.music.songs.offline.music.apps.audio.iplay.play.PlayStatistics;
import free.music.songs.offline.music.apps.audio.iplay.receiver.LiteAlarmReceiver;
import free.music.songs.offline.music.apps.audio.iplay.receiver.LiteMusicWidgetProvider;
import free.music.songs.offline.music.apps.audio.iplay.receiver.LiteNoisyAudioStreamReceiver;
import free.music.songs.offline.music.apps.audio.iplay.receiver.LiteNotificationClickReceiver;
import free.music.songs.offline.music.apps.audio.iplay.ui.equalizer.EqualizerOnService;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.IMusicEntitySaver;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.IPlayListInteractor;
import free.music.songs.offline.music.apps.audio.iplay.ui.search.interactor.MusicEntitySaver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import com.free.music.lite.business.error.MusicUnavailableException;
import com.free.music.lite.business.subscriber.BusinessSubscriber;
import com.free.music.lite.common.bus.EventBus;
import com.free.music.lite.common.log.Logger;
import com.free.music.lite.player.MusicPlayer;

import org.greenrobot.eventbus.Subscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * onPrepared, onStarted and onProgressUpdate call the superclass version first, so its handling
 * runs before this class changes playState or tells listeners. Members used here but not declared
 * in this class, such as getCurrentPlayer, localPlayer, playerEnabled, resetCurrentPlayer,
 * selectPlayerFor and initLocalPlayer, come from EqualizerOnService.
 */
public class PlayService extends EqualizerOnService implements ServiceConnection, SharedPreferences.OnSharedPreferenceChangeListener, PlayServiceCallback {

    private final static String TAG2 = PlayService.class.getSimpleName();

    /**
     * Codes for messages sent to handler. Each is removed before it is sent again, so only the
     * latest pending one of each kind fires: the float-window check after 500 ms, the wifi check
     * after 4 s, the no-internet notice after 5 s and the delayed stop after 60 s.
     */
    private static final int MSG_FLOAT_WINDOW_EXPIRED = 1002;
    private static final int MSG_COME_BACK_WIFI = 1003;
    private static final int MSG_NO_INTERNET = 1004;
    private static final int MSG_LATER_STOP = 1005;

    /**
     * Builds an explicit intent for this service. The action is set only when it is non-empty, so
     * a null or empty action just starts the service, and startCommandCallback then ignores the
     * intent.
     */
    public static void startAction(Context context, String action) {
        Intent intent = new Intent(context, PlayService.class);
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        startServiceCompat(context, intent);
    }

    /**
     * On Android O and later it uses startForegroundService, which onCreate answers by briefly
     * calling startForeground. Any exception from starting is swallowed, so a failed start does
     * nothing and reports nothing to the caller.
     */
    public static void startServiceCompat(Context context, Intent intent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
        }
    }

    public static void sendAction(Context context, String action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ServiceUtils.isServiceRunning(context, PlayService.class)) {
                Intent intent = new Intent(context, PlayService.class);
                intent.setAction(action);
                EventBus.getDefault().post(intent);
            } else {
                startAction(context, action);
            }
        } else {
            Intent intent = new Intent(context, PlayService.class);
            intent.setAction(action);
            context.startService(intent);
        }
    }

    /**
     * Time in ms when the current playing interval began, or -1 when none is open. recordPlayTime
     * adds the elapsed part to the stored total and sets it back to -1.
     */
    private long playStartTime = -1L;
    /**
     * Set for each song by trackListening and cleared in onDestroy. While true, onStarted sets
     * tracker start times and pause finishes both trackers.
     */
    private boolean trackingListenTime = false;
    private PlayerTracker soundCloudTracker;
    private PlayerTracker youTubeTracker;

    /**
     * Created in registerReceivers and released in unregisterReceivers. alarmReceiver and
     * notificationClickReceiver are created only on Android O and later, so they stay null below
     * O.
     */
    private WifiStateReceiver wifiReceiver;
    private LiteNoisyAudioStreamReceiver noisyReceiver;
    private LiteAlarmReceiver alarmReceiver;
    private LiteNotificationClickReceiver notificationClickReceiver;

    private AudioFocusController audioFocusController;
    private SessionController sessionController;

    /**
     * Listener sets. Being HashSets, a listener is held once however often it is added.
     * Notifications loop over them directly or inside ThreadUtils.runAsync.
     */
    private Set<PlayServiceListener> listeners = new HashSet<>();
    private Set<PlayServiceListener.PlayStateListener> stateListeners = new HashSet<>();
    private Set<IPlayListInteractor.Callback> playListListeners = new HashSet<>();

    private Music currentMusic;
    /**
     * -1 means no song is selected; wrapIndex turns it into the last index.
     */
    private int currentIndex = -1;
    /**
     * Shared with the runnable in playNextMusic, so the song played after a page finishes loading
     * is the index worked out before the load began.
     */
    private int nextIndex = -1;
    /**
     * Moves from IDLE to PREPARING in startPlayback, to PLAYING in onStarted, to PAUSE in pause
     * and back to IDLE in stop; pause turns PREPARING into IDLE.
     */
    private PlaybackState playState = PlaybackState.STATE_IDLE;
    private PlayMode playMode;
    /**
     * The queue being played. While the screen lock hides YOUTUBE-type songs, playlistBackup holds
     * the full queue; youtubeMusics is scratch space for onLockStateChanged.
     */
    private final List<Music> playlist = new ArrayList<>();
    private final List<Music> playlistBackup = new ArrayList<>();
    private final List<Music> youtubeMusics = new ArrayList<>();
    /**
     * One MusicState is made on first use and filled again on every updateWidget call.
     */
    private MusicState widgetState;
    private SharedPreferences prefs;
    /**
     * loadSubscription is the running page load of playListSource; pathSubscription is the running
     * path lookup for a YOUTUBE-type song, cancelled by pause and by a new lookup;
     * playListSubscription is the fallback local list load, started at most once at a time.
     */
    private Subscription loadSubscription;
    private Subscription pathSubscription;
    private Subscription playListSubscription;
    /**
     * When set, later pages can be loaded from it and its id is saved as the last played list;
     * playListFrom replaces it on every call, with null for plain lists.
     */
    private IPlayListInteractor playListSource;
    /**
     * Set while loadRecentPlaylist runs and written into each restored song's playListId.
     */
    private String playingListId;

    private IMusicEntitySaver entityConverter = MusicEntitySaver.create();
    /**
     * alarmPaused makes canPlayMusic refuse every song until resumeFromAlarm clears it.
     * pausedByUser is set by pause, cleared by startPlayback, and read in onPrepared.
     * resumeAfterFloat marks a song paused by pauseForFloatWindow that should resume when the
     * float window is enabled again.
     */
    private boolean alarmPaused = false;
    private boolean pausedByUser;
    private boolean resumeAfterFloat = false;
    private boolean adsShown = false;
    private boolean buffering;
    /**
     * Both flags are read and cleared in startCommandCallback when their ad-closed actions arrive.
     */
    private boolean playBackAdsPending = false;
    private boolean innerAdsPending;
    /**
     * Set when a list video pauses playback and cleared by onStarted and stop, so the restart
     * action resumes only that pause.
     */
    private boolean pausedForVideo;

    /**
     * Built with no Looper argument, so it uses the looper of the thread that creates the service,
     * the main thread; onDestroy removes all its pending messages.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Fires 500 ms after scheduleFloatWindowCheck. It pauses and shows the
                // float-switch dialog only when isPlayable is false.
                case MSG_FLOAT_WINDOW_EXPIRED:
                    pauseForFloatWindow(true);
                    break;
                // Fires 4 s after the last wifi state change: applies the wifi-only rule to the
                // current song and lets LikeManager stop downloads when there is no wifi.
                case MSG_COME_BACK_WIFI:
                    pauseIfNetworkDisallowed();
                    LikeManager.getInstance().stopIfNoWifi(true);
                    break;
                // The no-network notice is shown only when the application counts no activities
                // and nothing is playing or preparing.
                case MSG_NO_INTERNET:
                    if (LiteMusicApplication.getInstance().getActivityCount() > 0) {
                        return;
                    }
                    if (isPlaying() || isPreparing()) {
                        return;
                    }
                    if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        // The stored record counts notices per day. A record from before today's
                        // start has its count reset to 0. Example: yesterday's count 2 becomes 0,
                        // a notice is shown and 1 is saved with the current time.
                        NotificationRecord record = AppSettings.getNotificationRecord();
                        if (record != null) {
                            if (record.getTimeMillis() < DateUtils.getTodayStart().getTime()) {
                                record.setIndex(0);
                            }
                        } else {
                            record = new NotificationRecord();
                        }
                        int index = record.getIndex();
                        // at most two no-network notifications per day
                        if (index < 2) {
                            NotificationHelperFactory.getInstance()
                                    .createHelper(new NetworkNotification(PlayService.this))
                                    .show(2);
                            record.setIndex(++index);
                            record.setTimeMillis(System.currentTimeMillis());
                            AppSettings.saveNotificationRecord(record);
                        }
                    }
                    break;
                // Sent 60 s after a pause. It stops only if the song is still paused, so a resume
                // within that minute cancels the stop in effect.
                case MSG_LATER_STOP:
                    if (isPaused()) {
                        stop();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Setup order matters: the service registers on the EventBus and with the managers before
     * loading the recent list, so posted intents and manager calls can reach it, and receivers are
     * registered last.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        EventBus.getDefault().register(this);
        PlayerManager.getInstance().attach(this);
        PlayListManager.getInstance().setPlayService(this);

        audioFocusController = new AudioFocusController(this);
        sessionController = new SessionController(this);
        // A service started through startForegroundService must call startForeground soon after;
        // this does so with an empty notification on id 9 and removes it at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = new NotificationCompat.Builder(this, "free.music.songs.offline.music.apps.audio.iplay.MUSIC_CHANNEL_ID").build();
            startForeground(9, notification);
            stopForeground(true);
        }
        NotificationHelper.getInstance().attach(this);
        loadRecentPlaylist();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.registerOnSharedPreferenceChangeListener(this);
        // Read once here; onSharedPreferenceChanged reloads it whenever the play_mode key changes.
        playMode = PlayMode.fromIndex(PrefsUtils.getPlayMode());

        // The alarm for the daily notification is scheduled through AlarmScheduler on Lollipop and
        // later and through AlarmHelper on older versions, with the same time from
        // LiteAlarmReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlarmScheduler.scheduleAlarm(getApplicationContext(), LiteAlarmReceiver.getAlarmTime());
        } else {
            AlarmHelper.scheduleNotification(getApplicationContext(), LiteAlarmReceiver.getAlarmTime());
        }
        updateWidget();
        registerReceivers();
        applyAudioEffects();
        Logger.info(TAG2, " PlayService onCreate");
        soundCloudTracker = PlayerTrackerProvider.getSoundCloudTracker();
        youTubeTracker = PlayerTrackerProvider.getYouTubeTracker();
    }

    /**
     * The wifi receiver gets three connectivity actions and the noisy receiver gets the
     * becoming-noisy, headset and Bluetooth headset actions; the two app-specific action receivers
     * are registered only on Android O and later.
     */
    private void registerReceivers() {
        wifiReceiver = new WifiStateReceiver();
        IntentFilter wifiIntentFilter = new IntentFilter();
        wifiIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wifiIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        wifiIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(wifiReceiver, wifiIntentFilter);

        noisyReceiver = new LiteNoisyAudioStreamReceiver();
        IntentFilter noisyIntentFilter = new IntentFilter();
        noisyIntentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // Headset plug events are added only on Lollipop and later; older versions get
        // becoming-noisy and Bluetooth events only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            noisyIntentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        }
        noisyIntentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(noisyReceiver, noisyIntentFilter);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            alarmReceiver = new LiteAlarmReceiver();
            IntentFilter localFilter = new IntentFilter("online.oflline.music.player.local.player.Notification");
            registerReceiver(alarmReceiver, localFilter);

            notificationClickReceiver = new LiteNotificationClickReceiver();
            IntentFilter clickFilter = new IntentFilter("online.oflline.music.player.local.player.NOTIFICATION_CLICK");
            registerReceiver(notificationClickReceiver, clickFilter);
        }
    }

    /**
     * Null checks skip receivers that were never created. The whole block shares one try, so an
     * exception from one unregister call is printed and the calls after it are skipped.
     */
    private void unregisterReceivers() {
        try {
            if (wifiReceiver != null) {
                unregisterReceiver(wifiReceiver);
            }
            if (noisyReceiver != null) {
                unregisterReceiver(noisyReceiver);
            }
            if (notificationClickReceiver != null) {
                unregisterReceiver(notificationClickReceiver);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (alarmReceiver != null) {
                    unregisterReceiver(alarmReceiver);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlayServiceBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startCommandCallback(intent);
        return START_NOT_STICKY;
    }

    /**
     * Reached from onStartCommand and from EventBus posts made by sendAction. An intent with no
     * action is ignored, and unknown actions fall to the default case.
     */
    @Subscribe
    public void startCommandCallback(Intent intent) {
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                // Both actions toggle: pause when playing, stop when preparing, otherwise start or
                // resume.
                case "online.oflline.music.player.local.player.ACTION_MEDIA_PLAY_PAUSE":
                case "hello.free.music.offline.trending.music.iplay.ACTION_MEDIA_FLOAT_PERMISSION":
                    playOrResume();
                    break;
                // pauseOrStop pauses a playing song, stops one still preparing, and does nothing
                // when paused or idle.
                case "online.oflline.music.player.local.player.ACTION_MEDIA_PAUSE":
                    pauseOrStop();
                    break;
                case "online.oflline.music.player.local.player.ACTION_MEDIA_PAUSE_LIST_VIDEO":
                    // The flag is set before pausing and only when something was playing or
                    // preparing, so a later restart action has a pause to undo.
                    if (isPlaying() || isPreparing()) {
                        pausedForVideo = true;
                        pauseOrStop();
                    }
                    break;
                case "online.oflline.music.player.local.player.ACTION_MEDIA_RESTART_LIST_VIDEO":
                    // Resumes only a pause made by PAUSE_LIST_VIDEO, and only while still paused.
                    // onStarted and stop clear the flag.
                    if (pausedForVideo && isPaused()) {
                        playOrResume();
                    }
                    break;
                case "online.oflline.music.player.local.player.ACTION_MEDIA_NEXT":
                    playNext();
                    break;
                case "online.oflline.music.player.local.player.ACTION_MEDIA_PREVIOUS":
                    playPrevious();
                    break;
                case "online.oflline.music.player.local.player.ACTION_SHUFFLE":
                    togglePlayMode();
                    break;
                case "online.oflline.music.player.local.player.ACTION_SEARCH":
                    Navigator.openSearch(this, null);
                    break;
                case "online.oflline.music.player.local.player.ACTION_PLAY_PAGE":
                    Navigator.openMainWithAction(this);
                    break;
                // Binds the protecting service with BIND_IMPORTANT; onServiceDisconnected starts
                // and binds it again when the link drops.
                case "online.oflline.music.player.local.player.ACTION_PROTECT_SERVICE":
                    Logger.info(ProtectService.class.getSimpleName(), " PlayService onStartCommand");
                    Intent bindIntent = new Intent(this, ProtectService.class);
                    bindService(bindIntent, this, BIND_IMPORTANT);
                    break;
                case "online.oflline.music.player.local.player.ACTION_WIDGET_ENABLE":
                    updateWidget();
                    break;
                case "online.oflline.music.player.local.player.Notification":
                    // The daily notifications are skipped while a song is playing or preparing.
                    if (isPlaying() || isPreparing()) {
                        return;
                    }
                    showNotifications();
                    break;
                case "online.oflline.music.player.local.player.INNER_ADS_CLOSED":
                    // The float-switch dialog is shown after the inner ad closes only when a
                    // request for it is pending, and the request is cleared so it shows once.
                    if (innerAdsPending) {
                        DialogHelper.getInstance().showFloatSwitchDialog(this);
                        innerAdsPending = false;
                    }
                    break;
                case "online.oflline.music.player.local.player.ACTION_MEDIA_STOP":
                	stop();
                	break;
                // The alarm pair works together: the start action pauses and sets alarmPaused, and
                // the stop action clears it and plays again only if that pause happened.
                case "online.oflline.music.player.local.player.ACTION_ALARM_MUSIC_START":
                    pauseForAlarm();
                    break;
                case "online.oflline.music.player.local.player.ACTION_ALARM_MUSIC_STOP":
                    resumeFromAlarm();
                    break;
                case "online.oflline.music.player.local.player.ACTION_PLAY_BACK_ADS_CLOSE":
                    // The song resumes only if a resume is pending for this ad and the song is
                    // still paused.
                    if (playBackAdsPending && isPaused()) {
                        resume();
                        playBackAdsPending = false;
                    }
                    break;
                case "online.oflline.music.player.local.player.ACTION_MEDIA_PREVIOUS_NOTIFY":
                    // The NOTIFY variants pass true, so canPlayMusic can send a locked-screen
                    // request for a YOUTUBE-type song to handleLockerAction instead of just
                    // refusing it.
                    playPreviousMusic(true);
                    break;
                case "online.oflline.music.player.local.player.ACTION_MEDIA_NEXT_NOTIFY":
                    playNextMusic(true);
                    break;
                case "online.oflline.music.player.local.player.ACTION_MEDIA_PLAY_PAUSE_NOTIFY":
                    togglePlayback(true);
                    break;
                default:
                    break;
            }
            "widget".equals(intent.getStringExtra("come_from"));
        }
    }

    /**
     * Teardown: EventBus is left first so no more intents arrive, then controllers, the
     * notification, preferences, the scheduled alarm notification, receivers, pending handler
     * messages and both trackers are released.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        audioFocusController.release();
        sessionController.release();
        NotificationHelper.getInstance().cancel(true);
        if (prefs != null) {
            prefs.unregisterOnSharedPreferenceChangeListener(this);
        }
        super.onDestroy();
        AlarmHelper.cancelNotification(this);
        unregisterReceivers();
        if (handler != null) {
            // Dropping pending messages keeps the delayed stop, wifi checks and float-window check
            // from running on a destroyed service.
            handler.removeCallbacksAndMessages(null);
        }
        trackingListenTime = false;
        if(soundCloudTracker != null){
            soundCloudTracker.finish();
            soundCloudTracker = null;
        }
        if(youTubeTracker != null){
            youTubeTracker.finish();
            youTubeTracker = null;
        }
        // unbindService throws IllegalArgumentException when this connection was never bound, as
        // happens when no protect action arrived; the exception is printed and ignored.
        try {
            unbindService(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        Logger.info(TAG2," PlayService onDestroy");
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.info(ProtectService.class.getSimpleName(), "PlayService onServiceConnected");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.info(ProtectService.class.getSimpleName(), "PlayService onServiceDisconnected");

        try {
            Intent intent1 = new Intent(this, ProtectService.class);
            startService(intent1);
            Intent bindIntent = new Intent(this, ProtectService.class);
            bindService(bindIntent, this, BIND_IMPORTANT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInfo(MusicPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                buffering = true;
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                buffering = false;
                break;
            default:
                break;
        }
        if (!isIdle()) {
            for (PlayServiceListener listener : listeners) {
                listener.onPlayerInfo(mediaPlayer, what, extra);
            }
        }
        return true;
    }

    /*包括【准备中】和【暂停】两个状态*/
    @Override
    public void onPaused() {
        if (isPreparing() || isPaused()) {
            for (PlayServiceListener listener : listeners) {
                listener.onPlaybackPaused();
            }
        }
        // A user pause updates the notification, widget and session, and arms the delayed stop.
        if (isPaused()) {
            NotificationHelper.getInstance().refresh();
            updateWidget();
            sessionController.updatePlaybackState();
            handler.removeMessages(MSG_LATER_STOP);
            handler.sendEmptyMessageDelayed(MSG_LATER_STOP, 60000);
            PlayStatistics.onPlayPaused();
        }
    }

    @Override
    public void onBufferingUpdate(MusicPlayer mediaPlayer, int percent) {
        for (PlayServiceListener listener : listeners) {
            listener.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onCompletion(MusicPlayer mediaPlayer) {
        recordPlayTime();
        playNext();
    }

    @Override
    public boolean onError(MusicPlayer mediaPlayer, int what, int extra) {
        recordPlayTime();
        if (MediaPlayer.MEDIA_ERROR_UNSUPPORTED == extra || MediaPlayer.MEDIA_ERROR_MALFORMED == extra) {
            deleteCurrentMusic();
        } else {
            playlist.remove(currentMusic);
            if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                stop();
                Toast.makeText(getApplicationContext(), R.string.online_config_load_error_lite, Toast.LENGTH_SHORT).show();
            } else {
                skipAfterError();
            }
        }
        return true;
    }

    /**
     * These checks each compare playState with a single value.
     */
    @Override
    public boolean isPlaying() {
        return playState == PlaybackState.STATE_PLAYING;
    }

    public boolean isPaused() {
        return playState == PlaybackState.STATE_PAUSE;
    }

    @Override
    public boolean isPreparing() {
        return playState == PlaybackState.STATE_PREPARING;
    }

    public boolean isIdle() {
        return playState == PlaybackState.STATE_IDLE;
    }

    public PlaybackState getPlayState() {
        return playState;
    }

    @Override
    public void pauseOrStop() {
        if (isPlaying()) {
            pause();
        } else if (isPreparing()) {
            stop();
        }
    }

    /**
     * The float window is hidden and the time recorded even when idle, before the early return.
     * The flags tied to a pause (float, ads, alarm, list video) are cleared so nothing resumes on
     * its own after a stop.
     */
    public void stop() {
        Logger.debug("PlayService","stop()");
        recordPlayTime();
        PlayerManager.getInstance().hideFloatWindow();
        if (isIdle()) {
            return;
        }
        pause();
        resumeAfterFloat = false;
        adsShown = false;
        alarmPaused = false;
        pausedForVideo = false;
        stopPlayers();
        // State listeners are told before the state is set to IDLE; the general listeners hear
        // onPlaybackStopped after it.
        for (PlayServiceListener.PlayStateListener listener : stateListeners) {
            listener.onPlayerStopped();
        }
        // pause has already changed the state. It stays PAUSE when the song was playing and
        // becomes IDLE when it was preparing, so the paused notification and the delayed stop are
        // only sent for a stop that came during preparing.
        if (playState != PlaybackState.STATE_PAUSE) {
            notifyStopped();
        }
        playState = PlaybackState.STATE_IDLE;
        for (PlayServiceListener listener : listeners) {
            listener.onPlaybackStopped();
        }
    }

    @Override
    public void playOrResume() {
        togglePlayback(false);
    }

    /**
     * With an empty queue it starts the fallback load and returns. Otherwise: preparing stops,
     * playing pauses, paused resumes after the lock-screen, alarm and wifi checks, and idle plays
     * the current index.
     */
    public void togglePlayback(boolean isNotificationClicked) {
        if (loadPlaylistIfEmpty()) {
            return;
        }
        if (isPreparing()) {
            stop();
        } else if (isPlaying()) {
            // A tap while buffering at position 0 is ignored, so a song that has not yet produced
            // sound is not paused.
            if (buffering && getProgress() == 0) {
                return;
            }
        	pause();
        } else if (isPaused()) {
            // With no current song (-1), wrapIndex picks the last song for the check.
            Music music = playlist.get(wrapIndex(getCurrentIndex()));
            if (!canPlayMusic(music, 0, isNotificationClicked)) {
                return;
            }
            if (pauseIfNetworkDisallowed()) {
                return;
            }
            // When isPlayable is false the song stays paused, and the check scheduled below runs
            // 500 ms later and shows the float-switch dialog.
            if (isPlayable()) {
                resume();
                EventBus.getDefault().post(new ErrorEvent());
            }
            scheduleFloatWindowCheck();
        } else {
            // Idle branch: wrapIndex turns -1 into the last index for the check, and playIndex
            // wraps it the same way, so both use the same song.
            Music music = playlist.get(wrapIndex(getCurrentIndex()));
            if (!canPlayMusic(music, 0, isNotificationClicked)) {
                return;
            }
            playIndex(getCurrentIndex());
        }
    }

    /**
     * Any open interval is recorded before a new one starts at the current time. Nothing else
     * changes when already playing or when there is no current song.
     */
    @Override
    public void onStarted() {
        super.onStarted();
        recordPlayTime();
        playStartTime = System.currentTimeMillis();
        pausedForVideo = false;
        if (isPlaying() || currentMusic == null) {
            return;
        }
        playState = PlaybackState.STATE_PLAYING;
        // For a YOUTUBE-type song whose stored duration is 100 and whose player reports a positive
        // duration, the player's duration is stored on the song and written to the database.
        if (currentMusic.getMusicType() == Music.MusicType.YOUTUBE && currentMusic.getDuration() == 100L && getCurrentPlayer().getDuration() > 0) {
            currentMusic.setDuration(getCurrentPlayer().getDuration());
            LibraryManager.getInstance().getSession().getMusicDao().rx().update(currentMusic).subscribe(new BusinessSubscriber<Music>());
        }
        if (!PlayerManager.getInstance().isFloatWindowShown()) {
            PlayerManager.getInstance().updateFloatWindow();
        }
        // The notification is shown through ThreadUtils.runAsync with the song held in
        // currentMusic when it runs.
        ThreadUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                NotificationHelper.getInstance().showMusic(currentMusic);
            }
        });
        updateWidget();
        sessionController.updatePlaybackState();
        for (PlayServiceListener listener : listeners) {
            listener.onPlaybackStarted();
        }
        // Tracker start times are reset to -1 in startPlayback and set here only when playback
        // starts from position 0 while listen time is tracked.
        if (trackingListenTime && getProgress() == 0) {
            if (currentMusic != null && currentMusic.getMusicType() == Music.MusicType.SOUND_CLOUD) {
                if (soundCloudTracker != null)
                    soundCloudTracker.setStartTime(System.currentTimeMillis());
            } else if (currentMusic != null && currentMusic.getMusicType() == Music.MusicType.YOUTUBE) {
                if (youTubeTracker != null)
                    youTubeTracker.setStartTime(System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onPrepared(MusicPlayer musicPlayer) {
        super.onPrepared(musicPlayer);
        for (PlayServiceListener listener : listeners) {
            listener.onPrepareFinished();
        }
        // pause sets pausedByUser. If the user paused while the song was still preparing, the
        // prepared player is not started, and the flag is cleared here.
        if (pausedByUser) {
            pausedByUser = false;
            notifyStopped();
        } else {
            try {
                resume();
            } catch (Exception e) {
                Logger.error(TAG2, e.toString());
            }
        }
    }

    @Override
    public void onProgressUpdate(int percent) {
        super.onProgressUpdate(percent);
        for (PlayServiceListener listener : listeners) {
            listener.onProgressUpdated(getCurrentPlayer().getCurrentPosition());
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("play_mode".equals(key)) {
            playMode = PlayMode.fromIndex(PrefsUtils.getPlayMode());
            Toast.makeText(this, getString(playMode.titleResId), Toast.LENGTH_SHORT).show();
            for (PlayServiceListener listener : listeners) {
                listener.onPlayModeChanged(playMode);
            }
            updateWidget();
        } else if ("VIDEO_WIFI_ONLY".equals(key)) {
            pauseIfNetworkDisallowed();
        } else if ("settings_float_window_key".equals(key)) {
            // Turning the float window on resumes a song that pauseForFloatWindow paused; turning
            // it off cancels the pending check and pauses an active song at once, with no dialog.
            if (AppSettings.isFloatWindowEnabled()) {
                if (resumeAfterFloat) {
                    playOrResume();
                    resumeAfterFloat = false;
                }
            } else {
                if (isPlaying() || isPreparing()) {
                    handler.removeMessages(MSG_FLOAT_WINDOW_EXPIRED);
                    pauseForFloatWindow(false);
                }
            }
        } else if ("DOWN_ENABLE".equals(key)) {
            // Turning downloads off stops all of them; the first time they are turned on, a notice
            // on id 23 is shown and a preference makes sure it shows once.
            if (!AppSettings.isDownloadEnabled()) {
                ((DownloadManager) (LikeManager.getInstance())).stopAll(true);
            } else if (PrefsUtils.getBoolean("LIKE_OPEN_FIRST", true)) {
                NotificationHelperFactory.getInstance().createHelper(new LikeOpenNotification(this)).show(23);
                PrefsUtils.putBoolean("LIKE_OPEN_FIRST", false);
            }
        }
    }

    @Override
    protected boolean isEqualizerActive() {
        return super.isEqualizerActive() && (isPlaying() || isPreparing());
    }

    @Override
    public void onLockStateChanged(boolean lock) {
        boolean reloaded = false;
        if (lock) {
            if (playlist.size() <= 0) {
                return;
            }
            reloaded = pauseForAds();
            youtubeMusics.clear();
            for (int i = 0; i < playlist.size(); i++) {
                Music m = playlist.get(i);
                if (m.getMusicType() == Music.MusicType.YOUTUBE) {
                    youtubeMusics.add(m);
                }
            }
            if (youtubeMusics.size() <= 0) {
                return;
            }
            playlistBackup.clear();
            playlistBackup.addAll(playlist);
            playlist.removeAll(youtubeMusics);
        } else {
            if (playlistBackup.size() <= 0) {
                return;
            }
            playlist.clear();
            playlist.addAll(playlistBackup);
            playlistBackup.clear();
        }
        // The current song is found again in the changed queue. Example: queue A, B(YOUTUBE), C
        // with B playing; lock pauses B, leaves A, C, B is not found so the index becomes 0, and A
        // plays.
        if (currentMusic != null) {
            currentIndex = playlist.indexOf(currentMusic);
            if (currentIndex < 0) {
                currentIndex = 0;
            }
        }
        if (reloaded && playlist.size() > 0) {
            playIndex(currentIndex);
        }
    }

    /**
     * Acts only from PREPARING or PAUSE. The player starts only if audio focus is granted;
     * playState becomes PLAYING later, in onStarted.
     */
    public void resume() {
        Logger.debug("PlayService","start()");
        if (!isPreparing() && !isPaused()) {
            return;
        }
    	if (audioFocusController.requestFocus()) {
			getCurrentPlayer().start();
    	}
    }

    /**
     * pausedByUser is set even when not playing, so a song still preparing is not started by
     * onPrepared. Cancelling the path lookup keeps a late path from starting playback.
     */
    public void pause() {
        Logger.debug("PlayService","pause()");
        if (getCurrentPlayer() == null){
            return;
        }
        pausedByUser = true;
        if (pathSubscription != null && !pathSubscription.isUnsubscribed()) {
            pathSubscription.unsubscribe();
        }
        // A playing song keeps its position in state PAUSE; a preparing song goes to IDLE.
        if (isPlaying()) {
        	getCurrentPlayer().pause();
            recordPlayTime();
            playState = PlaybackState.STATE_PAUSE;
        } else if (isPreparing()) {
            playState = PlaybackState.STATE_IDLE;
        }
        if (trackingListenTime) {
            if(soundCloudTracker != null) soundCloudTracker.finish();
            if(youTubeTracker != null) youTubeTracker.finish();
        }
    }

    /**
     * Seeks only when playing or paused; listeners and the session get the requested position at
     * once.
     */
    public void seekTo(int msec) {
        if (isPlaying() || isPaused()) {
            getCurrentPlayer().seekTo(msec);
            sessionController.updatePlaybackState();
            for (PlayServiceListener listener : listeners) {
                listener.onProgressUpdated(msec);
            }
        }
    }

    /**
     * Returns 0 when idle or preparing, because there is no usable player position then.
     */
    public int getProgress() {
        if (!isPlaying() && !isPaused())
            return 0;
        return getCurrentPlayer().getCurrentPosition();
    }

    /**
     * Maps only the out-of-range cases: with 5 songs, -1 becomes 4 and 5 or 7 become 0; it is not
     * a modulo. On an empty queue, a negative value gives -1 and 0 stays 0.
     */
    public int wrapIndex(int position) {
        if (position < 0) {
            position = playlist.size() - 1;
        } else if (position >= playlist.size()) {
            position = 0;
        }
        return position;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * type tells handleLockerAction what was asked: 0 play, 1 next, 2 previous. The index is
     * wrapped first, and playback is refused if canPlayMusic fails.
     */
    public void playFromIndex(boolean isFromNotificationClick, int type, int index) {
        index = wrapIndex(index);
        Music music = playlist.get(index);
        if (!canPlayMusic(music, type, isFromNotificationClick)) {
            return;
        }
        playIndex(index);
    }

    /*手动切换、自动播放结束的切换、系统通知切换
    * 都会调用这个方法来切换音乐*/
    public void playNextMusic(final boolean isFromNotificationClick){
        if (loadPlaylistIfEmpty()) {
            return;
        }
        // SINGLE repeats the current song and SHUFFLE picks any index, which may be the current
        // one.
        nextIndex = -1;
        switch (playMode) {
            case SINGLE:
                nextIndex = currentIndex;
                playFromIndex(isFromNotificationClick, 1, nextIndex);
                break;
            case SHUFFLE:
                nextIndex = new Random().nextInt(playlist.size());
                playFromIndex(isFromNotificationClick, 1, nextIndex);
                break;
            default:
                // In sequential mode, running past the end loads the source's next page first when
                // it has more. Otherwise wrapIndex wraps to 0. Example: 20 songs, current 19,
                // nextIndex 20; with more pages the runnable plays item 20 after loading, and
                // without them item 0 plays.
                nextIndex = currentIndex + 1;
                if (playlist.size() == nextIndex && hasMoreMusic()) {
                    loadPlaylistThen(new Runnable() {
                        @Override
                        public void run() {
                            playFromIndex(isFromNotificationClick, 1, nextIndex);
                        }
                    });
                } else {
                    playFromIndex(isFromNotificationClick, 1, nextIndex);
                }
                break;
        }
    }

    /**
     * Used for automatic advance and in-app requests; passes false, so a lock-screen refusal shows
     * no locker page.
     */
    public void playNext() {
        playNextMusic(false);
    }

    /**
     * Sequential mode steps back one, and wrapIndex turns -1 into the last song; no earlier pages
     * are loaded.
     */
    public void playPreviousMusic(boolean isFromNotificationClick){
        if (loadPlaylistIfEmpty()) {
            return;
        }
        int index;
        switch (playMode) {
            case SINGLE:
                index = currentIndex;
                break;
            case SHUFFLE:
                index = new Random().nextInt(playlist.size());
                break;
            default:
                index = currentIndex - 1;
                break;
        }
        playFromIndex(isFromNotificationClick, 2, index);
    }

    public void playPrevious() {
        playPreviousMusic(false);
    }

    /**
     * currentIndex is updated before playMusic, so callbacks from the new song see the right
     * index.
     */
    public void playIndex(int index) {
        if (loadPlaylistIfEmpty()) {
            return;
        }
        EventBus.getDefault().post(new ErrorEvent());
        currentIndex = wrapIndex(index);
        playMusic(playlist.get(currentIndex));
    }

    /**
     * Returns true when the queue is empty, which makes callers return. The load of the local list
     * starts only if none is running, and when songs arrive playList plays them from index 0, not
     * the request that triggered the load.
     */
    private boolean loadPlaylistIfEmpty() {
        boolean empty = playlist.isEmpty();
        if (empty) {
            if (playListSubscription == null || playListSubscription.isUnsubscribed()) {
                playListSubscription = MusicUtils.loadPlayListMusic("LOCAL_PLAY_LIST_ID").subscribe(new BusinessSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musicList) {
                        super.onNext(musicList);
                        if (musicList != null && musicList.size() > 0) {
                            PlayService.this.playList(musicList);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (playlist.size() <= 0) {
                            Toast.makeText(getApplicationContext(), R.string.play_list_is_empty_lite, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is handled like completion, so the empty-list toast still shows
                        // when nothing loaded.
                        super.onError(e);
                        onCompleted();
                    }
                });
            }
        }
        return empty;
    }

    /**
     * Schedules the float-window check, updates the recent-play list on an io thread, sets
     * currentMusic, then starts playback with a path found now or, for a YOUTUBE-type song when
     * the player is not enabled, looked up asynchronously.
     */
    void playMusic(final Music music) {
        scheduleFloatWindowCheck();
        final DaoSession session = LibraryManager.getInstance().getSession();
        session.getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.RECENT_PLAY.ordinal())).rx()
                .unique().map(new Func1<PlayList, Boolean>() {
            @Override
            public Boolean call(PlayList recentList) {
                MusicUtils.saveMusicToDb(music);
                PlayMusicTableDao playMusicTableDao = session.getPlayMusicTableDao();
                PlayMusicTable existedRecent = playMusicTableDao.queryBuilder()
                        .where(PlayMusicTableDao.Properties.PlayListId.eq(recentList.getPlayListId()),
                                PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                        .unique();
                // A song not yet in the recent list gets a new row; one already there has its
                // creation time moved to now. The result chooses the add or update event name.
                if (existedRecent == null) {
                    playMusicTableDao.insert(new PlayMusicTable(null,
                            recentList.getPlayListId(), 0L, System.currentTimeMillis(), music.getMusicId(), 0L, 0L));
                    MusicUtils.refreshRecentPlayList();
                    return true;
                } else {
                    existedRecent.setPlayMusicCreateTime(System.currentTimeMillis());
                    playMusicTableDao.update(existedRecent);
                    MusicUtils.refreshRecentPlayList();
                    return false;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseEventSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean added) {
                super.onNext(added);
                String event = added ? "RECENT_PLAY_ADD_EVENT" : "RECENT_PLAY_UPDATE_EVENT";
                setEventName(event);
            }
        });
        currentMusic = music;

        // startPlayback runs first with a null path, so the state becomes PREPARING and the UI
        // shows loading while the path is looked up.
        if (!playerEnabled && currentMusic.getMusicType() == Music.MusicType.YOUTUBE) {
            startPlayback(currentMusic, null);
            if (pathSubscription != null && !pathSubscription.isUnsubscribed()) {
                pathSubscription.unsubscribe();
            }
            pathSubscription = music.getYouTubePath(this, new MusicEvent<String>(music) {
                @Override
                public void onNext(String path) {
                    super.onNext(path);
                    // Identity check: if another song became current during the lookup, the late
                    // path or error is dropped.
                    if (getMusic() == currentMusic) {
                        startPlayback(currentMusic, path);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (getMusic() == currentMusic) {
                        // An unavailable song is deleted and skipped; with no network playback
                        // stops with a toast; other errors move to the next song.
                        if (e instanceof MusicUnavailableException) {
                            deleteCurrentMusic();
                        } else if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                            stop();
                            Toast.makeText(getApplicationContext(), R.string.online_config_load_error_lite, Toast.LENGTH_SHORT).show();
                        } else {
                            playNext();
                        }
                    }
                }
            });
        } else {
            String playPath = music.getMusicPlayPath(this);
            startPlayback(music, playPath);
        }
        // Counted once per playMusic call, whichever path branch ran.
        AppSettings.countPlayForScore();
    }

    /**
     * Callers pass the song already held in currentMusic. The float window is hidden for types
     * other than YOUTUBE and LOCAL_MP4 and shown for those two.
     */
    private void startPlayback(final Music music, String playPath) {
        try {
            if (currentMusic != null && currentMusic.getMusicType() != Music.MusicType.YOUTUBE
                    && currentMusic.getMusicType() != Music.MusicType.LOCAL_MP4) {
                PlayerManager.getInstance().hideFloatWindow();
            } else if (!PlayerManager.getInstance().isFloatWindowShown()) {
                PlayerManager.getInstance().updateFloatWindow();
            }

            // The player is reset and chosen by song type before any data source is set.
            resetCurrentPlayer();
            selectPlayerFor(currentMusic);
            // With an empty path the player gets no source, but the state still becomes PREPARING
            // so the UI shows loading.
            // A pause made while the previous song was playing must not hold back this one.
            pausedByUser = false;
            if (!TextUtils.isEmpty(playPath)) {
                buffering = false;
                getCurrentPlayer().setDataSource(playPath);
                getCurrentPlayer().prepareAsync();
            }
            playState = PlaybackState.STATE_PREPARING;
            notifyMusicChanged(music);
            for (PlayServiceListener listener : listeners) {
                listener.onPrepareStart();
            }
            // trackListening decides tracking for this song; both tracker start times are set to
            // -1 until onStarted sets them.
            trackListening(music);
            if (youTubeTracker != null)
                youTubeTracker.setStartTime(-1L);
            if (soundCloudTracker != null)
                soundCloudTracker.setStartTime(-1L);
            ThreadUtils.runAsync(new Runnable() {
                @Override
                public void run() {
                    NotificationHelper.getInstance().updateMusic(music);
                }
            });
            updateWidget();
            sessionController.updateMetadata(currentMusic, playlist.size());
            sessionController.updatePlaybackState();
            if (AppSettings.shouldCheckNetwork(this)) {
                NetworkUtils.isNetworkAvailable(this);
            }
            pauseIfNetworkDisallowed();
            // The song id is saved for restoreCurrentIndex to find the song after a restart.
            if (music.getMusicId() != null) {
                PrefsUtils.saveCurrentMusicId(music.getMusicId());
            }
            saveLastPlayedList(music);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            if (PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                deleteCurrentMusic();
            } else {
                playlist.remove(currentMusic);
                skipAfterError();
            }
        } catch (IllegalStateException e) {
            // After an IllegalStateException the local player is built again and the same song is
            // played from the start.
            e.printStackTrace();
            initLocalPlayer();
            playMusic(currentMusic);
        }
    }

    /**
     * Does the same as the paused branch of onPaused (listeners, notification, widget, session,
     * delayed stop), run through ThreadUtils.runAsync.
     */
    private void notifyStopped() {
        ThreadUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                for (PlayServiceListener listener : listeners) {
                    listener.onPlaybackPaused();
                }
                NotificationHelper.getInstance().refresh();
                updateWidget();
                sessionController.updatePlaybackState();
                // stop completely after staying paused for a minute
                handler.removeMessages(MSG_LATER_STOP);
                handler.sendEmptyMessageDelayed(MSG_LATER_STOP, 60000);
                PlayStatistics.onPlayPaused();
            }

        });
    }

    /**
     * 添加一首歌
     */
    public void addAndPlay(final Music music) {
        if (music == null) {
            return;
        }
        // Example: 5 songs with current 2: the new song goes in at 2 and the old current moves to
        // 3. When the current is the last song or -1, it goes in at 0.
        int index = 0;
        if (currentIndex >= 0 && currentIndex < playlist.size()-1) {
            index = currentIndex;
        }
        playlist.add(index, music);
        // indexOf uses equals, so a song already in the queue earlier is found at that earlier
        // place.
        currentIndex = playlist.indexOf(music);
        playAt(currentIndex);
    }

    /**
     * 添加一首歌
     */
    public void addNext(final Music music) {
        if (music == null) {
            return;
        }
        // add song to the next position
        int index = 0;
        if (currentIndex >= 0 && currentIndex <= playlist.size()-1) {
            index = currentIndex + 1;
        }
        playlist.add(index, music);
        // The current song keeps its index because the insert is after it; if it is playing,
        // playAt leaves it alone, otherwise it starts again.
        playAt(currentIndex);
    }

    public void addAllNext(final Collection<Music> musicList) {
        if (musicList == null || musicList.size() <= 0)
            return;
        // add song to the next position
        int index = 0;
        if (currentIndex >= 0 && currentIndex <= playlist.size()-1) {
            index = currentIndex + 1;
        }
        playlist.addAll(index, musicList);
        playAt(currentIndex);
    }

    /**
     * Plain list playback has no source, so no more pages are loaded and each song's own
     * playListId is saved as the last list.
     */
    public void playList(List<Music> musicList) {
        playList(musicList, 0);
    }

    public void playList(List<Music> musicList, int position) {
        playListFrom(null, musicList, position);
    }

    /**
     * Replaces the source and cancels any page load. A non-empty list replaces the queue; with no
     * list and a source, the first page is loaded and then played.
     */
    public void playListFrom(IPlayListInteractor source, List<Music> musicList, int openIndex) {
        playListSource = source;
        cancelLoading();
        if (musicList != null && musicList.size() > 0) {
            playlist.clear();
            for (Music music : musicList) {
                // Unplayable songs are dropped, so the opening index is found again. Example: A,
                // B, C opening at 2 with B dropped gives A, C, and C is found at 1.
                if (MusicUtils.isPlayable(music)) {
                    playlist.add(music);
                }
            }
            if (musicList.size() > openIndex) {
                Music selectedMusic = musicList.get(openIndex);
                int newIndex = playlist.indexOf(selectedMusic);
                openIndex = newIndex >= 0 ? newIndex : openIndex;
            }
            if (playlist.size() > 0) {
                playAt(openIndex);
            }
        } else if (playListSource != null) {
            playlist.clear();
            final int index = openIndex;
            loadPlaylistThen(new Runnable() {
                @Override
                public void run() {
                    if (playlist.size() > 0) {
                        playAt(index);
                    }
                }
            });
        }
    }

    /**
     * The queue is cleared before stop, so nothing can be played again afterwards; index, song and
     * saved position are reset and the widget is updated.
     */
    public void clearPlaylist() {
        playlist.clear();
        stop();
        currentIndex = -1;
        currentMusic = null;
        resetPlayPosition();
        updateWidget();
    }

    /**
     * Long.MIN_VALUE is stored as the saved position, and listeners hear onPlaybackReset.
     */
    private void resetPlayPosition() {
        PrefsUtils.savePlayPosition(Long.MIN_VALUE);
        ThreadUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                for (PlayServiceListener listener : listeners) {
                    listener.onPlaybackReset();
                }
            }
        });
    }

    /**
     * trackingListenTime is reset for every song: it follows the matching tracker for SoundCloud
     * and YouTube songs and is false for all other types.
     */
    private void trackListening(Music music) {
        if (music != null && music.getMusicType() == Music.MusicType.SOUND_CLOUD) {
            if (soundCloudTracker != null) {
                trackingListenTime = soundCloudTracker.isEnabled(getApplicationContext());
                if (trackingListenTime) {
                    soundCloudTracker.track(music, getApplicationContext());
                }
            }
        } else if (music != null && music.getMusicType() == Music.MusicType.YOUTUBE) {
            if (youTubeTracker != null) {
                trackingListenTime = youTubeTracker.isEnabled(getApplicationContext());
                if (trackingListenTime) {
                    youTubeTracker.track(music, getApplicationContext());
                }
            }
        } else {
            trackingListenTime = false;
        }
    }

    /**
     * A null song is ignored; listeners hear the change through ThreadUtils.runAsync.
     */
    private void notifyMusicChanged(final Music music) {
        if (music == null) {
            return;
        }
        ThreadUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                for (PlayServiceListener listener : listeners) {
                    listener.onMusicChanged(music);
                }
            }
        });
    }

    /**
     * Returns the first index whose element equals music, or -1. music must not be null, since
     * equals is called on it.
     */
    public int indexOfMusic(List<Music> list, Music music) {
        for (int i = 0; i < list.size(); i++) {
            if (music.equals(list.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Example: start at 10,000 ms and now 13,500 ms adds 3,500 ms to the total. A negative gap
     * counts as 0. playStartTime becomes -1, so a second call adds nothing. When recording is
     * disabled nothing changes.
     */
    public void recordPlayTime() {
        if (AppSettings.isPlayTimeRecordDisabled()) {
            return;
        }
        if (playStartTime > 0) {
            long totalTime = PrefsUtils.getLong("PREFS_KEY_MUSIC_PLAY_TIME", 0L);
            long currentTime = (System.currentTimeMillis() - playStartTime);
            currentTime = currentTime >= 0 ? currentTime : 0;
            PrefsUtils.putLong("PREFS_KEY_MUSIC_PLAY_TIME", totalTime + currentTime);
            playStartTime = -1;
        }
    }

    /**
     * Unsubscribes the running page load, if any, so its songs are not appended and its action
     * does not run.
     */
    private void cancelLoading() {
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
    }

    /**
     * An index of 0 or less, or past the end, becomes 0. A song that is already playing is not
     * restarted; if only its playListId differs, the id is copied, saved and announced.
     */
    private void playAt(int index) {
        if (playlist.size() <= index || index <= 0) {
            index = 0;
        }
        if (!isCurrentPlaying(playlist.get(index))) {
            playIndex(index);
        } else {
            // update playListId
            if (playlist.size() > index) {
                Music selected = playlist.get(index);
                if (selected != null && currentMusic != null) {
                    if (selected.equals(currentMusic) && !TextUtils.equals(selected.playListId, currentMusic.playListId)) {
                        currentMusic.playListId = selected.playListId;
                        saveLastPlayedList(currentMusic);
                        notifyMusicChanged(currentMusic);
                    }
                }
            }
        }
    }

    /**
     * Only PLAYING counts, so a paused current song is started again by playAt.
     */
    private boolean isCurrentPlaying(Music music) {
        return music != null && isPlaying() && currentMusic != null && currentMusic.equals(music);
    }

    /**
     * On an io thread, the recent-play list's rows are read newest order first, rows whose song is
     * gone are deleted, each song is stamped with playingListId, and batches of up to 500 are
     * appended on the main thread.
     */
    public void loadRecentPlaylist() {
        final DaoSession session = LibraryManager.getInstance().getSession();
        final PlayListDao playListDao = session.getPlayListDao();
        final PlayMusicTableDao playMusicTableDao = session.getPlayMusicTableDao();
        playListDao.queryBuilder()
                .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.RECENT_PLAY.ordinal())).rx()
                .unique().flatMap(new Func1<PlayList, Observable<PlayMusicTable>>() {
            @Override
            public Observable<PlayMusicTable> call(PlayList list) {
                playingListId = list.getPlayingListId();
                return playMusicTableDao.queryBuilder()
                        .where(PlayMusicTableDao.Properties.PlayListId.eq(list.getPlayListId()))
                        .orderDesc(PlayMusicTableDao.Properties.PlayMusicOrder, PlayMusicTableDao.Properties.PlayMusicCreateTime).rx().oneByOne();
            }
        }).distinct().filter(new Func1<PlayMusicTable, Boolean>() {
            @Override
            public Boolean call(PlayMusicTable playMusicTable) {
                if (playMusicTable.getMusic() == null) {
                    playMusicTableDao.delete(playMusicTable);
                    return false;
                }
                return true;
            }
        }).map(new Func1<PlayMusicTable, Music>() {
            @Override
            public Music call(PlayMusicTable playMusicTable) {
                Music music = playMusicTable.getMusic();
                music.playListId = playingListId;
                return music;
            }
        }).buffer(500).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BusinessSubscriber<List<Music>>() {
            @Override
            public void onNext(List<Music> musicList) {
                // Batches are appended, not swapped in, so songs already in the queue stay ahead
                // of the restored ones.
                playlist.addAll(musicList);
            }

            @Override
            public void onCompleted() {
                // When songs were loaded, the saved song is made current and the notification and
                // widget refreshed; listeners hear of the change even when nothing loaded.
                super.onCompleted();
                if (!playlist.isEmpty()) {
                    restoreCurrentIndex();
                    currentMusic = playlist.get(currentIndex);
                    ThreadUtils.runAsync(new Runnable() {
                        @Override
                        public void run() {
                            NotificationHelper.getInstance().refresh();
                        }
                    });
                    updateWidget();
                }
                for (PlayServiceListener listener : listeners) {
                    listener.onPlayListChanged();
                }
            }
        });
    }

    /**
     * 删除一首歌
     */
    public void removeMusic(final Music music) {
        if (music == null) {
            return;
        }
        // A song not in the queue is ignored; removing the last song clears everything through
        // clearPlaylist.
        if (!playlist.contains(music)) {
            return;
        }
        playlist.remove(music);
        // 如果删除到没有的时候
        if (playlist.isEmpty()) {
            clearPlaylist();
            return;
        }
        if (currentMusic != null) {
            if (currentMusic.equals(music)) {
                // The index drops by one so sequential playNext lands on the song that moved into
                // the freed slot. Example: A, B, C with B current at 1; removing B gives A, C,
                // index 0, and next plays C at 1.
                currentIndex--;
                // 如果正在播放，就不再刷新播放界面
                if (isPlaying() || isPreparing()) {
                    playNext();

                } else {
                    // When not active, the current song becomes the one at the adjusted index;
                    // removing the first song makes it -1, which is set to 0.
                    if (currentIndex < 0 || currentIndex > playlist.size()) {
                        currentIndex = 0;
                    }
                    currentMusic = playlist.get(currentIndex);
                    notifyMusicChanged(currentMusic);
                }
            } else {
                // Another song was removed, so the current song's new position is looked up.
                currentIndex = playlist.indexOf(currentMusic);
            }
        }
    }

    public Music getCurrentMusic() {
        return currentMusic;
    }

    public List<Music> getPlaylist() {
        return playlist;
    }

    /**
     * The queue must not be empty. The song whose id matches the saved one becomes current,
     * falling back to 0 when none matches; that id and its list are saved again.
     */
    public void restoreCurrentIndex() {
        long currentMusicId = PrefsUtils.getCurrentMusicId();
        int index = 0;
        for (int i = 0; i < playlist.size(); i++) {
            if (playlist.get(i).getMusicId() == currentMusicId) {
                index = i;
                break;
            }
        }
        currentIndex = index;
        PrefsUtils.saveCurrentMusicId(playlist.get(currentIndex).getMusicId());
        saveLastPlayedList(playlist.get(currentIndex));
    }

    /**
     * The song leaves the queue at once. On an io thread its cache, library row and all playlist
     * rows are deleted; on success or failure, skipAfterError moves on.
     */
    private void deleteCurrentMusic() {
        playlist.remove(currentMusic);
        Observable.just(currentMusic).subscribeOn(Schedulers.io()).map(new Func1<Music, Music>() {
            @Override
            public Music call(Music music) {
                music.deleteCached(getApplicationContext());
                LibraryManager.getInstance().getSession().getMusicDao().delete(music);
                PlayMusicTableDao playMusicTableDao = LibraryManager.getInstance().getSession().getPlayMusicTableDao();
                playMusicTableDao.deleteInTx(playMusicTableDao.queryBuilder().where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())).list());
                return music;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseEventSubscriber<Music>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onCompleted();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                skipAfterError();

            }
        });
    }

    /**
     * An empty queue is cleared. Otherwise the index drops by one when above 0, so sequential
     * playNext lands on the song that took the failed one's slot: A, B, C with B failing at 1
     * gives A, C, index 0, next 1 plays C.
     */
    private void skipAfterError() {
        if (playlist.size() <= 0) {
            clearPlaylist();
            return;
        }
        if (currentIndex > 0) {
            currentIndex--;
        }
        playNext();
        for (PlayServiceListener listener : listeners) {
            listener.onPlayListChanged();
        }
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    /**
     * Writes the next mode's index, going back to 0 after the last. Only the preference is written
     * here; the field is reloaded in onSharedPreferenceChanged when play_mode changes.
     */
    public void togglePlayMode() {
        PlayMode[] values = PlayMode.values();
        int index = playMode.ordinal() + 1;
        PrefsUtils.savePlayMode(index >= values.length ? 0 : index);
    }

    /**
     * A song that is preparing shows as playing. The update is broadcast only when at least one
     * widget instance exists.
     */
    protected void updateWidget() {
        Intent updateIntent = new Intent(this, LiteMusicWidgetProvider.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        if (widgetState == null) {
            widgetState = new MusicState();
        }
        widgetState.setMusic(currentMusic);
        widgetState.setPlaying(isPlaying() || isPreparing());
        widgetState.setPlayModeEnum(playMode);
        updateIntent.putExtra("WIDGET_STATE", widgetState);
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        ComponentName music = new ComponentName(this, LiteMusicWidgetProvider.class);
        int[] ids = manager.getAppWidgetIds(music);
        if (ids != null && ids.length > 0) {
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(updateIntent);
        }
    }

    /**
     * Returns 0 while idle or preparing, since the player has no duration then.
     */
    public int getDuration() {
        return isIdle() || isPreparing() ? 0 : getCurrentPlayer().getDuration();
    }

    /**
     * Only an active YOUTUBE-type song is paused or stopped; the result of showing the pause tips
     * decides adsShown, which resumeAfterAds later reads.
     */
    public boolean pauseForAds() {
        boolean shouldPauseForAds = currentMusic != null
                && currentMusic.getMusicType() == Music.MusicType.YOUTUBE
                && (isPlaying() || isPreparing());
        if (shouldPauseForAds) {
            pauseOrStop();
            adsShown = DialogHelper.getInstance().showYoutubePauseTips(this);
        }
        return shouldPauseForAds;
    }

    public boolean isAdsShown() {
        return adsShown;
    }

    public void setAdsShown(boolean adsShown) {
        this.adsShown = adsShown;
    }

    /**
     * Does nothing while isPlayable is true. Otherwise it remembers an active song in
     * resumeAfterFloat, hides the float window and pauses; enabling the float window later resumes
     * it.
     */
    public void pauseForFloatWindow(boolean showDialog) {
        if (!isPlayable()) {
            if (isPlaying() || isPreparing()) {
                resumeAfterFloat = true;
            }
            PlayerManager.getInstance().hideFloatWindow();
            pauseOrStop();
            if (showDialog) {
                DialogHelper.getInstance().showFloatSwitchDialog(this);
            }
        }
    }

    /**
     * Restarts a 500 ms timer, so several calls close together lead to one check.
     */
    public void scheduleFloatWindowCheck() {
        handler.removeMessages(MSG_FLOAT_WINDOW_EXPIRED);
        handler.sendEmptyMessageDelayed(MSG_FLOAT_WINDOW_EXPIRED, 500L);
    }

    /**
     * False only for a YOUTUBE or LOCAL_MP4 song when a float mode other than NONE is set and the
     * float window setting is off.
     */
    public boolean isPlayable() {
        FloatMode floatMode = PlayerManager.getInstance().getFloatMode();
        return currentMusic == null
                || (currentMusic.getMusicType() != Music.MusicType.YOUTUBE && currentMusic.getMusicType() != Music.MusicType.LOCAL_MP4)
                || floatMode == FloatMode.NONE
                || AppSettings.isFloatWindowEnabled();
    }

    /**
     * With downloads off, a YOUTUBE-type song is refused while the screen is locked or off; a
     * notification request then goes to handleLockerAction. Any song is refused while alarmPaused
     * is set.
     */
    public boolean canPlayMusic(Music music, int type, boolean isFromNotificationClick) {
        if (!AppSettings.isDownloadEnabled() && music != null && music.getMusicType() == Music.MusicType.YOUTUBE) {
            if (SystemUtils.isKeyguardLocked(getApplicationContext())
                    || SystemUtils.isScreenOff(getApplicationContext())) {
                if (isFromNotificationClick) {
                    handleLockerAction(type);
                }
                return false;
            }
        }
        if (alarmPaused) {
            return false;
        } else {
            return true;
        }
    }

    // type: 0 play, 1 next, 2 previous
    private void handleLockerAction(int type) {
        // Play opens the locker page; next and previous try a non-YOUTUBE song and fall back to
        // that page.
        if (type == 0) {
            openLockerPage(type);
        } else if (type == 1) {
            playNextOnLocker(type);
        } else if (type == 2) {
            playPreviousOnLocker(type);
        }
    }

    /**
     * Picks a non-YOUTUBE index by play mode: SINGLE keeps the current song only if it is not
     * YOUTUBE type. With no such song, the main page opens for the locker with a toast.
     */
    private void playPreviousOnLocker(int type) {
        int index = -1;
        switch (playMode) {
            case SINGLE:
                if (currentIndex != -1 && currentIndex < playlist.size() && playlist.get(currentIndex).getMusicType() != Music.MusicType.YOUTUBE) {
                    index = currentIndex;
                }
                break;
            case SHUFFLE:
                index = randomNonYoutubeIndex();
                break;
            default:
                index = previousNonYoutubeIndex();
                break;
        }
        if (index != -1) {
            playIndex(index);
        } else {
            openMainForLocker(type);
            ToastUtils.showWindowToast(R.string.locker_notify_play_lite);
        }
    }

    /**
     * Opens the main page with the locker extras and shows the window toast asking to play there.
     */
    private void openLockerPage(int type) {
        openMainForLocker(type);
        ToastUtils.showWindowToast(R.string.locker_notify_play_lite);
    }

    /**
     * Same as playPreviousOnLocker, but sequential mode searches forward through
     * nextNonYoutubeIndex.
     */
    private void playNextOnLocker(int type) {
        int index = -1;
        switch (playMode) {
            case SINGLE:
                if (currentIndex != -1 && currentIndex < playlist.size() && playlist.get(currentIndex).getMusicType() != Music.MusicType.YOUTUBE) {
                    index = currentIndex;
                }
                break;
            case SHUFFLE:
                index = randomNonYoutubeIndex();
                break;
            default:
                index = nextNonYoutubeIndex();
                break;
        }
        if (index != -1) {
            playIndex(index);
        } else {
            openMainForLocker(type);
            ToastUtils.showWindowToast(R.string.locker_notify_play_lite);
        }
    }

    /**
     * The map packs the positions of the allowed songs into keys 0 to k-1. Example: Y, L, Y, L
     * gives 0 to 1 and 1 to 3, so the random key 0 or 1 picks index 1 or 3.
     */
    public int randomNonYoutubeIndex() {
        Map<Integer, Integer> temp = new HashMap<>();
        int k = 0;
        if (playlist == null || playlist.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < playlist.size(); i++) {
            if (playlist.get(i).getMusicType() != Music.MusicType.YOUTUBE) {
                temp.put(k, i);
                k++;
            }
        }
        if (!temp.isEmpty()) {
            return temp.get(new Random().nextInt(k));
        } else {
            return -1;
        }
    }

    /**
     * Searches after the current song to the end, then from 0 up to and including the current one.
     * Example: 4 songs with current 2 checks 3, 0, 1, 2.
     */
    public int nextNonYoutubeIndex() {
        if (playlist == null || playlist.isEmpty()) {
            return -1;
        }
        if (currentIndex == -1) {
            for (int i = 0; i < playlist.size(); i++) {
                if (playlist.get(i).getMusicType() != Music.MusicType.YOUTUBE) {
                    return i;
                }
            }
        } else {
            int i = currentIndex + 1;
            while (i < playlist.size()) {
                if (playlist.get(i).getMusicType() != Music.MusicType.YOUTUBE) {
                    return i;
                }
                i++;
            }
            i = 0;
            while (i <= currentIndex) {
                if (playlist.get(i).getMusicType() != Music.MusicType.YOUTUBE) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }

    /**
     * Searches from just before the current song down to 0, then from the end down to and
     * including the current one. Example: 4 songs with current 1 checks 0, 3, 2, 1.
     */
    public int previousNonYoutubeIndex() {
        if (playlist == null || playlist.isEmpty()) {
            return -1;
        }
        if (currentIndex == -1) {
            for (int i = 0; i < playlist.size(); i++) {
                if (playlist.get(i).getMusicType() != Music.MusicType.YOUTUBE) {
                    return i;
                }
            }
        } else {
            int i = currentIndex - 1;
            while (i >= 0 && currentIndex >= 0) {
                if (playlist.get(i).getMusicType() != Music.MusicType.YOUTUBE) {
                    return i;
                }
                i--;
            }
            i = playlist.size() - 1;
            while (i >= currentIndex) {
                if (playlist.get(i).getMusicType() != Music.MusicType.YOUTUBE) {
                    return i;
                }
                i--;
            }
        }
        return -1;
    }

    public IPlayListInteractor getPlayListSource() {
        return playListSource;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service; the extras carry the
     * request type and mark the launch as from the locker.
     */
    private void openMainForLocker(int type) {
        Intent playPage = new Intent(this, LiteMainActivity.class);
        playPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        playPage.putExtra("KEY_LOCKER_NOTIFY_TYPE", type);
        playPage.putExtra("KEY_FROM_LOCKER", true);
        Navigator.sendIntent(playPage, this);
    }

    /**
     * Returns true only when it paused the song. No song, LOCAL_MP3 songs, downloaded songs and,
     * under wifi-only, cached songs are exempt; nothing happens while idle.
     */
    private boolean pauseIfNetworkDisallowed() {
        if (currentMusic == null) {
            return false;
        }
        if (currentMusic.getMusicType() == Music.MusicType.LOCAL_MP3) {
            return false;
        }
        if(currentMusic.isDownloaded()){
            return false;
        }
        if (AppSettings.isVideoWifiOnly()) {
            if (currentMusic.isCached(this)) {
                return false;
            }
            int state = NetworkUtils.getNetworkType(this);
            if (!isIdle()) {
                // Network type 4 pauses and shows the wifi-only tips; types 0 and 1 pause with a
                // load-error toast; other types let playback go on.
                if (state == 4) {
                    pauseOrStop();
                    DialogHelper.getInstance().showWifiOnlyTips(this);
                    return true;
                } else {
                    switch (state) {
                        case 0:
                        case 1:
                            pauseOrStop();
                            Toast.makeText(getApplicationContext(), R.string.online_config_load_error_lite, Toast.LENGTH_SHORT).show();
                            return true;
                        default:
                            break;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True only with a source that reports more pages.
     */
    public boolean hasMoreMusic() {
        return playListSource != null && playListSource.hasMorePages();
    }

    /**
     * Loads the next page with no follow-up action; callbacks hear the outcome through
     * notifyPlayListLoaded.
     */
    public void loadMore() {
        loadPlaylistThen(null);
    }

    /**
     * With an empty queue the state becomes PREPARING, so the UI shows loading during the first
     * page. Entities are saved as songs and unplayable ones dropped on an io thread; songs are
     * appended, the action runs, then callbacks hear true.
     */
    private void loadPlaylistThen(final Runnable action) {
        if (playListSource != null && playListSource.hasMorePages()) {
            if (playlist.size() <= 0) {
                playState = PlaybackState.STATE_PREPARING;
            }
            cancelLoading();
            loadSubscription = playListSource.loadItems().map(new Func1<List<MusicEntity>, List<Music>>() {
                @Override
                public List<Music> call(List<MusicEntity> list) {
                    return entityConverter.saveAll(list, false);
                }
            }).map(new Func1<List<Music>, List<Music>>() {
                @Override
                public List<Music> call(List<Music> list) {
                    if (list != null && list.size() > 0) {
                        List<Music> cheapList = new ArrayList<>();
                        for (Music music : list) {
                            if (MusicUtils.isPlayable(music)) {
                                cheapList.add(music);
                            }
                        }
                        return cheapList;
                    }
                    return list;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BusinessSubscriber<List<Music>>() {
                @Override
                public void onNext(List<Music> musicList) {
                    super.onNext(musicList);
                    if (musicList != null && musicList.size() > 0) {
                        playlist.addAll(musicList);
                    }
                    // The action runs even when the page had no playable songs; playNextMusic's
                    // runnable then passes an index equal to the queue size, which wrapIndex turns
                    // into 0.
                    if (action != null) {
                        action.run();
                    }
                    notifyPlayListLoaded(true);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    notifyPlayListLoaded(false);
                }
            });
        } else {
            notifyPlayListLoaded(false);
        }
    }

    /**
     * Every registered playlist callback gets the result through ThreadUtils.runAsync.
     */
    private void notifyPlayListLoaded(final boolean loaded) {
        ThreadUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                for (IPlayListInteractor.Callback listener : playListListeners) {
                    listener.onResult(loaded);
                }
            }
        });
    }

    /**
     * Between 11:00 and 11:59 the newest recent-play song, when played since today's start, is
     * shown in a music notification; at notification time a greeting is shown too. Both use id 2
     * and save the time.
     */
    private void showNotifications() {
        int mHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int mMinute = Calendar.getInstance().get(Calendar.MINUTE);

        if (mHour > 10 && mHour < 12) {
            final DaoSession session = LibraryManager.getInstance().getCleanSession(false);
            final PlayListDao playListDao = session.getPlayListDao();
            final PlayMusicTableDao playMusicTableDao = session.getPlayMusicTableDao();
            playListDao.queryBuilder()
                    .where(PlayListDao.Properties.PlayListType.eq(PlayList.PlayListType.RECENT_PLAY.ordinal())).rx()
                    .unique().map(new Func1<PlayList, Music>() {
                @Override
                public Music call(PlayList list) {
                    List<PlayMusicTable> tables = playMusicTableDao.queryBuilder()
                            .where(PlayMusicTableDao.Properties.PlayListId.eq(list.getPlayListId()))
                            .orderDesc(PlayMusicTableDao.Properties.PlayMusicOrder,
                                    PlayMusicTableDao.Properties.PlayMusicCreateTime).list();
                    // Only the newest row is looked at; when it is older than today's start, or
                    // the list is empty, the result is null.
                    if (tables != null && tables.size() > 0) {
                        PlayMusicTable lastPlayed = tables.get(0);
                        if (lastPlayed.getPlayMusicCreateTime() > DateUtils.getTodayStart().getTime()) {
                            return lastPlayed.getMusic();
                        }
                    }
                    return null;
                }
            }).map(new Func1<Music, Music>() {
                @Override
                public Music call(Music music) {
                    MusicUtils.loadOnlineMusicSample(PlayService.this);
                    return music;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BusinessSubscriber<Music>() {
                @Override
                public void onNext(Music music) {
                    super.onNext(music);
                    NotificationHelperFactory.getInstance()
                            .createHelper(new MusicNotification(PlayService.this, music)).show(2);
                    PrefsUtils.putLong("last_notification", System.currentTimeMillis());
                }
            });
        }
        if (LiteAlarmReceiver.isNotificationTime(mHour, mMinute)) {
            NotificationHelperFactory.getInstance()
                    .createHelper(new TimeGreetingNotification(getApplicationContext())).show(2);
            PrefsUtils.putLong("last_notification", System.currentTimeMillis());
        }
    }

    /**
     * Plays again only if an ad pause was shown and the song is idle or paused; the flag is
     * cleared either way.
     */
    public void resumeAfterAds() {
        if (adsShown) {
            if (isIdle() || isPaused()) {
                playOrResume();
            }
            adsShown = false;
        }
    }

    /**
     * The flag is set only if something was active, so resumeFromAlarm does not start a song the
     * user had stopped.
     */
    private void pauseForAlarm() {
        if (!isPlaying() && !isPreparing()) {
            return;
        }
        pauseOrStop();
        alarmPaused = true;
    }

    /**
     * The flag is cleared before playOrResume, since canPlayMusic would refuse while it is set.
     */
    private void resumeFromAlarm() {
        if (!alarmPaused) {
            return;
        }
        alarmPaused = false;
        playOrResume();
    }

    /**
     * A source's id wins over the song's own playListId, so a song played from a source is saved
     * under that source.
     */
    private void saveLastPlayedList(Music music) {
        if (playListSource != null) {
            // play from source, not playlist
            PrefsUtils.saveLastPlayListId(playListSource.getPlayListId());
        } else {
            PrefsUtils.saveLastPlayListId(music.playListId);
        }
    }

    /**
     * Null is ignored; the same callback is held once.
     */
    public void addPlayListCallback(IPlayListInteractor.Callback listener) {
        if (listener == null) {
            return;
        }
        if (!playListListeners.contains(listener)) {
            playListListeners.add(listener);
        }
    }

    public void removePlayListCallback(IPlayListInteractor.Callback listener) {
        if (playListListeners.contains(listener)) {
            playListListeners.remove(listener);
        }
    }

    /**
     * Null is ignored; a listener already registered is not added twice.
     */
    public void addListener(PlayServiceListener listener) {
        if (listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PlayServiceListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * State listeners hear only onPlayerStopped, from stop; null is ignored.
     */
    public void addStateListener(PlayServiceListener.PlayStateListener listener) {
        if (listener == null) {
            return;
        }
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeStateListener(PlayServiceListener.PlayStateListener listener) {
        if (stateListeners.contains(listener)) {
            stateListeners.remove(listener);
        }
    }

    /**
     * Shows the current player's picture again in the container it was last attached to.
     */
    public void refreshPlayView() {
        if (localPlayer != null && localPlayer.getContainer() != null) {
            attachView(localPlayer.getContainer());
        }
    }

    /**
     * True when the current song is played by the local player as sound only, with no picture.
     */
    public boolean isAudioOnly() {
        return localPlayer != null && getCurrentPlayer() == localPlayer && !localPlayer.isVideoMode();
    }

    /**
     * True once the current video is prepared, so its picture can be shown.
     */
    public boolean isVideoReady() {
        return !isAudioOnly() && (isPlaying() || isPaused());
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Wifi state changes restart a 4 s wifi check and network state changes a 5 s no-internet
     * check, so bursts of broadcasts lead to one run; connectivity changes post the network
     * availability at once.
     */
    public class WifiStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                handler.removeMessages(MSG_COME_BACK_WIFI);
                handler.sendEmptyMessageDelayed(MSG_COME_BACK_WIFI, 4000L);

            } else if (TextUtils.equals(action, WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                handler.removeMessages(MSG_NO_INTERNET);
                handler.sendEmptyMessageDelayed(MSG_NO_INTERNET, 5000L);
            } else if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                EventBus.getDefault().post(new ToggleEvent(NetworkUtils.isNetworkAvailable(getApplicationContext())));

            }
        }

    }

    /**
     * Gives updatePlayback an empty body, so the binder subclass does not have to handle it.
     */
    abstract class PlaybackEventAdapter extends PlayAidlInterface.PlayAidlStub {

        @Override
        public void updatePlayback(int flags, long oldSN, boolean crop, float sw, double sh, String preview) {
        }
    }

    /**
     * Clients in the same process call getService and then use this service directly.
     */
    public class PlayServiceBinder extends PlaybackEventAdapter {

        public PlayServiceBinder() {
            super();
        }

        public PlayService getService() {
            return PlayService.this;
        }
    }
}
