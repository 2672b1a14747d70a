package free.music.songs.offline.music.apps.audio.iplay.data;

import com.google.gson.annotations.SerializedName;

import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;

import java.io.Serializable;

/**
 * The rating prompt config of the backend's ratings/music (PreloadService requests it at start).
 */
public class RatingConfig implements Serializable {

    @SerializedName("score_switch")
    private boolean scoreSwitch;

    @SerializedName("score_not_show")
    private boolean scoreNotShow;

    /**
     * Kept where the main page reads them (AppConfig.isRateEnabled, the remote rate event).
     */
    public void save() {
        PrefsUtils.putBoolean("score_switch", scoreSwitch);
        PrefsUtils.putBoolean("score_not_show", scoreNotShow);
    }
}
