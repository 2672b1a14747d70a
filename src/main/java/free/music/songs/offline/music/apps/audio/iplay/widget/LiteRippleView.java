package free.music.songs.offline.music.apps.audio.iplay.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A frame that answers a touch with a ripple: a circle spreading from the touch point over the
 * whole frame and fading out, drawn above the children.
 */
public class LiteRippleView extends FrameLayout {

    private static final long DURATION = 400L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private float radius;
    private ValueAnimator animator;

    public LiteRippleView(Context context) {
        this(context, null);
    }

    public LiteRippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiteRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled()) {
            startRipple(ev.getX(), ev.getY());
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled()) {
            startRipple(event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }

    private void startRipple(float x, float y) {
        centerX = x;
        centerY = y;
        if (animator != null) {
            animator.cancel();
        }
        // Far enough to reach the farthest corner from the touch point.
        final float maxRadius = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                radius = maxRadius * fraction;
                paint.setAlpha((int) (64 * (1f - fraction)));
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (animator != null && animator.isRunning()) {
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
