/*
 * Builds a notification whose title depends on whether a Music item was supplied, and whose tap
 * opens LiteMainActivity. The same nullable music field drives both the title text and the
 * extra_has_listen_today flag, so the two always agree.
 */
package free.music.songs.offline.music.apps.audio.iplay.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.manager.DefaultNotificationConfig;
import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;

public class MusicNotification extends DefaultNotificationConfig {

    /**
     * May be null; null selects the generic title and makes extra_has_listen_today true.
     */
    private Music music;

    public MusicNotification(Context context, Music music) {
        super(context);
        this.music = music;
    }

    @Override
    public PendingIntent getContentIntent(Context context) {
        Intent intent = new Intent(context, LiteMainActivity.class);
        intent.putExtra("come_from_notification", "11点");
        intent.putExtra("extra_has_listen_today", (music == null));
        intent.setAction(Intent.ACTION_VIEW);
        // SINGLE_TOP delivers the intent to an existing top instance of the activity instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(context, 1, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void customizeViews(RemoteViews view) {
        view.setInt(R.id.common_notify_img, "setBackgroundResource", R.mipmap.ic_notification_music_lite);
        view.setTextViewText(R.id.common_notify_title_txt, getTitleText());
        view.setTextViewText(R.id.common_notify_open_txt, context.getString(R.string.common_open_lite));
    }

    /**
     * With a music item the title string is formatted with its show title, e.g. a track shown as
     * "Song A" fills the placeholder of notification_two_lite; without one the unformatted
     * notification_five_lite is used.
     */
    private String getTitleText() {
        if (music == null) {
            return context.getString(R.string.notification_five_lite);
        } else {
            return context.getString(R.string.notification_two_lite, music.getShowTitle());
        }
    }

}
