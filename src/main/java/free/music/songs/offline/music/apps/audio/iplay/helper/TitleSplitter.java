package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class TitleSplitter {

    public static String splitTitle(String orgTitle, int index) {
        if (TextUtils.isEmpty(orgTitle))
            return "";
        String splitTitle = "";
        String spl = null;
        if (orgTitle.contains(" | ")) {
            spl = " | ";
            index = 0 == index ? 1 : 0;
        } else if (orgTitle.contains("|")) {
            spl = "|";
            index = 0 == index ? 1 : 0;
        } else if (orgTitle.contains("\u2503")) {
            spl = "\u2503";
            index = 0 == index ? 1 : 0;
        } else if (orgTitle.contains(" -- ")) {
            spl = " -- ";
        } else if (orgTitle.contains("--")) {
            spl = "--";
        } else if (orgTitle.contains(" - ")) {
            spl = " - ";
        } else if (orgTitle.contains("-")) {
            spl = "-";
        } else if (orgTitle.contains(": ")) {
            spl = ": ";
        } else if (orgTitle.contains(":")) {
            spl = ":";
        } else if (orgTitle.contains("_")) {
            spl = "_";
        }

        if (spl != null) {
            // separators are literal text, not regular expressions
            String[] sa = orgTitle.split(Pattern.quote(spl), 2);
            if (sa.length >= 2) {
                return sa[index];
            }
        }
        return splitTitle;
    }
}
