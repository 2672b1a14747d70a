package free.music.songs.offline.music.apps.audio.iplay.play;

import android.content.Context;

import free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.ServiceUtils;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;

/**
 * Pauses playback while an ad is on screen and resumes it when the ad closes. Only a running
 * service is told; the resume only undoes a pause made here.
 */
public class PlayController {

    /** An ad is shown. */
    public static void pausePlaybackForAd() {
        send("online.oflline.music.player.local.player.ACTION_MEDIA_PAUSE_LIST_VIDEO");
    }

    /** The ad was closed. */
    public static void resumePlaybackAfterAd() {
        send("online.oflline.music.player.local.player.ACTION_MEDIA_RESTART_LIST_VIDEO");
    }

    private static void send(String action) {
        Context context = AppContextHolder.getAppContext();
        if (context != null && ServiceUtils.isServiceRunning(context, PlayService.class)) {
            PlayService.sendAction(context, action);
        }
    }
}
