package com.free.music.lite.business.video;

/**
 * Video heights a stream can be fetched in.
 */
public enum VideoResolution {
    RES_360P,
    RES_480P,
    RES_720P
}
