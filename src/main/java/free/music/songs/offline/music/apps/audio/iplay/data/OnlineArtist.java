package free.music.songs.offline.music.apps.audio.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An artist of the backend's singer list. Played as a list whose id is "ONLINE_ARTIST_" plus the
 * artist id, the same id ArtistVideoInteractor gives the player.
 */
public class OnlineArtist implements Serializable {

    @SerializedName("at_id")
    private int artistId;

    @SerializedName("name")
    private String name;

    @SerializedName("cover_url")
    private String coverUrl;

    public int getArtistId() {
        return artistId;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * The playing-list id of this artist, e.g. "ONLINE_ARTIST_12".
     */
    public String getListId() {
        return IPlayList.ONLINE_ARTIST_LIST_ID + artistId;
    }

    public String getIdentifier() {
        return getListId();
    }
}
