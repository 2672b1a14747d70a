package free.music.songs.offline.music.apps.audio.iplay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A seek bar standing upright (an equalizer band): the bottom is 0, the top is the max. It is a
 * SeekBar turned by 90 degrees, so the usual progress calls and listener apply.
 */
public class LiteVerticalSeekBar extends AppCompatSeekBar {

    private OnSeekBarChangeListener listener;

    public LiteVerticalSeekBar(Context context) {
        super(context);
    }

    public LiteVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiteVerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        this.listener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The thumb is placed from the rotated size, so it is laid out again.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                setPressed(true);
                updateFromTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                updateFromTouch(event);
                setPressed(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
        }
        return true;
    }

    private void updateFromTouch(MotionEvent event) {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        if (available <= 0) {
            return;
        }
        float y = Math.max(0, Math.min(available, event.getY() - getPaddingTop()));
        int progress = Math.round(getMax() * (1f - y / available));
        if (progress != getProgress()) {
            setProgress(progress);
            if (listener != null) {
                listener.onProgressChanged(this, progress, true);
            }
        }
    }
}
