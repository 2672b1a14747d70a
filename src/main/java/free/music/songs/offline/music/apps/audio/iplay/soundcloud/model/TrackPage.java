/*
 * Holds one page of a paged track response: the tracks in collection and, when the JSON has
 * next_href, the URL of the following page.
 */
package free.music.songs.offline.music.apps.audio.iplay.soundcloud.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TrackPage implements Serializable {
    @SerializedName(value = "next_href")
    public String nextHref;
    @SerializedName(value = "collection")
    public List<Track> collection;

    public boolean hasNextPage() {
        return nextHref != null;
    }
}
