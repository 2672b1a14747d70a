package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class TextHighlighter {

    public static CharSequence highlight(String sourceString, String keyword, float textSize, int color,int flag) {
        CharSequence highlightTitle = sourceString;
        if (sourceString.length() > 0) {
            int highLightTextSize = (int) textSize;
            SpannableStringBuilder highlightTitleBuilder = new SpannableStringBuilder(sourceString);
            int fromIndex = sourceString.indexOf(keyword);
            if (fromIndex != -1) {
                highlightTitleBuilder.setSpan(new AbsoluteSizeSpan(highLightTextSize), fromIndex, fromIndex + keyword.length(), flag);
                highlightTitleBuilder.setSpan(new ForegroundColorSpan(color), fromIndex, fromIndex + keyword.length(), flag);
            }
            highlightTitle = highlightTitleBuilder;
        }
        return highlightTitle;
    }
}
