// Stand-in for the Facebook SDK's user settings (minified name d0_2; the SDK is not used here): automatic app event logging is off.
package f1;

public final class d0_2 {
    private d0_2() {
    }

    public static boolean b() {
        return false;
    }
}
