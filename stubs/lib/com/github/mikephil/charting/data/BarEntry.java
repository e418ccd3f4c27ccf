/*
 * Stand-in for MPAndroidChart (old v2 API): a bar value, or a stacked bar whose value is the sum
 * of its segments.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private float[] vals;

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }

    public BarEntry(float[] vals, int xIndex) {
        super(sum(vals), xIndex);
        this.vals = vals;
    }

    /** The stack segments, or null for a plain bar. */
    public float[] getVals() {
        return vals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float v : vals)
            sum += v;
        return sum;
    }
}
