package free.music.songs.offline.music.apps.audio.iplay.soundcloud.model;

import com.google.b.a.c_2;

import java.io.Serializable;
import java.util.List;

public class TrackPage implements Serializable {
    @c_2(a = "next_href")
    public String nextHref;
    @c_2(a = "collection")
    public List<Track> collection;

    /**
     * Any non-null nextHref, even an empty one, counts as another page.
     */
    public boolean hasNextPage() {
        return nextHref != null;
    }
}
