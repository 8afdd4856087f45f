package rom;

import android.os.Build;
import logging.Logger2;

/** Tells Huawei/Honor (EMUI) devices apart; also answers the ColorOS question for its callers. */
public final class HuaweiChecker {

    public static final Logger2 LOG = new Logger2("RomChecker");

    private HuaweiChecker() {
    }

    public static boolean isHuawei() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        return manufacturer.contains("huawei") || brand.contains("huawei") || brand.contains("honor");
    }

    public static boolean matches() {
        return isHuawei();
    }

    public static boolean isColorOs() {
        return ColorOsChecker.isColorOs();
    }
}
