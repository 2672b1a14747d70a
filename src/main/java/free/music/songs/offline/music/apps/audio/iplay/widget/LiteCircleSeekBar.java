package free.music.songs.offline.music.apps.audio.iplay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round knob (bass boost, virtualizer, reverb): a 270 degree track from the lower left to the
 * lower right, filled up to the progress, with a thumb at its end. Dragging around the center
 * sets the progress.
 */
public class LiteCircleSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(LiteCircleSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(LiteCircleSeekBar seekBar);

        void onStopTrackingTouch(LiteCircleSeekBar seekBar);
    }

    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final float strokeWidth;
    private final float thumbRadius;

    private int max = 100;
    private int progress;
    private OnSeekBarChangeListener listener;

    public LiteCircleSeekBar(Context context) {
        this(context, null);
    }

    public LiteCircleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiteCircleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        strokeWidth = 4 * density;
        thumbRadius = 8 * density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.parseColor("#FFCA28"));
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        if (progress > this.max) {
            progress = this.max;
        }
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        setProgressInternal(progress, false);
    }

    private void setProgressInternal(int value, boolean fromUser) {
        int clamped = Math.max(0, Math.min(max, value));
        if (clamped == progress) {
            return;
        }
        progress = clamped;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float inset = thumbRadius + strokeWidth / 2;
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2 + inset;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2 + inset;
        arcBounds.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        float sweep = SWEEP_ANGLE * progress / max;
        if (isEnabled()) {
            canvas.drawArc(arcBounds, START_ANGLE, sweep, false, progressPaint);
        }
        double angle = Math.toRadians(START_ANGLE + sweep);
        float cx = arcBounds.centerX() + (float) (arcBounds.width() / 2 * Math.cos(angle));
        float cy = arcBounds.centerY() + (float) (arcBounds.height() / 2 * Math.sin(angle));
        canvas.drawCircle(cx, cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                updateFromTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The touch angle, measured from the start of the track; the gap at the bottom snaps to the
     * nearer end.
     */
    private void updateFromTouch(float x, float y) {
        double degrees = Math.toDegrees(Math.atan2(y - arcBounds.centerY(), x - arcBounds.centerX()));
        double fromStart = (degrees - START_ANGLE + 720) % 360;
        if (fromStart > SWEEP_ANGLE) {
            fromStart = fromStart - SWEEP_ANGLE < (360 - SWEEP_ANGLE) / 2 ? SWEEP_ANGLE : 0;
        }
        setProgressInternal((int) Math.round(max * fromStart / SWEEP_ANGLE), true);
    }
}
