package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.text.TextUtils;

public class PathUtils {

    /**
     * "Artist - Album", or whichever of the two is not empty; "" when both are.
     */
    public static String formatArtistAlbum(String artist, String album) {
        boolean hasArtist = !TextUtils.isEmpty(artist);
        boolean hasAlbum = !TextUtils.isEmpty(album);
        if (hasArtist && hasAlbum) {
            return artist + " - " + album;
        }
        return hasArtist ? artist : (hasAlbum ? album : "");
    }
}
