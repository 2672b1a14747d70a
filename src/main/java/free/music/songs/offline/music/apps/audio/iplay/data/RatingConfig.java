package free.music.songs.offline.music.apps.audio.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The rating prompt config of the backend's ratings/music (nothing requests it yet).
 */
public class RatingConfig implements Serializable {

    @SerializedName("score_switch")
    private boolean scoreSwitch;

    @SerializedName("score_not_show")
    private boolean scoreNotShow;
}
