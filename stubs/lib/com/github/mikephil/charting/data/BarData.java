/*
 * Stand-in for MPAndroidChart (old v2 API): data of a bar chart, one label per bar slot.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {
    public BarData(List<String> xVals, List<BarDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
