/*
 * Stand-in for MPAndroidChart (old v2 API): entries with a label and the colours they are drawn
 * in (entry or stack segment i gets colour i modulo the number of colours).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected List<T> yVals;
    protected String label;
    protected List<Integer> colors = new ArrayList<Integer>();

    public DataSet(List<T> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<T>() : yVals;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getYVals() {
        return yVals;
    }

    /** First entry at xIndex, or null. */
    public T getEntryForXIndex(int xIndex) {
        for (T e : yVals) {
            if (e.getXIndex() == xIndex)
                return e;
        }
        return null;
    }

    public void setColors(List<Integer> colors) {
        this.colors = new ArrayList<Integer>(colors);
    }

    public void setColors(int[] colors) {
        this.colors = new ArrayList<Integer>();
        for (int c : colors)
            this.colors.add(c);
    }

    public List<Integer> getColors() {
        return colors;
    }

    public int getColor(int index) {
        if (colors.isEmpty())
            return Color.GRAY;
        return colors.get(index % colors.size());
    }
}
