/*
 * Stand-in for williamchart's model.LineSet: a small working replacement (the equalizer's
 * curve).
 */
package com.db.chart.model;

/**
 * One line of a LineChartView: a value per label, drawn in one colour and thickness. The labels
 * are not drawn (the equalizer shows its own).
 */
public class LineSet {

    private float[] values;
    private int color = 0xFF000000;
    private float thickness = 4f;

    public LineSet(String[] labels, float[] values) {
        this.values = values.clone();
    }

    public LineSet setColor(int color) {
        this.color = color;
        return this;
    }

    public LineSet setThickness(float thickness) {
        this.thickness = thickness;
        return this;
    }

    public float[] getValues() {
        return values;
    }

    public void updateValues(float[] newValues) {
        values = newValues.clone();
    }

    public int getColor() {
        return color;
    }

    public float getThickness() {
        return thickness;
    }
}
