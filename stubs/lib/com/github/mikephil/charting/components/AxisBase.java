/*
 * Stand-in for MPAndroidChart (old v2 API): settings shared by XAxis and YAxis. They are kept;
 * the stand-in charts draw no axes.
 */
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class AxisBase {
    protected boolean drawAxisLine = true;
    protected boolean drawGridLines = true;
    protected float gridLineWidth = 1f;
    protected Typeface typeface;

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    public void setTypeface(Typeface tf) {
        typeface = tf;
    }
}
