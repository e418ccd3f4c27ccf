/*
 * Stand-in for MPAndroidChart (old v2 API): data of a pie chart, one label per slice and a single
 * data set.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieData extends ChartData<PieDataSet> {
    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals, single(dataSet));
    }

    public PieDataSet getDataSet() {
        return dataSets.isEmpty() ? null : dataSets.get(0);
    }

    private static List<PieDataSet> single(PieDataSet dataSet) {
        List<PieDataSet> list = new ArrayList<PieDataSet>();
        if (dataSet != null)
            list.add(dataSet);
        return list;
    }
}
