/*
 * Stand-in for MPAndroidChart (old v2 API): base of the chart views. It keeps the data, the
 * settings and the selection listener, draws the description, and selects a value by x-index
 * (selectValue, also called on a tap when touch is enabled).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    protected String mDescription = "";
    protected final Legend mLegend = new Legend();
    protected OnChartValueSelectedListener mSelectionListener;
    protected boolean mTouchEnabled = true;
    protected Highlight[] mHighlighted;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(dp(10f));
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(dp(10f));
    }

    public void setData(T data) {
        mData = data;
        mHighlighted = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setDescription(String desc) {
        mDescription = desc == null ? "" : desc;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Label at index of the data's x values, or null. */
    public String getXValue(int index) {
        if (mData == null || index < 0 || index >= mData.getXValCount())
            return null;
        return mData.getXVals().get(index);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** Sets the highlighted values; null clears them. The listener is not called. */
    public void highlightValues(Highlight[] highs) {
        mHighlighted = highs;
        invalidate();
    }

    /**
     * Selects the entry at xIndex of the first data set holding one: highlights it and calls the
     * listener's onValueSelected. Without such an entry the selection is cleared and
     * onNothingSelected is called. Returns whether an entry was selected.
     */
    public boolean selectValue(int xIndex) {
        if (mData != null) {
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                Entry e = mData.getDataSetByIndex(i).getEntryForXIndex(xIndex);
                if (e != null) {
                    Highlight h = new Highlight(xIndex, i);
                    highlightValues(new Highlight[] { h });
                    if (mSelectionListener != null)
                        mSelectionListener.onValueSelected(e, i, h);
                    return true;
                }
            }
        }
        highlightValues(null);
        if (mSelectionListener != null)
            mSelectionListener.onNothingSelected();
        return false;
    }

    protected boolean isHighlighted(int xIndex) {
        if (mHighlighted == null)
            return false;
        for (Highlight h : mHighlighted) {
            if (h != null && h.getXIndex() == xIndex)
                return true;
        }
        return false;
    }

    /** x-index of the value drawn at (x, y), or -1. */
    protected abstract int indexAt(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null)
            return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectValue(indexAt(event.getX(), event.getY()));
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDescription.length() > 0) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - dp(5f), getHeight() - dp(5f), mTextPaint);
        }
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
