package free.music.songs.offline.music.apps.audio.iplay.ads.b;

import android.content.Context;
import android.view.ViewGroup;

/**
 * base class of ad controller
 *
 */

public abstract class AdsBase {
    /**
     * Both flags start so that isReady() is true, which lets a newly created controller pass the
     * managers' readiness check on its first load.
     */
    protected boolean invalid = true;
    protected boolean shown = false;
    protected String[] params;
    protected AdsListener listener;
    protected String tag;

    public long timestamp;
    public long getTimestamp() {
        return timestamp;
    }

    public void setListener(AdsListener listener) {
        this.listener = listener;
    }

    public void setParams(String[] params) {
        this.params = params;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Ready when no valid ad is held or it was shown. The managers start a new load only
     * when this holds or the timestamp has expired.
     */
    public boolean isReady() {
        return invalid || shown;
    }

    public abstract boolean canShow();

    /**
     * bind view group for display
     * @param bindViewGroup
     */
    public void bindView(ViewGroup bindViewGroup) {
    }

    public void show() {};

    public void render(int layoutId, ViewGroup container) {};

    public void load(Context context) {};

    /**
     * release ads
     */
    public void release() {
    }


    /**
     * ads lifecycle listener
     */
    public static class AdsListener {
        public void onAdLoaded() {}

        public void onAdClosed() {}

        public void onAdShown() {}

        public void onAdClicked() {}

        public void onAdFailed() {}

    }
}
