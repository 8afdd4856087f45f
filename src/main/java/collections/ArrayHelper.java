package collections;

/**
 * Membership checks on primitive arrays.
 */
public final class ArrayHelper {

    private ArrayHelper() {
    }

    /** Whether the array holds the value; a null value is in no array. */
    public static boolean contains(int[] array, Integer value) {
        if (array == null || value == null) {
            return false;
        }
        for (int item : array) {
            if (item == value) {
                return true;
            }
        }
        return false;
    }
}
