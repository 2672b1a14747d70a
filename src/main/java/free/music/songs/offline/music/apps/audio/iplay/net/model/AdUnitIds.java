/*
 * One pair of identifier strings parsed from the ad_id and admob_id keys, used as list items of
 * AdListResponse; a missing key leaves null.
 */
package free.music.songs.offline.music.apps.audio.iplay.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * ADS id
 */
public class AdUnitIds implements Serializable {
    @SerializedName(value = "ad_id")
    private String adId;

    @SerializedName(value = "admob_id")
    private String admobId;

    public String getAdId() {
        return adId;
    }

    public String getAdmobId() {
        return admobId;
    }
}
