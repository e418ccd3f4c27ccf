/*
 * Stand-in for MPAndroidChart (old v2 API): a horizontal bar chart view. Each x-index is a row
 * (index 0 at the bottom) holding one bar per data set, drawn in the data set's colours (one per
 * segment for stacked bars) with its label; a tap selects the row.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class HorizontalBarChart extends Chart<BarData> {
    /**
     * onDraw never reads these axes or the flags below, so axes, shadows, grid background, value
     * labels, the visible-value limit and pinch or double-tap zoom have no effect in this stub.
     * MPAndroidChart applies them when drawing and handling touch.
     */
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDrawBarShadow = false;
    private boolean mDrawGridBackground = true;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawValuesForWholeStack = false;
    private int mMaxVisibleValueCount = 100;
    private boolean mPinchZoom = false;

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in does not animate; it only redraws. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setDrawValuesForWholeStack(boolean enabled) {
        mDrawValuesForWholeStack = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleValueCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    private int rowCount() {
        int rows = mData.getXValCount();
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry e : set.getYVals())
                rows = Math.max(rows, e.getXIndex() + 1);
        }
        return rows;
    }

    private float bottom() {
        return getHeight() - dp(20f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0)
            return;
        int rows = rowCount();
        float max = 0f;
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry e : set.getYVals())
                max = Math.max(max, e.getVal());
        }
        if (rows == 0 || max <= 0f)
            return;
        float left = dp(5f), width = getWidth() - dp(10f);
        float rowHeight = (bottom() - dp(5f)) / rows;
        List<BarDataSet> sets = mData.getDataSets();
        mPaint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            float barHeight = rowHeight * (1f - set.getBarSpacePercent() / 100f) / sets.size();
            List<BarEntry> entries = set.getYVals();
            for (int j = 0; j < entries.size(); j++) {
                BarEntry e = entries.get(j);
                float rowTop = bottom() - (e.getXIndex() + 1) * rowHeight;
                float top = rowTop + (rowHeight - barHeight * sets.size()) / 2f + s * barHeight;
                float[] vals = e.getVals() != null ? e.getVals() : new float[] { e.getVal() };
                float x = left;
                for (int k = 0; k < vals.length; k++) {
                    float w = Math.max(0f, vals[k]) / max * width;
                    mPaint.setColor(set.getColor(e.getVals() != null ? k : j));
                    canvas.drawRect(x, top, x + w, top + barHeight, mPaint);
                    x += w;
                }
            }
        }
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < mData.getXValCount(); i++) {
            float rowTop = bottom() - (i + 1) * rowHeight;
            canvas.drawText(String.valueOf(mData.getXVals().get(i)), left, rowTop + rowHeight / 2f, mTextPaint);
        }
    }

    @Override
    protected int indexAt(float x, float y) {
        if (mData == null)
            return -1;
        int rows = rowCount();
        if (rows == 0)
            return -1;
        float rowHeight = (bottom() - dp(5f)) / rows;
        int index = (int) Math.floor((bottom() - y) / rowHeight);
        return index >= 0 && index < rows ? index : -1;
    }
}
