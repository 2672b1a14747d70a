package free.music.songs.offline.music.apps.audio.iplay.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Search icon that pulses to draw attention until the search has been used.
 */
public class LiteSearchIconView extends AppCompatImageView {

    private ObjectAnimator pulse;

    public LiteSearchIconView(Context context) {
        super(context);
    }

    public LiteSearchIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiteSearchIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts the pulse and repeats it count more times (Integer.MAX_VALUE keeps it going).
     */
    public void setRepeatCount(int count) {
        stopAnimation();
        pulse = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.2f, 1f),
                PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.2f, 1f));
        pulse.setDuration(800);
        pulse.setRepeatCount(count);
        pulse.start();
    }

    /**
     * Ends the pulse and puts the icon back at its normal size.
     */
    public void stopAnimation() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
