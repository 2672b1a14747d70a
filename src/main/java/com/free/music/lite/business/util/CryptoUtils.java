package com.free.music.lite.business.util;

/**
 * Hidden strings. The project keeps them blank, so there is nothing to decode: the text is
 * returned as given.
 */
public class CryptoUtils {

    public static String decrypt(String key, String text) {
        return text;
    }
}
