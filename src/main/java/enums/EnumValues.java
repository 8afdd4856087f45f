package enums;

/**
 * The one-based codes of a small enumeration and the zero-based value each is stored under:
 * values(1) is {1} and getValue(1) is 0 (the distribution channel has one entry, Global).
 */
public final class EnumValues {
    private EnumValues() {
    }

    public static int[] values(int count) {
        return ValueCodes.codes(count);
    }

    public static int getValue(int code) {
        return code - 1;
    }
}
