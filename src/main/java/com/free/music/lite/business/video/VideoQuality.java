package com.free.music.lite.business.video;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import free.music.songs.offline.music.apps.audio.iplay.R;

/**
 * The download qualities offered to the user: a title, a description and the resolution used.
 * The setting stores the ordinal, so the order must not change.
 */
public enum VideoQuality {
    SMOOTH(R.string.video_quality_smooth, R.string.video_quality_smooth_des, VideoResolution.RES_360P),
    STANDARD(R.string.video_quality_standard, R.string.video_quality_standard_des, VideoResolution.RES_480P),
    HIGH(R.string.video_quality_high, R.string.video_quality_high_des, VideoResolution.RES_720P);

    public final int title;
    public final int des;
    public final VideoResolution videoResolution;

    VideoQuality(int title, int des, VideoResolution videoResolution) {
        this.title = title;
        this.des = des;
        this.videoResolution = videoResolution;
    }

    public static List<VideoQuality> getAll() {
        return new ArrayList<>(Arrays.asList(values()));
    }

    public static List<VideoQuality> asList() {
        return getAll();
    }
}
