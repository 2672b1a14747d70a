package com.free.music.lite.business.video;

import com.free.music.lite.business.media.MediaFormat;

/**
 * Where a song's stream is and in which format and resolution; stored with the song as JSON.
 */
public class StreamMetaData {
    private String streamUrl;
    private MediaFormat format;
    private VideoResolution resolution;

    public StreamMetaData(String streamUrl, MediaFormat format, VideoResolution resolution) {
        this.streamUrl = streamUrl;
        this.format = format;
        this.resolution = resolution;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }
}
