/*
 * Adds to the shared ApiResponse a second payload read from down_data, typed independently as H;
 * getControlMusic parses both payloads as RateConfig.
 */
package free.music.songs.offline.music.apps.audio.iplay.net.model;

import com.free.music.lite.business.net.model.ApiResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DownloadResponse<H extends Serializable, T extends Serializable> extends ApiResponse<T> {
    @SerializedName(value = "down_data")
    private H downData;

    public H getDownData() {
        return downData;
    }
}
