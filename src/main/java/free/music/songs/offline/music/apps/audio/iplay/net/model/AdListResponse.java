/*
 * Gson model for getSpreadSeat's reply: a status code plus a list read from the JSON key datas,
 * returned by getDatas.
 */
package free.music.songs.offline.music.apps.audio.iplay.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdListResponse implements Serializable {
    @SerializedName(value = "code")
    private int code;

    @SerializedName(value = "datas")
    private List<AdUnitIds> data;

    public int getCode() {
        return code;
    }

    public List<AdUnitIds> getDatas() {
        return data;
    }
}
