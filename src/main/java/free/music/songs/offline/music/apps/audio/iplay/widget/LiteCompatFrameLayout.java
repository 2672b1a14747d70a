package free.music.songs.offline.music.apps.audio.iplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The frame of an equalizer knob: while disabled (the effect is off or not supported) its
 * children are dimmed and take no touches.
 */
public class LiteCompatFrameLayout extends FrameLayout {

    private static final float DISABLED_ALPHA = 0.4f;

    public LiteCompatFrameLayout(Context context) {
        super(context);
    }

    public LiteCompatFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiteCompatFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : DISABLED_ALPHA);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !isEnabled() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !isEnabled() || super.onTouchEvent(event);
    }
}
