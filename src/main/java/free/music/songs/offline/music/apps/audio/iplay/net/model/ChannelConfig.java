package free.music.songs.offline.music.apps.audio.iplay.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The backend's shield config (sheild/music): the channel id, the referrer channels that count as
 * real, the version codes the download feature is open for (all installs, organic, non-organic)
 * and the download switch.
 */
public class ChannelConfig implements Serializable {

    @SerializedName(value = "cid")
    private int cid;

    @SerializedName(value = "channels")
    private String[] channels;

    @SerializedName(value = "codes")
    private int[] codes;

    @SerializedName(value = "organic_codes")
    private int[] primaryCodes;

    @SerializedName(value = "non_organic_codes")
    private int[] secondaryCodes;

    @SerializedName(value = "download_switch")
    private boolean downloadSwitch;

    public int getCid() {
        return cid;
    }

    public String[] getChannels() {
        return channels;
    }

    /**
     * Never null, so callers can loop over it.
     */
    public int[] getCodes() {
        return codes == null ? new int[0] : codes;
    }

    public int[] getPrimaryCodes() {
        return primaryCodes == null ? new int[0] : primaryCodes;
    }

    public int[] getSecondaryCodes() {
        return secondaryCodes == null ? new int[0] : secondaryCodes;
    }

    public boolean getDownloadSwitch() {
        return downloadSwitch;
    }
}
