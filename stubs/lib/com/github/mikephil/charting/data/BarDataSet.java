/*
 * Stand-in for MPAndroidChart (old v2 API): the bars of a bar chart.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private float barSpacePercent = 15f;
    private String[] stackLabels = new String[0];

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /** Share of each bar's slot left empty, in percent. */
    public void setBarSpacePercent(float percent) {
        barSpacePercent = percent;
    }

    public float getBarSpacePercent() {
        return barSpacePercent;
    }

    public void setStackLabels(String[] labels) {
        stackLabels = labels;
    }
}
