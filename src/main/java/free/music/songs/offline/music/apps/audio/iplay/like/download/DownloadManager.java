/*
 * Runs downloads of stored items, building one library task at a time. addDownload builds a
 * DownloadTask on an io thread and hands it to the tracker, and items added while that build is in
 * flight wait in waitingQueue until it completes or fails. Library callbacks arrive through
 * downloadListener, which informs progress listeners, records finished and failed ids, persists
 * the item and marks its primary key as downloaded. State changes call scheduleNotification, which
 * refreshes either an ongoing or a summary notification one second after the last call. Subclasses
 * supply the store, notification ids and channel through createComponents, which the constructor
 * calls before loadDownloaded reads the store.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.file.downloader.DownloadAdapter;
import com.file.downloader.DownloadListener;
import com.file.downloader.DownloadTask;
import com.file.downloader.Downloader;
import com.file.downloader.exception.OutOfSpaceException;
import com.file.downloader.util.DownloadPathUtils;
import com.file.downloader.util.DownloadTracker;

import com.free.music.lite.business.subscriber.BusinessSubscriber;
import com.free.music.lite.business.video.VideoQuality;
import com.free.music.lite.common.bus.EventBus;
import com.free.music.lite.common.log.Logger;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.ads.AdManager;
import free.music.songs.offline.music.apps.audio.iplay.base.manager.NotificationHelperFactory;
import free.music.songs.offline.music.apps.audio.iplay.callback.BaseEventSubscriber;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.DownloadItem;
import free.music.songs.offline.music.apps.audio.iplay.data.DownloadResult;
import free.music.songs.offline.music.apps.audio.iplay.data.OngoingNotificationData;
import free.music.songs.offline.music.apps.audio.iplay.event.DataHolder;
import free.music.songs.offline.music.apps.audio.iplay.event.LoadEvent;
import free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.DialogHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.FileUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.NetworkUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ToastUtils;
import free.music.songs.offline.music.apps.audio.iplay.like.fragment.StreamQualityDialog;
import free.music.songs.offline.music.apps.audio.iplay.like.listener.DownloadTaskListener;
import free.music.songs.offline.music.apps.audio.iplay.like.listener.LikeChangeListener;
import free.music.songs.offline.music.apps.audio.iplay.notification.DownloadedNotification;
import free.music.songs.offline.music.apps.audio.iplay.notification.OngoingNotification;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * D is the stored item type; each task carries its item as the tag under R.id.download_music_id so
 * that callbacks can map a task back to its item.
 */
public abstract class DownloadManager<D extends DownloadItem> {

    private Context context;

    private NotificationManager notificationManager;
    /**
     * Holds the whole DownloadComponents despite the field name; store.store is the DownloadStore
     * itself.
     */
    private DownloadComponents store;
    /**
     * Item whose task is being built in addDownload; while it is non-null and not unsubscribed,
     * new items are queued instead of built.
     */
    private CurrentDownload currentTask;
    /**
     * Replaced with a new instance by stopAll after being cleared.
     */
    private DownloadTracker tracker = new DownloadTracker();

    // Primary keys of finished downloads. Ongoing downloads have no entry here.
    // Use it to check if song already download or not.
    private Set<String> primaryKeys = new HashSet<>();
    /**
     * Unfinished items, filled by loadDownloaded and addDownload and emptied by completion or
     * removeDownload; resumeAll re-adds every one of them.
     */
    private Set<D> pendingSongs = new HashSet<>();
    /**
     * First-in first-out list of items waiting for the current build; contains() checks keep an
     * item from being queued twice, and the head is started next.
     */
    private ArrayList<D> waitingQueue = new ArrayList<>();

    // List of download id of failed download.
    private Set<Integer> failedIds = new HashSet<>();
    // List of download id of finished download.
    private Set<Integer> finishedIds = new HashSet<>();
    // List of all download songs that have just been pushed into the Queue
    private Set<D> activeSongs = new HashSet<>();

    /**
     * Hash sets, so registering the same listener twice has no further effect.
     */
    private Set<DownloadTaskListener> progressListeners = new HashSet<>();
    private Set<LikeChangeListener> stateListeners = new HashSet<>();

    /**
     * Bound to the main looper, so updateNotification runs on the main thread whoever schedules
     * it; 1000 is the only message code handled, the one scheduleNotification posts.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                updateNotification();
            }
        }
    };

    /**
     * createComponents runs here, before subclass field initializers, so it must not rely on
     * subclass fields; it has to come before loadDownloaded, which reads store.
     */
    DownloadManager(Context context) {
        this.context = context;
        this.store = createComponents();
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        loadDownloaded();
    }

    /**
     * Starts a build when none is in flight, otherwise queues the item and returns. Example:
     * adding A and then B quickly makes A start a build and B wait in waitingQueue; when A's build
     * completes, B is started.
     */
    public void addDownload(final D video) {
        if (video == null) {
            return;
        }

        // Counted in the ongoing notification's total until clearCounters empties the set.
        activeSongs.add(video);

        // HashSet.add returns false for an item already pending, as on resumeAll, so listeners
        // then hear onQueueChanged instead of onMusicAdded.
        boolean isNew = pendingSongs.add(video);

        if (hasCurrentTask()) {
            // An item already waiting triggers no listener call but still reschedules the
            // notification.
            if (!waitingQueue.contains(video)) {
                waitingQueue.add(video);
                for (LikeChangeListener listener : stateListeners) {
                    if (isNew) {
                        listener.onMusicAdded(video);
                    } else {
                        listener.onQueueChanged();
                    }
                }
            }

            scheduleNotification();

            return;
        }

        // The map runs on an io thread because of subscribeOn below, so building the task and
        // saving the item happen off the main thread.
        Observable<DownloadTask> videoTask = Observable.just(video).map(new Func1<D, DownloadTask>() {
            @Override
            public DownloadTask call(D video) {

                String url = video.getDownloadUrl();
                String path = video.getDownloadPath();

                // The item is set as the task tag so downloadListener can read it back in onError
                // and onCompleted.
                DownloadTask task = Downloader.getInstance().url(url).path(path)
                        .wifiOnly(AppSettings.isWifiDownloadOnly())
                        .progressStep(100)
                        .tag(R.id.download_music_id, video)
                        .listener(downloadListener);

                // The id is derived from url and path; when the stored id differs, the item is
                // updated and saved, without waiting for the save, so later lookups by
                // getDownloadId use the same id.
                int id = DownloadPathUtils.getDownloadId(video.getDownloadUrl(), video.getDownloadPath());
                if (video.getDownloadId() != id) {
                    video.setDownloadId(id);
                    store.store.save(video)
                            .subscribe(new BusinessSubscriber<>());
                }

                return task;
            }
        });

        // Results are observed on the main thread, where the tracker and waitingQueue are changed.
        Subscription subscription = videoTask.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessSubscriber<DownloadTask>() {

                    @Override
                    public void onNext(DownloadTask task) {
                        super.onNext(task);
                        // From here the tracker's active and queued counts and its current task
                        // include this task.
                        tracker.add(task);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Falls back to deriving the id when the item has none yet, so the failure
                        // is still counted in the summary.
                        int id = video.getDownloadId();
                        if (id == 0) {
                            id = DownloadPathUtils.getDownloadId(video.getDownloadUrl(), video.getDownloadPath());
                        }

                        failedIds.add(id);

                        // Reuses the completion path so the next waiting item still starts after a
                        // failed build.
                        onCompleted();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        // Drops the item if it was also waiting; this is also how a head started
                        // by the recursive call below leaves the queue when its own build
                        // completes.
                        if (waitingQueue.contains(video)) {
                            waitingQueue.remove(video);
                        }

                        // Clearing currentTask first lets the recursive addDownload build the
                        // queue head instead of queueing it again.
                        currentTask = null;
                        if (waitingQueue.size() > 0) {
                            addDownload(waitingQueue.get(0));
                        }
                    }
                });

        // Marks the build as in flight; later calls queue until onCompleted clears this or cancel
        // unsubscribes it.
        currentTask = new CurrentDownload(subscription, video);

        for (LikeChangeListener listener : stateListeners) {
            if (isNew) {
                listener.onMusicAdded(video);
            } else {
                listener.onQueueChanged();
            }
        }

        scheduleNotification();
    }

    /**
     * Builds the event posted on the EventBus once a completed item has been saved.
     */
    protected abstract DataHolder<D> createEvent(D item);

    /**
     * Called once, from the constructor.
     */
    protected abstract DownloadComponents createComponents();

    /**
     * Forgets the item: it leaves the counters, downloaded keys, pending and failed sets, then its
     * current stage is stopped, and the queue advances where the branch calls startNext.
     */
    public void removeDownload(D video) {
        if (video == null) {
            return;
        }

        activeSongs.remove(video);
        primaryKeys.remove(video.getPrimarykey());
        pendingSongs.remove(video);
        failedIds.remove(video.getDownloadId());

        // Unsubscribing the in-flight build makes hasCurrentTask false, so startNext can start the
        // next item.
        if (hasCurrentTask() && video.equals(currentTask.song)) {
            currentTask.cancel();

            waitingQueue.remove(video);
            startNext();
        } else {
            if (waitingQueue.contains(video)) {
                waitingQueue.remove(video);
            } else {
                // The library cancel is only called when the tracker knows the item's id.
                if (tracker.contains(video.getDownloadId())) {
                    Downloader.getInstance().cancel(video.getDownloadId());
                }

                startNext();
            }
        }

        for (LikeChangeListener listener : stateListeners) {
            listener.onMusicRemoved(video);
        }

        scheduleNotification();
    }

    /**
     * isQueued is false when wifi-only is on without wifi, so then only the tracker and the stored
     * status decide.
     */
    public boolean isDownloading(D video) {
        if (video == null) {
            return false;
        }

        if (isQueued(video)) {
            return true;
        }

        if (tracker.isActive(video.getDownloadId())) {
            return true;
        }

        // Statuses 1 through 6 count as downloading; any other status falls through to false.
        switch (video.getStatus()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return true;
        }

        return false;
    }

    private boolean hasRunningTasks() {
        return tracker.getActiveCount() != 0 || tracker.getQueuedCount() > 0;
    }

    /**
     * Decides toggle's direction and whether updateNotification shows the ongoing or the summary
     * notification.
     */
    public boolean isBusy() {
        return hasRunningTasks() || waitingQueue.size() > 0 || hasCurrentTask();
    }

    public boolean hasDownloaded() {
        return primaryKeys.size() > 0;
    }

    /**
     * Null or empty keys are never reported as downloaded.
     */
    public boolean isDownloaded(String primaryKey) {
        return !TextUtils.isEmpty(primaryKey)
                && primaryKeys.contains(primaryKey);
    }

    /**
     * Stops without marking anything failed when busy, otherwise re-adds every pending item.
     */
    public void toggle() {
        if (isBusy()) {
            stopAll(false);
        } else {
            resumeAll();
        }
    }

    /**
     * Reports false whenever wifi-only is on and wifi is off, even for items in waitingQueue.
     */
    public boolean isQueued(D video) {
        if (video == null) {
            return false;
        }

        if (AppSettings.isWifiDownloadOnly() && !DownloadPathUtils.isWifiConnected()) {
            return false;
        }

        // && binds tighter than ||, so the second clause needs both a live build and a matching
        // item.
        return waitingQueue.contains(video)
                || hasCurrentTask() && currentTask.song.equals(video);
    }

    /**
     * With isOff true, the cancelled current item and every waiting item are added to failedIds so
     * the summary counts them; with false they are dropped uncounted.
     */
    public void stopAll(boolean isOff) {
        if (hasCurrentTask()) {
            currentTask.cancel();

            if (isOff) {
                int id = currentTask.getDownloadId();
                failedIds.add(id);
            }
        }

        if (!waitingQueue.isEmpty()) {
            if (isOff) {
                for (D song : waitingQueue) {
                    failedIds.add(song.getDownloadId());
                }
            }

            waitingQueue.clear();
        }

        // After this, with the build cancelled and the queue cleared, isBusy reports false.
        tracker.clear();
        tracker = new DownloadTracker();

        for (LikeChangeListener listener : stateListeners) {
            listener.onQueueChanged();
            listener.onQueueStopped();
        }

        // Since nothing is busy now, the scheduled update takes the summary branch; with no
        // outcomes the ongoing notification is removed at once and the counters reset.
        if (failedIds.size() > 0 || finishedIds.size() > 0) {
            scheduleNotification();
        } else {
            notificationManager.cancel(this.store.activeNotificationId);
            clearCounters();
        }
    }

    /**
     * The first item starts a build and the rest queue behind it; as each is already in
     * pendingSongs, listeners get onQueueChanged for each one.
     */
    private void resumeAll() {
        if (pendingSongs == null || pendingSongs.size() == 0) {
            return;
        }

        for (D item : pendingSongs) {
            addDownload(item);
        }

        for (LikeChangeListener listener : stateListeners) {
            listener.onQueueChanged();
            listener.onQueueStarted();
        }

    }

    /**
     * Unlike removeDownload, keeps the item pending and known. An in-flight or waiting item is
     * stopped; otherwise the stored status picks the action: 1 to 6 cancel in the library, -1, -2
     * and -4 add it again, -3 deletes the file at its download path first, 0 adds it only when the
     * tracker lacks its id.
     */
    public void cancelDownload(D video) {
        if (video == null) {
            return;
        }

        activeSongs.remove(video);

        if (hasCurrentTask() && video.equals(currentTask.song)) {
            currentTask.cancel();

            startNext();
        } else if (waitingQueue.contains(video)) {
            waitingQueue.remove(video);
        } else {
            switch (video.getStatus()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6: {
                    Downloader.getInstance().cancel(video.getDownloadId());
                    startNext();
                    break;
                }

                case -4:
                case -2:
                case -1: {
                    addDownload(video);
                    break;
                }

                case -3: {
                    FileUtils.deleteFile(new File(video.getDownloadPath()));
                    addDownload(video);
                    break;
                }

                case 0: {
                    if (!tracker.contains(video.getDownloadId())) {
                        addDownload(video);
                    }
                    break;
                }
            }
        }

        scheduleNotification();
    }

    /**
     * Starts the head only when the tracker has nothing queued. The head is taken out before
     * addDownload, so if a build is still in flight it is appended to the tail.
     */
    private void startNext() {
        if (tracker.getQueuedCount() <= 0 && waitingQueue.size() > 0) {
            DownloadItem download = waitingQueue.get(0);
            waitingQueue.remove(0);

            addDownload((D) download);
        }
    }

    public void download(Activity activity, D video) {
        download(activity, video, false);
    }

    /**
     * The quality dialog appears only when auto quality is off, the item supports quality, and the
     * activity is a FragmentActivity; otherwise the check runs at once.
     */
    public void download(final Activity activity, final D video, final boolean showWifiTips) {
        if (!AppSettings.isStreamLikeAutoQuality()
                && video.isSupportQuality()
                && activity instanceof FragmentActivity) {
            StreamQualityDialog dialog = new StreamQualityDialog();
            dialog.setSelectedQuality(0);
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager());
            dialog.setListener(new StreamQualityDialog.OnQualitySelectedListener() {
                @Override
                public void onQualitySelected(VideoQuality quality) {
                    video.setQuality(quality.videoResolution);//设置下载的分辨率
                    checkAndAdd(activity, video, showWifiTips);//检查该下载项是否Ok，不OK就不回调enqueue
                }
            });
        } else {
            checkAndAdd(activity, video, showWifiTips);
        }
    }

    /**
     * canDownload runs on io and its result is handled on the main thread; true means the item is
     * a new download.
     */
    private void checkAndAdd(final Activity activity, final D video, final boolean showWifiTips) {
        this.store.store.canDownload(video)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseEventSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean newDownload) {
                        super.onNext(newDownload);

                        int networkType = NetworkUtils.getNetworkType(context);
                        if (newDownload) {
                            boolean wifiOnly = AppSettings.isWifiDownloadOnly();
                            // With wifi-only on and network type 4, the dialog's confirm button
                            // turns the wifi-only preference off and reruns this check; otherwise
                            // the item is enqueued.
                            if (wifiOnly && networkType == 4) {
                                DialogHelper.showWifiOnlyDialog(activity, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        PrefsUtils.putBoolean("WIFI_DOWNLOAD_ONLY", false);
                                        checkAndAdd(activity, video, showWifiTips);
                                    }
                                }, showWifiTips);
                            } else {
                                enqueue(video);
                            }
                        }

                        // A network type of 0 shows the no_network_lite toast even after
                        // enqueueing, and it takes the place of the already-added toast.
                        if (networkType == 0) {
                            ToastUtils.showToast(R.string.no_network_lite);
                        } else if (!newDownload) {
                            // LikeManager instances get a different already-added message from
                            // other subclasses.
                            int messageId = DownloadManager.this instanceof LikeManager
                                    ? R.string.download_has_add_to_download_lite
                                    : R.string.download_has_add_to_videos_download_lite;
                            ToastUtils.showToast(messageId);
                        }
                    }
                });
    }

    /**
     * Asks AdManager for an ad under the reward_one_rate key and posts a LoadEvent before adding;
     * the toast shows at once, before the build finishes.
     */
    private void enqueue(D video) {
        AdManager.getInstance().loadAdWithRate(AppContextHolder.getAppContext(), "reward_one_rate", R.array.down_intervatial_ad_ids);
        LoadEvent event = new LoadEvent();
        EventBus.getInstance().post(event);
        addDownload(video);


        ToastUtils.showToast(R.string.download_add_to_download_lite);
    }

    /**
     * Prefers the tag of the tracker's current task, then the in-flight item, then the queue head,
     * and finally "--".
     */
    public String getCurrentTitle() {
        DownloadTask task = tracker.getCurrentTask();
        if (task != null) {
            DownloadItem video = (DownloadItem) task.getTag(R.id.download_music_id);

            if (video != null) {
                return video.getTitle();
            }
        }

        if (hasCurrentTask()) {
            return currentTask.getTitle();
        }

        if (waitingQueue.size() > 0) {
            return waitingQueue.get(0).getTitle();
        }

        return "--";
    }

    /**
     * Nothing happens when idle; with wifi-only on and no wifi, isOff true makes the cancelled
     * items count as failed in the summary.
     */
    public void stopIfNoWifi(boolean notifyUser) {
        if (!isBusy()) {
            return;
        }

        if (AppSettings.isWifiDownloadOnly() && !DownloadPathUtils.isWifiConnected()) {
            stopAll(true);
            if (notifyUser) {
                Toast.makeText(AppContextHolder.getAppContext(), R.string.download_only_wifi_off_tips_lite, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns the live set, so changes made by callers alter what resumeAll re-adds.
     */
    public Set<D> getPendingSongs() {
        return pendingSongs;
    }

    public int getDownloadedCount() {
        return primaryKeys.size();
    }

    public void addProgressListener(DownloadTaskListener listener) {
        if (listener != null) {
            progressListeners.add(listener);
        }
    }

    public void removeProgressListener(DownloadTaskListener listener) {
        if (listener != null) {
            progressListeners.remove(listener);
        }
    }

    public void addStateListener(LikeChangeListener listener) {
        if (listener != null) {
            stateListeners.add(listener);
        }
    }

    public void removeStateListener(LikeChangeListener listener) {
        if (listener != null) {
            stateListeners.remove(listener);
        }
    }

    /**
     * Rebuilds both sets from the store, read on an io thread and applied on the main thread, so
     * until it finishes they are empty or partial. Unfinished items go to pendingSongs, and
     * finished ones contribute their primary
     * key. distinct relies on the item's equals.
     */
    public void loadDownloaded() {
        pendingSongs.clear();
        primaryKeys.clear();

        // distinct drops repeated items over the whole stream; the filter runs after observeOn, so
        // pendingSongs is filled on the main thread.
        store.store.getAll().flatMap(new Func1<List<D>, Observable<D>>() {
            @Override
            public Observable<D> call(List<D> songList) {
                return Observable.from(songList);
            }
        }).distinct().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).filter(new Func1<D, Boolean>() {
            @Override
            public Boolean call(D s) {
                boolean downloaded = s.isDownloaded();
                if (!downloaded) {
                    pendingSongs.add(s);
                }
                return downloaded;
            }
        }).map(new Func1<D, String>() {
            @Override
            public String call(D videoUrl) {
                // Collecting the unique PrimaryKey in the list after finishing downloading
                return videoUrl.getPrimarykey();
            }
        }).buffer(100).subscribe(new BusinessSubscriber<List<String>>() {
            // Keys arrive in batches of up to 100 and are added batch by batch, so for large
            // stores primaryKeys grows in steps until the last, possibly smaller, batch.
            @Override
            public void onNext(List<String> urls) {
                super.onNext(urls);
                if (urls != null && urls.size() > 0) {
                    primaryKeys.addAll(urls);
                }
            }
        });
    }

    /**
     * Debounces: each call drops the pending message and posts another one second ahead. Example:
     * calls at 0 ms and 400 ms produce a single update at 1400 ms.
     */
    private void scheduleNotification() {
        handler.removeMessages(1000);
        handler.sendEmptyMessageDelayed(1000, 1000);
    }

    /**
     * The busy branch passes finished plus failed and the activeSongs size, e.g. 2 finished, 1
     * failed and 3 active give 3 and 3. The idle branch shows a summary only if any id finished or
     * failed, then resets the counters so the next batch starts from zero.
     */
    private void updateNotification() {
        if (isBusy()) {
            OngoingNotification notification = new OngoingNotification(context,
                    new OngoingNotificationData(finishedIds.size() + failedIds.size(), activeSongs.size(), getCurrentTitle(), store.channelId));
            NotificationHelperFactory.getInstance()
                    .createHelper(notification)
                    .show(store.activeNotificationId);

            /*Cancel the stop notification*/
            notificationManager.cancel(store.finishedNotificationId);
        } else {
            int successCount = finishedIds.size();
            int failedCount = failedIds.size();

            if (successCount > 0 || failedCount > 0) {
                DownloadedNotification notification = new DownloadedNotification(context,
                        new DownloadResult(successCount, failedCount, store.channelId));
                NotificationHelperFactory.getInstance()
                        .createHelper(notification)
                        .show(store.finishedNotificationId);
            }

            notificationManager.cancel(store.activeNotificationId);

            clearCounters();
        }
    }

    /**
     * activeSongs is cleared along with the id sets so that the next batch's totals start from
     * zero.
     */
    private void clearCounters() {
        finishedIds.clear();
        failedIds.clear();
        activeSongs.clear();
    }

    /**
     * A cancelled CurrentDownload counts as no task, so cancel paths need not null currentTask.
     */
    private boolean hasCurrentTask() {
        return currentTask != null && !currentTask.isCancelled();
    }

    /**
     * Pairs a build subscription with its item; cancelling means unsubscribing, and isCancelled
     * reads the subscription's state.
     */
    private static class CurrentDownload<D extends DownloadItem> {
        private Subscription subscription;
        private D song;

        CurrentDownload(Subscription subscription, D song) {
            this.subscription = subscription;
            this.song = song;
        }

        public void cancel() {
            subscription.unsubscribe();
        }

        public boolean isCancelled() {
            return subscription.isUnsubscribed();
        }

        public int getDownloadId() {
            return song.getDownloadId();
        }

        public String getTitle() {
            return song.getTitle();
        }
    }

    /**
     * Forwards every library callback to the progress listeners; onStarted and onError also
     * reschedule the notification, and onCompleted does so once its save finishes.
     */
    private DownloadListener downloadListener = new DownloadAdapter() {
        @Override
        protected void onPending(DownloadTask task, int progress, int max) {
            super.onPending(task, progress, max);

            for (DownloadTaskListener listener : progressListeners) {
                listener.onTaskPending(task, progress, max);
            }

            Logger.log("TAG", "pending");
        }

        @Override
        protected void onStarted(DownloadTask task) {
            super.onStarted(task);

            for (DownloadTaskListener listener : progressListeners) {
                listener.onTaskStarted(task);
            }
            Logger.log("TAG", "started");

            scheduleNotification();
        }

        @Override
        protected void onConnected(DownloadTask task, String etag, boolean resumable, int progress, int max) {
            super.onConnected(task, etag, resumable, progress, max);

            for (DownloadTaskListener listener : progressListeners) {
                listener.onTaskConnected(task, etag, resumable, progress, max);
            }
            Logger.log("TAG", "connected");
        }

        @Override
        protected void onProgress(DownloadTask task, int progress, int max) {
            super.onProgress(task, progress, max);

            for (DownloadTaskListener listener : progressListeners) {
                listener.onTaskProgress(task, progress, max);
            }

            Logger.log("TAG", "progress");
        }

        @Override
        protected void onError(DownloadTask task, Throwable e) {
            super.onError(task, e);

            // An OutOfSpaceException also shows a toast before the listeners run.
            if (e instanceof OutOfSpaceException) {
                ToastUtils.showToast(R.string.like_error_out_of_space_lite);
            }

            for (DownloadTaskListener listener : progressListeners) {
                listener.onTaskFailed(task, e);
            }

            for (LikeChangeListener listener : stateListeners) {
                listener.onQueueChanged();
            }

            Logger.log("TAG", "error");

            // The tagged item is passed to the store's update without waiting for its result.
            Object tag = task.getTag(R.id.download_music_id);

            if (tag instanceof DownloadItem) {
                DownloadItem song = (DownloadItem) tag;
                store.store.update(song).subscribe(new BusinessSubscriber<DownloadItem>());
            }

            scheduleNotification();
            // The library task id goes into failedIds, so the summary counts this failure.
            failedIds.add(task.getId());
        }

        @Override
        protected void onPaused(DownloadTask task, int progress, int max) {
            super.onPaused(task, progress, max);

            for (DownloadTaskListener listener : progressListeners) {
                listener.onTaskPaused(task, progress, max);
            }

            for (LikeChangeListener listener : stateListeners) {
                listener.onQueueChanged();
            }

            Logger.log("TAG", "paused");
        }

        @Override
        protected void onCompleted(final DownloadTask task) {
            super.onCompleted(task);

            Object tag = task.getTag(R.id.download_music_id);

            if (tag instanceof DownloadItem) {
                final DownloadItem item = (DownloadItem) tag;

                // The size is read from the finished file, and the downloaded flag is set so
                // loadDownloaded later collects this item's key.
                File file = new File(task.getFilePath());
                item.setFileSize(file.length());
                item.setDownloaded(true);

                // Once the save completes, on the main thread, the subclass event is posted and
                // the downloaded play list is refreshed.
                store.store.save(item)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseEventSubscriber<DownloadItem>() {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();

                                scheduleNotification();
                                DataHolder<D> holder = createEvent((D) item);
                                EventBus.getInstance().post(holder);

                                MusicUtils.refreshDownloadPlayList();
                            }
                        });

                MusicUtils.notifyMediaScan(context, file);

                // These run at once, not after the save, so isDownloaded turns true before the
                // store write finishes.
                finishedIds.add(task.getId());
                primaryKeys.add(item.getPrimarykey());
                pendingSongs.remove(item);
            }

            for (DownloadTaskListener listener : progressListeners) {
                listener.onTaskCompleted(task);
            }

            for (LikeChangeListener listener : stateListeners) {
                listener.onQueueChanged();
            }

            PrefsUtils.putBoolean("PREFS_KEY_LIKING_TIPS", true);

            Logger.log("TAG", "completed");
        }
    };
}
