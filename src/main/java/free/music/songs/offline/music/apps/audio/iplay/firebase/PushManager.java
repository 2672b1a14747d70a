/*
 * Singleton handling push messaging: it keeps the device's Firebase topic subscriptions in step
 * with server config and routes incoming pushes to actions. updateTopics fetches config, builds
 * topic names from a resource array, the returned user id and app settings, and resubscribes only
 * when they differ from the saved set. handleMessage and handleBundle both turn their input into a
 * PushMessage through MessageFactory and pass it to dispatchMessage, which branches on the
 * message's target class to play music, open a playlist, check for an update or ask for a rating.
 * The userId field is written as a side effect of each topic update.
 */
package free.music.songs.offline.music.apps.audio.iplay.firebase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.free.music.lite.business.subscriber.BusinessSubscriber;
import com.free.music.lite.common.bus.EventBus;
import com.free.music.lite.common.log.Logger;
import com.google.firebase.messaging.FirebaseMessaging;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.firebase.message.MessageFactory;
import free.music.songs.offline.music.apps.audio.iplay.firebase.message.PlaylistMessage;
import free.music.songs.offline.music.apps.audio.iplay.firebase.message.PushMessage;
import free.music.songs.offline.music.apps.audio.iplay.firebase.message.RateMessage;
import free.music.songs.offline.music.apps.audio.iplay.firebase.message.SoundMessage;
import free.music.songs.offline.music.apps.audio.iplay.firebase.message.VersionMessage;
import free.music.songs.offline.music.apps.audio.iplay.callback.PlayerEventHandler;
import free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.CommonUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.SystemUtils;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;
import free.music.songs.offline.music.apps.audio.iplay.net.ServiceFactory;
import free.music.songs.offline.music.apps.audio.iplay.net.model.IpInfoResponse;
import free.music.songs.offline.music.apps.audio.iplay.net.onlinemodel.OnlineSecondType;
import free.music.songs.offline.music.apps.audio.iplay.play.activity.LiteBannerActivity;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.fragment.LiteYoutubePlayListFragment;
import free.music.songs.offline.music.apps.audio.iplay.base.manager.NotificationHelperFactory;
import free.music.songs.offline.music.apps.audio.iplay.notification.PushNotification;

import rx.functions.Func1;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class PushManager {
    private static final String TAG = "a";

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance to another thread.
     */
    private static volatile PushManager instance;

    /**
     * Set by updateTopics each time fetchConfig emits; it stays null until a config response has
     * arrived.
     */
    protected String userId;

    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * Topic base names come from a string-array resource; an empty array makes updateTopics do
     * nothing.
     */
    private String[] getTopics(Context context) {
        return context.getResources().getStringArray(R.array.firebase_message_topics);
    }

    // Resubscribes only when the computed topics differ from the saved ones
    public void updateTopics(final Context context) {
        // The map step runs on the main thread, because fetchConfig observes there; only
        // subscribing happens on a background thread.
        fetchConfig(context)
                .map(new Func1<IpInfoResponse, String[]>() {
                    @Override
                    public String[] call(IpInfoResponse info) {
                        userId = info.getResult().getUserId();
                        boolean allow = AppSettings.isDownloadAllowed();
                        String[] topics = getTopics(context);
                        // Example: with a resource array of "updata" and "t", user id "42",
                        // downloads allowed and the app not outdated, the topics become
                        // "updata-true" and "t-42-true".
                        if (topics.length > 0) {
                            String[] myTopics = new String[topics.length];
                            for (int i = 0; i < myTopics.length; i++) {
                                if ("updata".equals(topics[i])) {
                                    boolean canUpdate = !AppSettings.isAppOutdated(context);
                                    myTopics[i] = topics[i] + "-" + canUpdate;
                                } else {
                                    myTopics[i] = topics[i] + "-" + userId + "-" + allow;
                                }
                            }
                            String[] savedTopics = PrefsUtils.getSavedTopics();
                            // Old topics are unsubscribed here, before the delay, while the new
                            // ones are subscribed only in onNext, so for about two seconds the
                            // device is on neither set.
                            if (!CommonUtils.arrayEquals(myTopics, savedTopics)) {
                                unsubscribeTopics(savedTopics);
                                return myTopics;
                            }
                        }
                        // Null means nothing changed or there are no topics; the following filter
                        // drops it, so nothing is subscribed or saved.
                        return null;
                    }
                })
                .filter(new Func1<String[], Boolean>() {
                    @Override
                    public Boolean call(String[] topics) {
                        return topics != null;
                    }
                })
                .delay(2000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new PlayerEventHandler<String[]>() {
                    @Override
                    public void onNext(String[] myTopics) {
                        super.onNext(myTopics);
                        // Topics are saved only after subscribing, so the next comparison uses the
                        // set actually requested here.
                        subscribeTopics(myTopics);
                        PrefsUtils.saveTopics(myTopics);
                        Logger.log(TAG, "updata topics success");
                    }
                });
    }

    /**
     * The FCM path: an empty or null sender drops the message before MessageFactory is called, and
     * the last argument to the factory is true here, where handleBundle passes false.
     */
    public void handleMessage(final Context context, final String from,
                              final String title, final String content, final Map<String, String> data) {
        dispatchMessage(context, Observable.just(from)
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String topic) {
                        return !TextUtils.isEmpty(topic);
                    }
                })
                .map(new Func1<String, PushMessage>() {
                    @Override
                    public PushMessage call(String topic) {
                        // /topics/xxxxxx
                        if (topic.startsWith("/topics/")) {
                            topic = topic.substring(8);
                        }
                        return MessageFactory.create(topic, title, content, data, true);
                    }
                }));
    }

    /**
     * The bundle path reads the sender from the "from" key and passes empty strings for title and
     * content, with the whole bundle as the data.
     */
    public void handleBundle(final Context context, Bundle bundle) {
        dispatchMessage(context, Observable.just(bundle)
                .filter(new Func1<Bundle, Boolean>() {
                    @Override
                    public Boolean call(Bundle pushBundle) {
                        return pushBundle != null;
                    }
                })
                .map(new Func1<Bundle, PushMessage>() {
                    @Override
                    public PushMessage call(Bundle pushBundle) {
                        String topic = (String) pushBundle.get("from");
                        // /topics/xxxxxx
                        if (topic.startsWith("/topics/")) {
                            topic = topic.substring(8);
                        }
                        return MessageFactory.create(topic, "", "", pushBundle, false);
                    }
                }));
    }

    /**
     * subscribeOn puts the caller's filter and map steps on a new thread; observeOn brings onNext
     * back to the main thread, where the Intents and notifications are built.
     */
    public void dispatchMessage(final Context context, Observable<PushMessage> observable) {
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<PushMessage>() {
                    @Override
                    public void onNext(final PushMessage message) {
                        super.onNext(message);
                        // A null message from the factory is ignored; an unmatched target class
                        // also falls through every branch with no action.
                        if (message != null) {
                            Class<?> cls = message.getTargetClass();
                            if (SoundMessage.class == cls) { // 播放音乐
                                Intent intent = new Intent(AppContextHolder.getAppContext(), LiteMainActivity.class);
                                intent.setAction("online.oflline.music.player.local.player.PLAY_MUSIC_ACTION");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                                Bundle bundle = new Bundle();
                                // The message itself is the serializable extra, stored under the
                                // same string as the action, so the receiving activity reads it by
                                // that key.
                                bundle.putSerializable("online.oflline.music.player.local.player.PLAY_MUSIC_ACTION", message);
                                intent.putExtras(bundle);
                                // The in-app case posts a notification wrapping the Intent, and
                                // the other case sends the Intent at once.
                                if (message.isInApp()) {
                                    NotificationHelperFactory.getInstance().createHelper(new PushNotification(context, message, intent)).show(2);
                                } else {
                                    Navigator.sendIntent(intent, AppContextHolder.getAppContext());
                                }
                            } else if (PlaylistMessage.class == (cls = message.getTargetClass())) { // 播放列表
                                ((PlaylistMessage) message).loadPlaylist(context)
                                        .subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new BusinessSubscriber<OnlineSecondType>() {
                                            @Override
                                            public void onNext(OnlineSecondType result) {
                                                super.onNext(result);
                                                if (message.isInApp()) {
                                                    // 应用内部
                                                    Bundle bundle = Navigator.createYoutubeBundle(result, Integer.valueOf(0), 0);
                                                    Intent intent = new Intent(context, LiteBannerActivity.class);
                                                    intent.putExtra("FRAGMENT_OPEN", LiteYoutubePlayListFragment.class);
                                                    intent.putExtra("FRAGMENT_BUNDLE", bundle);
                                                    NotificationHelperFactory.getInstance().createHelper(new PushNotification(context, message, intent)).show(2);
                                                } else {
                                                    // 外部播放
                                                    Navigator.openYoutubePlayListWithAds(context, result, Integer.valueOf(0));
                                                }
                                            }
                                        });
                            } else if (VersionMessage.class == (cls = message.getTargetClass())) { // 版本升级
                                // In-app only posts an event string on the bus; the other case
                                // loads the latest version and compares it with the installed
                                // version code.
                                if (message.isInApp()) {
                                    // 应用内部
                                    EventBus.getInstance().post("FIREBASE_UPDATA_EVENT");
                                } else {
                                    // 外部升级，最新版本
                                    ((VersionMessage) message).loadVersion(context)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new BusinessSubscriber<String>() {
                                                @Override
                                                public void onNext(String result) {
                                                    super.onNext(result);
                                                    // The result string is parsed as an integer; for
                                                    // example, a result of "120" with installed version
                                                    // code 118 opens the store page, and "118" does
                                                    // nothing.
                                                    if (SystemUtils.getAppVersionCode(context) < Integer.valueOf(result)) {
                                                        Navigator.openGooglePlay(context, AppSettings.getSavedPackageName(context));
                                                    }
                                                }
                                            });
                                }
                            } else if (RateMessage.class == (cls = message.getTargetClass())) { // 评分
                                // In-app posts a bus event; otherwise the store page opens only if
                                // the "already_score" preference is still false.
                                if (message.isInApp()) {
                                    // 应用内部
                                    EventBus.getInstance().post("FIREBASE_RATE_EVENT");
                                } else {
                                    // 外部评分，未手动评分
                                    if (!PrefsUtils.getBoolean("already_score", false)) {
                                        Navigator.openGooglePlay(context, AppSettings.getSavedPackageName(context));
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * A null array is a no-op, which covers the first run when no topics were saved yet.
     */
    public void unsubscribeTopics(String[] oldTopics) {
        if (oldTopics == null) {
            return;
        }
        for (int i = 0; i < oldTopics.length; i++) {
            try {
                // A topic the call rejects with IllegalArgumentException is skipped, and the loop
                // goes on with the rest.
                FirebaseMessaging.getInstance().unsubscribeFromTopic(oldTopics[i]);
            } catch (IllegalArgumentException e) {
                continue;
            }
        }
    }

    /**
     * The filter drops any response without a result or user id, so the stream simply completes
     * empty and updateTopics can read getResult().getUserId() without null checks.
     */
    public Observable<IpInfoResponse> fetchConfig(Context context) {
        return ServiceFactory.getCachedNoLogApi(context).getCountryInfo(53)
                .filter(new Func1<IpInfoResponse, Boolean>() {
                    @Override
                    public Boolean call(IpInfoResponse response) {
                        return response != null && response.getResult() != null && response.getResult().getUserId() != null;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mirrors unsubscribeTopics: null is a no-op, and each topic rejected with
     * IllegalArgumentException is skipped without stopping the loop.
     */
    public void subscribeTopics(String[] newTopics) {
        if (newTopics == null) {
            return;
        }
        for (int i = 0; i < newTopics.length; i++) {
            try {
                FirebaseMessaging.getInstance().subscribeToTopic(newTopics[i]);
            } catch (IllegalArgumentException e) {
                continue;
            }
        }
    }
}
