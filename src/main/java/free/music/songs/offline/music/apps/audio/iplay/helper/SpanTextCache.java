package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import free.music.songs.offline.music.apps.audio.iplay.R;

import java.util.HashMap;

public class SpanTextCache {

    private SpanTextCache() {}

    private static volatile SpanTextCache instance;

    private HashMap<String, CharSequence> cache = new HashMap<>();

    public static SpanTextCache getInstance() {
        if (instance == null) {
            synchronized (SpanTextCache.class) {
                if (instance == null) {
                    instance = new SpanTextCache();
                }
            }
        }
        return instance;
    }

    public CharSequence getNoNetworkTip(Context context, String key) {
        if (cache.containsKey(key)) {
            return cache.get(key);
        }
        String noNetworkTips = context.getResources().getString(R.string.no_network_download_tips_lite, "R.drawable.icon_no_network_download");
        SpannableString spannableString1 = new SpannableString(noNetworkTips);
        int tipImageStart = noNetworkTips.indexOf("R.drawable.icon_no_network_download");
        spannableString1.setSpan(
                new ImageSpan(context, R.drawable.ic_no_network_download_lite, ImageSpan.ALIGN_BASELINE),
                tipImageStart,
                tipImageStart + "R.drawable.icon_no_network_download".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cache.put(key, spannableString1);
        return spannableString1;
    }

    public void clear() {
        if (cache != null) {
            cache.clear();
        }
    }

    public static String formatCount(Context context, long count) {
        if (count < 1000) return "" + count;
        int exp = (int) (Math.log(count) / Math.log(1000));
        return context.getString(R.string.float_format,
                count / Math.pow(1000, exp),
                "kMGTPE".charAt(exp - 1));
    }
}
