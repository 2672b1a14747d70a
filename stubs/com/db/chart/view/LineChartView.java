/*
 * Stand-in for williamchart's view.LineChartView: a small working replacement (the equalizer's
 * curve): a View that draws the values it is given as lines on its Canvas.
 */
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.db.chart.model.LineSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each LineSet given to addData once show() has been called: the values are spread evenly
 * from left to right and placed between the axis border values (bottom = min, top = max).
 */
public class LineChartView extends View {

    private final List<LineSet> sets = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minValue;
    private float maxValue = 1f;
    private boolean shown;

    public LineChartView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void addData(LineSet set) {
        sets.add(set);
    }

    /**
     * The values at the bottom and the top of the view.
     */
    public void setAxisBorderValues(float minValue, float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void updateValues(int setIndex, float[] newValues) {
        sets.get(setIndex).updateValues(newValues);
        invalidate();
    }

    public void show() {
        shown = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!shown || maxValue == minValue) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        for (LineSet set : sets) {
            float[] values = set.getValues();
            if (values.length < 2) {
                continue;
            }
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getThickness());
            float step = width / (values.length - 1);
            for (int i = 1; i < values.length; i++) {
                canvas.drawLine(left + step * (i - 1), top + yOf(values[i - 1], height),
                        left + step * i, top + yOf(values[i], height), paint);
            }
        }
    }

    private float yOf(float value, float height) {
        return height - (value - minValue) / (maxValue - minValue) * height;
    }
}
