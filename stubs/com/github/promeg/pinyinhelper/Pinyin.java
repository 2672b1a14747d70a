/*
 * Stand-in for TinyPinyin's Pinyin (not served): a small working replacement written from this
 * project's calls. The pinyin comes from the platform's ICU Han-Latin transliterator.
 */
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

/**
 * Converts Chinese characters to pinyin without tone marks.
 */
public final class Pinyin {

    private static Transliterator transliterator;

    private Pinyin() {
    }

    /**
     * Each Chinese character becomes its pinyin in upper case; any other character is kept as it
     * is. The parts are joined with the separator.
     */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.length() == 0) {
            return str;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (i > 0) {
                result.append(separator);
            }
            if (isChinese(c)) {
                result.append(getTransliterator().transliterate(String.valueOf(c)).trim().toUpperCase());
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * True for characters in the CJK Unified Ideographs block.
     */
    public static boolean isChinese(char c) {
        return c >= '\u4E00' && c <= '\u9FA5';
    }

    private static synchronized Transliterator getTransliterator() {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator;
    }
}
