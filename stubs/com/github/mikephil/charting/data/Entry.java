// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): one data point (x, y) with optional data and an icon (e); d() is its y value.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class Entry {
    public float x;
    public float y;
    public Object data;
    public Drawable e;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(Object data, float x, float y) {
        this(x, y);
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float d() {
        return y;
    }
}
