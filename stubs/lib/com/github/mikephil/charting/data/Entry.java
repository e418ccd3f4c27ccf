/*
 * Stand-in for MPAndroidChart (old v2 API): one value of a data set at an x-index (the index of
 * its label in the chart data's x values).
 */
package com.github.mikephil.charting.data;

public class Entry {
    private float val;
    private int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }

    @Override
    public String toString() {
        return "Entry, xIndex: " + xIndex + " val: " + val;
    }
}
