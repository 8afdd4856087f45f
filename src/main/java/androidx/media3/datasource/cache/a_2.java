package androidx.media3.datasource.cache;

import com.github.mikephil.charting.data.Entry;

import java.util.Comparator;

/**
 * Shared comparator (mode). Mode 4: photos to compress, newest first. Mode 5: chart entries in the order of their x value.
 */
public final class a_2 implements Comparator<Object> {
    public final int mode;

    public a_2(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (mode) {
            case 4:
                // Selected photos to compress: newest first, then by path so the order is stable.
                {
                    photomodel.ImageItem x = (photomodel.ImageItem) a;
                    photomodel.ImageItem y = (photomodel.ImageItem) b;
                    int byDate = Long.compare(y.dateAdded, x.dateAdded);
                    return byDate != 0 ? byDate : String.valueOf(x.path).compareTo(String.valueOf(y.path));
                }
            case 5:
                return Float.compare(((Entry) a).getX(), ((Entry) b).getX());
            default:
                return 0;
        }
    }
}
