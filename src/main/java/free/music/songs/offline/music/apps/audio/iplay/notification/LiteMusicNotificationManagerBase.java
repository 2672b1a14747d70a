/*
 * Shared base for the playback notification. It holds the service, the NotificationManager and the
 * playback flags, listens for the notification's button broadcasts, and turns each controller call
 * into an update call with its own flag combination. attach must run first; the other entry points
 * check playService and do nothing before it or after release. Button taps return through
 * onReceive, which forwards transport actions to PlayService, toggles favorite, or cancels.
 */
package free.music.songs.offline.music.apps.audio.iplay.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.PlayMusicTableDao;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;

import rx.Subscription;

public abstract class LiteMusicNotificationManagerBase extends BroadcastReceiver implements
        MusicNotificationController {

    /**
     * Equals the literal id 1 used when the notification is posted, so cancel removes that same
     * notification.
     */
    protected static final int NOTIFICATION_ID = 1;

    /**
     * attach registers the receiver for exactly these five actions.
     */
    protected static final String ACTION_FAVORITE = "free.music.songs.offline.music.apps.audio.iplay.notification.ACTION_FAVORITE";
    protected static final String ACTION_NEXT = "free.music.songs.offline.music.apps.audio.iplay.notification.ACTION_NEXT";
    protected static final String ACTION_PREV = "free.music.songs.offline.music.apps.audio.iplay.notification.ACTION_PREV";
    protected static final String ACTION_PLAY_PAUSE = "free.music.songs.offline.music.apps.audio.iplay.notification.ACTION_PLAY_PAUSE";
    protected static final String ACTION_CANCEL = "free.music.songs.offline.music.apps.audio.iplay.notification.ACTION_CANCEL";

    protected PlayService playService;
    protected NotificationManager notificationManager;

    /**
     * Set on the first post attempt. While it is false, updateMusic ignores calls, and cancel
     * clears it again.
     */
    protected boolean foregroundStarted;
    protected Music currentMusic;

    protected boolean playing;

    protected PlayMusicTableDao musicTableDao;
    /**
     * Holds the running info-loading job so the next update can unsubscribe it.
     */
    protected Subscription subscription;


    @Override
    public void attach(PlayService playService) {
        this.playService = playService;
        notificationManager = (NotificationManager) playService
                .getSystemService("notification");
        musicTableDao = LibraryManager.getInstance().getSession().getPlayMusicTableDao();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_FAVORITE);
        intentFilter.addAction(ACTION_NEXT);
        intentFilter.addAction(ACTION_PREV);
        intentFilter.addAction(ACTION_PLAY_PAUSE);
        intentFilter.addAction(ACTION_CANCEL);
        // The receiver is registered on the application context, and release unregisters it on
        // that same context.
        playService.getApplicationContext().registerReceiver(this, intentFilter);

        // The channel is created before showDefault so the builder's channel id already exists on
        // Android O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }

        // Posts the empty-content notification right away, so the service reaches the foreground
        // before any track is shown.
        showDefault();
    }

    @Override
    public void showMusic(Music music) {
        if (playService != null) {
            // Passing itemChanged as true makes the play button show pause.
            update(playService, music, true, false, false, false);
        }
    }

    @Override
    public void updateMusic(Music music) {
        // Only refreshes a notification that was already posted.
        if (playService != null && foregroundStarted) {
            update(playService, music, false, true, false, false);
        }
    }

    public void showDefault() {
        if (playService != null) {
            update(playService, null, false, false, true, false);
        }
    }

    @Override
    public void refreshFavorite(Music music) {
        if (playService != null) {
            // bitmapEmpty makes update show the default cover while the cached one loads.
            update(playService, music, true, false, false, true);
        }
    }

    @Override
    public void refresh() {
        PlayService playService = this.playService;
        if (playService == null) {
            return;
        }
        Music music = playService.getCurrentMusic();
        // The play icon follows whether the service is playing or preparing.
        update(playService, music,
                playService.isPlaying() || playService.isPreparing(), false, false, false);
    }

    public void toggleFavorite() {
        if (playService != null) {
            Music music = playService.getCurrentMusic();
            if (music == null) {
                return;
            }
            MusicUtils.toggleFavorite(music);
        }
    }

    @Override
    public void cancel(boolean remove) {
        // Playback stops before foreground is dropped. stopForeground(true) removes the
        // notification, and clearing foregroundStarted makes the next post call startForeground
        // again.
        if (playService != null) {
            playService.stop();
        }

        if (playService != null) {
            playService.stopForeground(true);
            foregroundStarted = false;
        }

        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }

        // Only remove=true unregisters the receiver. The close button passes false, so the
        // receiver and the service reference stay in place.
        if (remove) {
            release();
        }
    }

    public void release() {
        // The playService check lets release run twice without a second unregisterReceiver, which
        // would throw IllegalArgumentException.
        if (playService != null) {
            playService.getApplicationContext().unregisterReceiver(this);
            this.playService = null;
        }
        notificationManager = null;
        musicTableDao = null;
        subscription = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with no action are ignored.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.equals(ACTION_FAVORITE, action)) {
            toggleFavorite();
        } else if (TextUtils.equals(ACTION_PREV, action)) {
            // Previous, play/pause and next are forwarded to PlayService as its own notify actions
            // rather than handled here.
            PlayService.sendAction(context, "online.oflline.music.player.local.player.ACTION_MEDIA_PREVIOUS_NOTIFY");
        } else if (TextUtils.equals(ACTION_PLAY_PAUSE, action)) {
            PlayService.sendAction(context, "online.oflline.music.player.local.player.ACTION_MEDIA_PLAY_PAUSE_NOTIFY");
        } else if (TextUtils.equals(ACTION_NEXT, action)) {
            PlayService.sendAction(context, "online.oflline.music.player.local.player.ACTION_MEDIA_NEXT_NOTIFY");
        } else if (TextUtils.equals(ACTION_CANCEL, action)) {
            cancel(false);
        }
    }

    protected void createChannel() {
        String channelId = "free.music.songs.offline.music.apps.audio.iplay.MUSIC_CHANNEL_ID";
        // An existing channel is reused as it is, so name, importance and badge settings apply
        // only when the channel is first created.
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        if (channel == null) {
            CharSequence name = playService.getString(R.string.notification_channel);
            int importance = NotificationManager.IMPORTANCE_LOW;
            channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(playService.getString(R.string.notification_channel_description));
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
    }


    /**
     * A readiness record for a single update. foreground marks the cover as done, updated with a
     * non-null favorite marks the text as done, and music ties the record to its track.
     */
    protected class NotificationState {
        private Music music;
        private Boolean favorite;
        private boolean foreground;
        private boolean updated;

        public Music getMusic() {
            return music;
        }

        public void setMusic(Music music) {
            this.music = music;
        }

        public Boolean getFavorite() {
            return favorite;
        }

        public void setFavorite(Boolean favorite) {
            this.favorite = favorite;
        }

        public boolean isForeground() {
            return foreground;
        }

        public void setForeground(boolean foreground) {
            this.foreground = foreground;
        }

        public boolean isUpdated() {
            return updated;
        }

        public void setUpdated(boolean updated) {
            this.updated = updated;
        }
    }
}
