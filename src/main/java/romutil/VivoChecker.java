package romutil;

import android.os.Build;

/** Tells vivo/iQOO devices apart. */
public final class VivoChecker {

    private VivoChecker() {
    }

    public static boolean isVivo() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        return manufacturer.contains("vivo") || brand.contains("vivo") || brand.contains("iqoo");
    }

    public static boolean matches() {
        return isVivo();
    }
}
