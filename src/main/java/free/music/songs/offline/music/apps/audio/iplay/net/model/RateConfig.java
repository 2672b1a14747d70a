/*
 * Gson model of rate settings from getControlMusic: most are floats, four are raw strings that
 * callers must parse themselves. Each getter returns the stored value unchanged.
 */
package free.music.songs.offline.music.apps.audio.iplay.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RateConfig implements Serializable {

    @SerializedName(value = "screenlock_inner_native_times_rate")
    private float screenlock_inner_native_times_rate;

    @SerializedName(value = "closefloat_inner_times_rate")
    private float closefloatInnerRate;

    /**
     * The class has an implicit no-arg constructor, so Gson runs this initializer. A reply without
     * play_banner_rate therefore leaves 1 here, while other missing floats stay 0.
     */
    @SerializedName(value = "play_banner_rate")
    private float playBannerRate = 1;

    @SerializedName(value = "reward_one_rate")
    private float reward_one_rate;

    @SerializedName(value = "reward_mutiple_rate")
    private float reward_mutiple_rate;

    /**
     * Kept as a String, with parsing left to the caller; null when the key is missing.
     */
    @SerializedName(value = "pause_inner_times_rate")
    private String pause_inner_times_rate;

    @SerializedName(value = "screenlock_inner_times_rate")
    private String screenlock_inner_times_rate;

    @SerializedName(value = "list_back_inner_times_rate")
    private String list_back_inner_times_rate;

    @SerializedName(value = "float_native_rate_of_day")
    private String float_native_rate_of_day;

    @SerializedName(value = "play_native_rate")
    private float playNativeRate;

    @SerializedName(value = "play_inner_native_back_times_rate")
    private float playInnerNativeBackRate;

    @SerializedName(value = "search_inner_rate")
    private float searchInnerRate;

    /**
     * Defaults to 1 when the key is absent, for the same reason as playBannerRate.
     */
    @SerializedName(value = "splash_inner_times_rate")
    private float splashInnerRate = 1;

    @SerializedName(value = "play_inner_rate")
    private float playInnerRate;

    @SerializedName(value = "like_center_banner")
    private float like_center_banner;

    @SerializedName(value = "like_ups_video_editor")
    private float like_ups_video_editor;

    @SerializedName(value = "play_pause")
    private float play_pause;

    public float getScreenlockInnerNativeTimesRate() {
        return screenlock_inner_native_times_rate;
    }

    public float getCloseFloatInnerRate() {
        return closefloatInnerRate;
    }

    public float getPlayBannerRate() {
        return playBannerRate;
    }

    public float getRewardOneRate() {
        return reward_one_rate;
    }

    public float getRewardMutipleRate() {
        return reward_mutiple_rate;
    }

    public String getPauseInnerTimesRate() {
        return pause_inner_times_rate;
    }

    public String getScreenlockInnerTimesRate() {
        return screenlock_inner_times_rate;
    }

    public String getListBackInnerTimesRate() {
        return list_back_inner_times_rate;
    }

    public float getPlayNativeRate() {
        return playNativeRate;
    }

    public float getSearchInnerRate() {
        return searchInnerRate;
    }

    public float getSplashInnerRate() {
        return splashInnerRate;
    }

    public float getPlayInnerRate() {
        return playInnerRate;
    }

    public float getLikeCenterBanner() {
        return like_center_banner;
    }

    public float getLikeUpsVideoEditor() {
        return like_ups_video_editor;
    }

    public float getPlayPause() {
        return play_pause;
    }
}
