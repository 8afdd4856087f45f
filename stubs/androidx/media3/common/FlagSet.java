// Stand-in for AndroidX Media3's FlagSet (media3-common, not served here): a set of int flags.
package androidx.media3.common;

import android.util.SparseBooleanArray;

public final class FlagSet {
    private final SparseBooleanArray flags = new SparseBooleanArray();

    public FlagSet(int... values) {
        for (int value : values) {
            flags.append(value, true);
        }
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }

    public int size() {
        return flags.size();
    }

    public int get(int index) {
        return flags.keyAt(index);
    }
}
