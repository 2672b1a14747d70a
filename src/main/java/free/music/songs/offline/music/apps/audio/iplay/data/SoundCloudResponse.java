package free.music.songs.offline.music.apps.audio.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of SoundCloud's playlist search.
 */
public class SoundCloudResponse {

    @SerializedName("collection")
    public List<SoundCloudPlayList> collection;
}
