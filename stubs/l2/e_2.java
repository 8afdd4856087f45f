// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): a data set. Fields as the code names them: a colours, d axis side, j draw values, k draw entry icons,
// n visible, u/v draw highlight lines; l0() sets one colour, c() / i() are the largest / smallest y.
package l2;

import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    public final List<Entry> entries = new ArrayList<>();
    public final String label;
    public List<Integer> a = new ArrayList<>();
    public k2.j_2.a_2 d = k2.j_2.a_2.LEFT;
    public boolean j = true;
    public boolean k = false;
    public boolean n = true;
    public boolean u = true;
    public boolean v = true;

    public e_2(List<? extends Entry> values, String label) {
        if (values != null) {
            entries.addAll(values);
        }
        this.label = label;
        a.add(Color.rgb(140, 234, 255));
    }

    public void l0(int color) {
        a = new ArrayList<>();
        a.add(color);
    }

    public int colorAt(int index) {
        return a.isEmpty() ? Color.BLACK : a.get(index % a.size());
    }

    public float c() {
        float max = -Float.MAX_VALUE;
        for (Entry entry : entries) {
            max = Math.max(max, entry.getY());
        }
        return entries.isEmpty() ? 0 : max;
    }

    public float i() {
        float min = Float.MAX_VALUE;
        for (Entry entry : entries) {
            min = Math.min(min, entry.getY());
        }
        return entries.isEmpty() ? 0 : min;
    }

    public float xMin() {
        float min = Float.MAX_VALUE;
        for (Entry entry : entries) {
            min = Math.min(min, entry.getX());
        }
        return entries.isEmpty() ? 0 : min;
    }

    public float xMax() {
        float max = -Float.MAX_VALUE;
        for (Entry entry : entries) {
            max = Math.max(max, entry.getX());
        }
        return entries.isEmpty() ? 0 : max;
    }

    public Entry entryForX(float x) {
        for (Entry entry : entries) {
            if (entry.getX() == x) {
                return entry;
            }
        }
        return null;
    }
}
