/*
 * Operations the play service uses to drive its playback notification. attach hands over the
 * service, the other calls show, refresh or cancel the notification, and update takes the full set
 * of display flags.
 */
package free.music.songs.offline.music.apps.audio.iplay.notification;

import android.content.Context;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;

public interface MusicNotificationController {

    void attach(PlayService service);

    void showMusic(Music music);

    void updateMusic(Music music);

    void refreshFavorite(Music music);

    void refresh();

    void cancel(boolean releaseAfter);

    void update(Context context, Music music, boolean itemChanged,
                boolean playStateLoading, boolean emptyInfo, boolean bitmapEmpty);
}
