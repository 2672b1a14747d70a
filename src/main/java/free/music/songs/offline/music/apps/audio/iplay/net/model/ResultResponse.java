/*
 * Holds one integer from the result key, returned by checkInIplibMusic; 0 when the key is absent.
 */
package free.music.songs.offline.music.apps.audio.iplay.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultResponse implements Serializable {
    @SerializedName(value = "result")
    private int result;

    public int getResult() {
        return result;
    }
}
