package androidx.media3.datasource.cache;

import com.github.mikephil.charting.data.Entry;

import java.util.Comparator;

/**
 * Shared comparator (mode). Mode 5: chart entries in the order of their x value.
 */
public final class a_2 implements Comparator<Object> {
    public final int mode;

    public a_2(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (mode) {
            case 5:
                return Float.compare(((Entry) a).getX(), ((Entry) b).getX());
            default:
                return 0;
        }
    }
}
