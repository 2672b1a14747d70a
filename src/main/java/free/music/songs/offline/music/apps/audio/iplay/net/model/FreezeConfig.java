/*
 * Holds two float settings from getFreezeMusic, read from unlock_freeze_time and
 * all_inner_freeze_time. A key absent from the JSON leaves its value at 0.
 */
package free.music.songs.offline.music.apps.audio.iplay.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FreezeConfig implements Serializable {

    @SerializedName(value = "unlock_freeze_time")
    private float unlockFreezeTime;
    @SerializedName(value = "all_inner_freeze_time")
    private float allInnerFreezeTime;

    public float getUnlockFreezeTime() {
        return unlockFreezeTime;
    }

    public float getAllInnerFreezeTime() {
        return allInnerFreezeTime;
    }
}
