/*
 * Stand-in for MPAndroidChart (old v2 API): turns a chart value into the text drawn for it.
 */
package com.github.mikephil.charting.utils;

public interface ValueFormatter {
    String getFormattedValue(float value);
}
