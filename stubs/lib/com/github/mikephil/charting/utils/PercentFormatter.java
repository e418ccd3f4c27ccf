/*
 * Stand-in for MPAndroidChart (old v2 API): formats a value as a percentage with one decimal,
 * e.g. 12.5 gives "12.5 %".
 */
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

public class PercentFormatter implements ValueFormatter {
    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }
}
