/*
 * Tests whether a search string occurs in a text after both go through Pinyin conversion,
 * English-rule lower-casing and space removal; a null or empty string on either side gives false.
 */
package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.text.TextUtils;

import java.util.Locale;

public class TextSearchUtils {

    public static boolean containsIgnoreCaseAndSpaces(String src, String findStr) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(findStr)) {
            return false;
        }
        // Both sides are converted, lower-cased and stripped of spaces before comparing
        src = com.github.promeg.pinyinhelper.Pinyin.toPinyin(src, "").toLowerCase(Locale.ENGLISH).replace(" ", "");
        findStr = com.github.promeg.pinyinhelper.Pinyin.toPinyin(findStr, "").toLowerCase(Locale.ENGLISH).replace(" ", "");
        // E.g. "Hello World" and "LO wor" become "helloworld" and "lowor", so this returns true.
        return src.contains(findStr);
    }
}
