/*
 * Stand-in for MPAndroidChart (old v2 API): the settings of a value axis of a bar chart.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
