package com.free.music.lite.business.media;

/**
 * Container format of a stream.
 */
public enum MediaFormat {
    MPEG_4
}
