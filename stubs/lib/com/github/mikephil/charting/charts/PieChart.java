/*
 * Stand-in for MPAndroidChart (old v2 API): a pie chart view. It draws the slices of the data set
 * in its colours (a ring when the hole is on) and the centre text; a tap selects the slice.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private String mCenterText;
    private float mCenterTextSize = 12f;
    private boolean mDrawCenterText = true;
    private boolean mDrawHole = true;
    private boolean mHoleTransparent = false;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private int mTransparentCircleColor = Color.WHITE;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private boolean mUsePercentValues = false;
    private boolean mDrawSliceText = true;
    private boolean mDrawMarkerViews = true;
    private boolean mHighlightEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private final RectF mOval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in does not animate; it only redraws. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /**
     * Duration and easing are ignored here too, while the real chart animates the slices in.
     */
    public void animateY(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }

    public void setCenterText(String text) {
        mCenterText = text;
    }

    public String getCenterText() {
        return mCenterText;
    }

    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    /**
     * Only stored: dragging never spins this stub's pie, so the friction coefficient has no
     * effect, unlike in the real chart.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setDrawMarkerViews(boolean enabled) {
        mDrawMarkerViews = enabled;
    }

    /**
     * Only stored: this stub never draws slice labels, while the real chart draws each slice's x
     * label on it.
     */
    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public void setHoleColorTransparent(boolean enabled) {
        mHoleTransparent = enabled;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /**
     * Only stored: this stub never draws the transparent circle around the hole, so its colour and
     * radius have no effect, unlike in the real chart.
     */
    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    /**
     * Only stored: this stub draws no values on the slices, while the real chart draws them and
     * shows them as percentages when this is on.
     */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    private float radius() {
        return Math.max(0f, Math.min(getWidth(), getHeight()) / 2f - dp(20f));
    }

    private static float total(List<Entry> entries) {
        float total = 0f;
        for (Entry e : entries)
            total += Math.max(0f, e.getVal());
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = mData == null ? null : mData.getDataSet();
        float r = radius();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        if (set != null && r > 0f && total(set.getYVals()) > 0f) {
            List<Entry> entries = set.getYVals();
            float total = total(entries);
            float ring = mDrawHole ? r * (1f - mHoleRadius / 100f) : 0f;
            mPaint.setStyle(mDrawHole ? Paint.Style.STROKE : Paint.Style.FILL);
            mPaint.setStrokeWidth(ring);
            float angle = mRotationAngle;
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float sweep = Math.max(0f, e.getVal()) / total * 360f;
                float shift = mHighlightEnabled && isHighlighted(e.getXIndex()) ? set.getSelectionShift() : 0f;
                double mid = Math.toRadians(angle + sweep / 2f);
                float ox = cx + (float) Math.cos(mid) * shift, oy = cy + (float) Math.sin(mid) * shift;
                float or = mDrawHole ? r - ring / 2f : r;
                mOval.set(ox - or, oy - or, ox + or, oy + or);
                mPaint.setColor(set.getColor(i));
                float space = Math.min(set.getSliceSpace(), sweep);
                canvas.drawArc(mOval, angle + space / 2f, sweep - space, !mDrawHole, mPaint);
                angle += sweep;
            }
            mPaint.setStyle(Paint.Style.FILL);
            if (mDrawHole && !mHoleTransparent) {
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, r * mHoleRadius / 100f, mPaint);
            }
        }
        if (mDrawCenterText && mCenterText != null) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float old = mTextPaint.getTextSize();
            mTextPaint.setTextSize(dp(mCenterTextSize));
            String[] lines = mCenterText.split("\n");
            float lineHeight = mTextPaint.getFontSpacing();
            float y = cy - lineHeight * (lines.length - 1) / 2f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, mTextPaint);
                y += lineHeight;
            }
            mTextPaint.setTextSize(old);
        }
    }

    @Override
    protected int indexAt(float x, float y) {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        if (set == null)
            return -1;
        float r = radius();
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
        double dist = Math.sqrt(dx * dx + dy * dy);
        if (dist > r || (mDrawHole && dist < r * mHoleRadius / 100f))
            return -1;
        List<Entry> entries = set.getYVals();
        float total = total(entries);
        if (total <= 0f)
            return -1;
        double a = Math.toDegrees(Math.atan2(dy, dx)) - mRotationAngle;
        a = ((a % 360) + 360) % 360;
        float start = 0f;
        for (Entry e : entries) {
            float sweep = Math.max(0f, e.getVal()) / total * 360f;
            if (a >= start && a < start + sweep)
                return e.getXIndex();
            start += sweep;
        }
        return -1;
    }
}
