package free.music.songs.offline.music.apps.audio.iplay.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicState;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;

/**
 * The home screen widget. PlayService sends APPWIDGET_UPDATE with the current MusicState in
 * "WIDGET_STATE"; the buttons send the service's actions with come_from=widget. A widget placed
 * before the service runs asks it for the state (ACTION_WIDGET_ENABLE).
 */
public class LiteMusicWidgetProvider extends AppWidgetProvider {

    private static final String ACTION_PREFIX = "online.oflline.music.player.local.player.";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction()) && intent.hasExtra("WIDGET_STATE")) {
            MusicState state = intent.getParcelableExtra("WIDGET_STATE");
            int[] ids = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            if (ids != null && ids.length > 0) {
                AppWidgetManager.getInstance(context).updateAppWidget(ids, buildViews(context, state));
            }
            return;
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        PlayService.startAction(context, ACTION_PREFIX + "ACTION_WIDGET_ENABLE");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        appWidgetManager.updateAppWidget(appWidgetIds, buildViews(context, null));
        PlayService.startAction(context, ACTION_PREFIX + "ACTION_WIDGET_ENABLE");
    }

    static RemoteViews buildViews(Context context, MusicState state) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.lite_music_widget);
        Music music = state != null ? state.getMusic() : null;
        if (music != null) {
            views.setTextViewText(R.id.widget_title, music.getShowTitle());
        } else {
            views.setTextViewText(R.id.widget_title, context.getString(R.string.app_name));
        }
        boolean playing = state != null && state.isPlaying();
        views.setImageViewResource(R.id.widget_play, playing
                ? R.drawable.ic_notification_pause_custom_selector_lite
                : R.drawable.ic_notification_play_custom_selector_lite);
        views.setOnClickPendingIntent(R.id.widget_prev, actionIntent(context, "ACTION_MEDIA_PREVIOUS", 1));
        views.setOnClickPendingIntent(R.id.widget_play, actionIntent(context, "ACTION_MEDIA_PLAY_PAUSE", 2));
        views.setOnClickPendingIntent(R.id.widget_next, actionIntent(context, "ACTION_MEDIA_NEXT", 3));
        return views;
    }

    private static PendingIntent actionIntent(Context context, String action, int requestCode) {
        Intent intent = new Intent(context, PlayService.class);
        intent.setAction(ACTION_PREFIX + action);
        intent.putExtra("come_from", "widget");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
