/*
 * Drives the ongoing playback notification, which has a compact and an expanded custom view. Each
 * update call builds fresh views and a fresh NotificationState, then starts two independent paths.
 * A Glide cover load sets the state's foreground flag, and an Rx job loads title, artist and album
 * and sets the favorite and updated flags. Each path calls postNotification when it finishes, and
 * only a call that finds both halves done for the still-current music actually posts. The first
 * post promotes the service to the foreground, and later posts go through NotificationManager
 * under the same id.
 */
package free.music.songs.offline.music.apps.audio.iplay.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.free.music.lite.business.subscriber.BusinessSubscriber;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.ImageLoader;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.helper.BitmapUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicCoverHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.PathUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiteMusicCustomNotificationManager extends LiteMusicNotificationManagerBase {

    // Posts the notification only when cover and info are ready and the state still belongs to the current music.
    private void postNotification(NotificationState state, NotificationCompat.Builder builder) {
        // Returns quietly once release has cleared playService, so late Glide or Rx callbacks do
        // nothing.
        if (playService == null) {
            return;
        }
        // Only the cover path sets foreground, and only the info path sets updated and a non-null
        // favorite, so posting waits for both. If the cover finishes first, its call stops at the
        // updated check and the later info callback posts.
        if (!state.isForeground()) {
            return;
        }
        if (!state.isUpdated()) {
            return;
        }
        if (state.getFavorite() == null) {
            return;
        }
        Music mu = state.getMusic();
        // A state built during an earlier update fails this check once currentMusic has moved on,
        // which discards stale callbacks. When music is null the check is skipped.
        if (null != mu && !mu.equals(currentMusic)) {
            return;
        }
        // The flag is set before startForeground runs, so a call that throws still counts as
        // started and later posts go to notify.
        if (!foregroundStarted) {
            foregroundStarted = true;
            try {
                // Id 1 equals NOTIFICATION_ID, which cancel uses to remove this notification.
                playService.startForeground(1, builder.build());
            } catch (RuntimeException e) {
                // ignored
            }
        } else {
            try {
                notificationManager.notify(1, builder.build());
            } catch (IllegalStateException e) {
                // ignored
            }
        }
    }

    @Override
    public void update(final Context context, final Music music, final boolean itemChanged, boolean playStateLoading, final boolean emptyInfo, final boolean bitmapEmpty) {

        // currentMusic is replaced first so that postNotification can reject callbacks still
        // pending from the previous call.
        currentMusic = music;
        // setupActions reads playing when the views are created below, so it must be set first. It
        // takes the itemChanged argument: showMusic passes true, updateMusic false, and refresh
        // passes whether the service is playing or preparing.
        this.playing = itemChanged;
        final NotificationState state = new NotificationState();
        state.setMusic(music);

        // Tapping the body of the notification opens LiteMainActivity with the open-play action.
        Intent intent = new Intent(context, LiteMainActivity.class);
        intent.setAction("online.oflline.music.player.local.player.ACTION_OPEN_PLAY_ACTION");
        PendingIntent pendingIntent = PendingIntent
                .getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews contentView = createContentView(context);
        RemoteViews bigContentView = createBigContentView(context);
        // The channel id is the one createChannel registers on Android O and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_notification_lite)
                .setOngoing(true)
                .setCustomBigContentView(bigContentView)
                .setCustomContentView(contentView)
                .setChannelId("free.music.songs.offline.music.apps.audio.iplay.MUSIC_CHANNEL_ID")
                .setPriority(4);

        // With no music, the default cover is set and foreground is marked at once. The post still
        // waits until the text branch below marks updated in this same call.
        if (music == null) {
            contentView.setImageViewBitmap(R.id.play_notify_cover, BitmapFactory
                    .decodeResource(playService.getResources(), R.mipmap.img_notification_default_large_icon_lite));
            bigContentView.setImageViewBitmap(R.id.play_notify_cover, BitmapFactory
                    .decodeResource(playService.getResources(), R.mipmap.img_notification_default_large_icon_lite));
            state.setForeground(true);
            postNotification(state, notificationBuilder);
        } else {
            // bitmapEmpty, passed by refreshFavorite, shows the default cover and marks foreground
            // right away. The Glide load below still runs and may replace that cover.
            if (bitmapEmpty) {
                contentView.setImageViewBitmap(R.id.play_notify_cover, BitmapFactory.
                        decodeResource(playService.getResources(), R.mipmap.img_notification_default_large_icon_lite));
                bigContentView.setImageViewBitmap(R.id.play_notify_cover, BitmapFactory.
                        decodeResource(playService.getResources(), R.mipmap.img_notification_default_large_icon_lite));
                state.setForeground(true);
                postNotification(state, notificationBuilder);
            }

            // The cover is taken only from Glide's cache, decoded as RGB_565 at 92 dp square. A
            // cache miss ends in onLoadFailed with the default image.
            ImageLoader.with(context.getApplicationContext())
                    .asBitmap()
                    .load(music == null ? Integer.valueOf(R.mipmap.img_notification_default_large_icon_lite) : MusicCoverHelper.getCoverImage(music))
                    .apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565)
                            .onlyRetrieveFromCache(true).override(ScreenUtils.dpToPx(92.0F), ScreenUtils.dpToPx(92.0F))
                            .priority(Priority.LOW))
                    .into(new SimpleTarget<Bitmap>(ScreenUtils.dpToPx(92.0F), ScreenUtils.dpToPx(92.0F)) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // A recycled bitmap is not set on the views, but foreground is still
                            // marked so the text path can post.
                            if (!BitmapUtils.isBitmapRecycled(resource)) {
                                contentView.setImageViewBitmap(R.id.play_notify_cover, resource);
                                bigContentView.setImageViewBitmap(R.id.play_notify_cover, Bitmap.createBitmap(resource));
                            }
                            state.setForeground(true);
                            postNotification(state, notificationBuilder);
                        }

                        @Override
                        public void onLoadFailed(Drawable placeholder) {
                            super.onLoadFailed(placeholder);
                            // On failure the views fall back to the same default image used when
                            // music is null.
                            contentView.setImageViewBitmap(R.id.play_notify_cover, BitmapFactory
                                    .decodeResource(context.getResources(), R.mipmap.img_notification_default_large_icon_lite));
                            bigContentView.setImageViewBitmap(R.id.play_notify_cover, BitmapFactory
                                    .decodeResource(context.getResources(), R.mipmap.img_notification_default_large_icon_lite));
                            state.setForeground(true);
                            postNotification(state, notificationBuilder);
                        }
                    });
        }

        // Unsubscribing the previous info job keeps its onNext from writing into the views and
        // state of an earlier update.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        // With no music, the text is the empty-content string and the favorite button gets its
        // default icon. favorite is set to false only so it is non-null, which postNotification
        // requires.
        if (music == null) {
            contentView.setTextViewText(R.id.play_notify_name, context.getString(R.string.notification_empty_content_lite));
            contentView.setTextViewText(R.id.play_notify_arts, "");
            bigContentView.setTextViewText(R.id.play_notify_name, context.getString(R.string.notification_empty_content_lite));
            bigContentView.setTextViewText(R.id.play_notify_arts, "");
            bigContentView.setImageViewResource(R.id.play_notify_favorite, R.mipmap.ic_notification_favorite_custom_lite);
            state.setFavorite(Boolean.valueOf(false));
            state.setUpdated(true);
            postNotification(state, notificationBuilder);
        } else {
            // The map step runs on the io scheduler, so artist and album are read off the main
            // thread. onNext then fills the views on the main thread.
            subscription = Observable.just(music).map(new Func1<Music, Music>() {
                @Override
                public Music call(Music music) {
                    // populate details for music
                    music.getArtistName();
                    music.getAlbum();
                    return music;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BusinessSubscriber<Music>() {
                @Override
                public void onNext(Music m) {
                    super.onNext(m);
                    String title = m.getShowTitle();
                    String album = m.getAlbum() == null ? null : m.getAlbum().getAlbum();
                    String artists = PathUtils.formatArtistAlbum(m.getArtistName(), album);
                    // Drops one leading space, so " Song" becomes "Song", while a lone " " is
                    // kept.
                    if (!TextUtils.isEmpty(title) && title.startsWith(" ") && title.length() >= 2) {
                        title = title.substring(1);
                    }
                    contentView.setTextViewText(R.id.play_notify_name, title);
                    contentView.setTextViewText(R.id.play_notify_arts, artists);

                    bigContentView.setTextViewText(R.id.play_notify_name, title);
                    bigContentView.setTextViewText(R.id.play_notify_arts, artists);
                    // A track that LibraryManager already contains gets the unfavorite icon; any
                    // other track gets the favorite icon.
                    bigContentView.setImageViewResource(R.id.play_notify_favorite, LibraryManager.getInstance()
                            .containsMusic(m) ? R.mipmap.ic_notification_unfavorite_custom_lite :
                            R.mipmap.ic_notification_favorite_custom_lite);
                    // favorite is set to true whatever the library holds; postNotification only
                    // checks that it is non-null.
                    state.setFavorite(Boolean.valueOf(true));
                    state.setUpdated(true);
                    postNotification(state, notificationBuilder);
                }
            });
        }
    }

    private void setupActions(Context context, RemoteViews remoteViews) {
        // All buttons share request code 1 with FLAG_UPDATE_CURRENT. They remain separate pending
        // intents because their actions differ, and the base class's onReceive handles those
        // actions.
        remoteViews.setOnClickPendingIntent(R.id.play_notify_play, PendingIntent.getBroadcast(
                context, 1, new Intent(ACTION_PLAY_PAUSE), PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.play_notify_next, PendingIntent.getBroadcast(
                context, 1, new Intent(ACTION_NEXT), PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.play_notify_close, PendingIntent.getBroadcast(
                context, 1, new Intent(ACTION_CANCEL), PendingIntent.FLAG_UPDATE_CURRENT));
        // Shows pause while playing is true and play otherwise.
        remoteViews.setImageViewResource(R.id.play_notify_play, playing ? R.drawable
                .ic_notification_pause_custom_selector_lite : R.drawable
                .ic_notification_play_custom_selector_lite);
        remoteViews.setImageViewResource(R.id.play_notify_next, R.drawable
                .ic_notification_next_custom_selector_lite);
        remoteViews.setImageViewResource(R.id.play_notify_close, R.drawable
                .ic_notification_close_custom_selector_lite);
    }

    private RemoteViews createContentView(Context context) {
        // The compact view gets only play/pause, next and close.
        RemoteViews contentViews = new RemoteViews(context.getPackageName(), R.layout.notification_contentview);
        setupActions(context, contentViews);
        return contentViews;
    }

    private RemoteViews createBigContentView(Context context) {
        RemoteViews contentViews = new RemoteViews(context.getPackageName(), R.layout.notification_big_contentview);
        // The expanded view adds favorite and previous buttons, then the shared ones from
        // setupActions.
        contentViews.setOnClickPendingIntent(R.id.play_notify_favorite, PendingIntent.getBroadcast(
                context, 1, new Intent(ACTION_FAVORITE), PendingIntent.FLAG_UPDATE_CURRENT));
        contentViews.setOnClickPendingIntent(R.id.play_notify_pre, PendingIntent.getBroadcast(
                context, 1, new Intent(ACTION_PREV), PendingIntent.FLAG_UPDATE_CURRENT));
        contentViews.setImageViewResource(R.id.play_notify_pre, R.drawable
                .ic_notification_previous_custom_selector_lite);
        contentViews.setImageViewResource(R.id.play_notify_favorite, R.mipmap
                .ic_notification_favorite_custom_lite);
        setupActions(context, contentViews);
        return contentViews;
    }
}
