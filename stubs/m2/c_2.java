// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): the value formatter; a() formats a value, b() an axis label (by default the same).
package m2;

public class c_2 {
    public String a(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }

    public String b(float value) {
        return a(value);
    }
}
