package free.music.songs.offline.music.apps.audio.iplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scroll position, so the page around it can tell when it is at the
 * top (pull to refresh only works there).
 */
public class LiteCompatWebView extends WebView {

    public interface OnScrollChangedCallback {
        void onScrollChanged(int l, int t);
    }

    private OnScrollChangedCallback onScrollChangedCallback;

    public LiteCompatWebView(Context context) {
        super(context);
    }

    public LiteCompatWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiteCompatWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.onScrollChangedCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScrollChanged(l, t);
        }
    }
}
