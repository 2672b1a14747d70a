package free.music.songs.offline.music.apps.audio.iplay.helper.tracker;

/**
 * One tracker per online source.
 */
public class PlayerTrackerProvider {

    public static PlayerTracker getSoundCloudTracker() {
        return new PlayerTracker("soundcloud");
    }

    public static PlayerTracker getYouTubeTracker() {
        return new PlayerTracker("youtube");
    }
}
