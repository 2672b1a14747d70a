package com.free.music.lite.business.error;

/**
 * The song can no longer be played from its source.
 */
public class MusicUnavailableException extends RuntimeException {
}
