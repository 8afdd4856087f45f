package enums;

/**
 * The one-based codes of a small enumeration: codes(3) is {1, 2, 3}. Dialog arguments store a
 * code as its zero-based index into this array.
 */
public final class ValueCodes {
    private ValueCodes() {
    }

    public static int[] codes(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
