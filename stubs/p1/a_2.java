// Stand-in for the Facebook SDK's on-device processing manager under its minified name (p1.a_2; analytics, not used here; see ondevice.OnDeviceProcessingManager): on-device processing is off.
package p1;

public final class a_2 {
    private a_2() {
    }

    public static boolean a() {
        return false;
    }
}
