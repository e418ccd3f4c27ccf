/*
 * Formats chart values as rounded whole numbers with thousands grouping, so 1234567.8 shows as
 * 1,234,568.
 */
package com.lorvatix.utils;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

public class MyValueFormatter implements ValueFormatter {

    private DecimalFormat mFormat;

    public MyValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0");
    }

    @Override
    public String getFormattedValue(float value) {
        return "" + mFormat.format(value);
    }

}
