package free.music.songs.offline.music.apps.audio.iplay.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Tip bubble beside the play page's download button. It bobs while shown.
 */
public class LiteDownloadTipView extends AppCompatTextView {

    private ObjectAnimator bounce;

    public LiteDownloadTipView(Context context) {
        super(context);
    }

    public LiteDownloadTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiteDownloadTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showTip() {
        setVisibility(VISIBLE);
        if (bounce == null) {
            float lift = -6 * getResources().getDisplayMetrics().density;
            bounce = ObjectAnimator.ofFloat(this, TRANSLATION_Y, 0f, lift, 0f);
            bounce.setDuration(1000);
            bounce.setRepeatCount(ValueAnimator.INFINITE);
            bounce.start();
        }
    }

    public void hideTip() {
        if (bounce != null) {
            bounce.cancel();
            bounce = null;
        }
        setTranslationY(0f);
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (bounce != null) {
            bounce.cancel();
            bounce = null;
        }
        super.onDetachedFromWindow();
    }
}
