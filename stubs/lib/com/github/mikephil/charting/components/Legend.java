/*
 * Stand-in for MPAndroidChart (old v2 API): legend settings of a chart. They are kept only; the
 * stand-in charts draw no legend.
 */
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendPosition {
        BELOW_CHART_LEFT
    }

    private boolean enabled = true;
    private float formSize = 8f;
    private float xEntrySpace = 6f;
    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public LegendPosition getPosition() {
        return position;
    }
}
