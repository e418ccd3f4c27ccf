/*
 * Stand-in for MPAndroidChart (old v2 API): easing options passed to animateY. The stand-in does
 * not animate.
 */
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
