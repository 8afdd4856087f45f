// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): a bar; with several values the bar is stacked and its y is their sum.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public final float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
        this.yVals = null;
    }

    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals));
        this.yVals = yVals;
    }

    private static float sum(float[] values) {
        float total = 0;
        if (values != null) {
            for (float v : values) {
                total += v;
            }
        }
        return total;
    }

    public boolean isStacked() {
        return yVals != null;
    }
}
