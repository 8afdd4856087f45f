package rom;

import android.os.Build;
import android.text.TextUtils;
import utils.SystemProperties;

/** Tells OPPO/realme (ColorOS) devices apart; also answers the EMUI question for its callers. */
public final class ColorOsChecker {

    public static final ColorOsChecker INSTANCE = new ColorOsChecker();

    private ColorOsChecker() {
    }

    public static boolean isColorOs() {
        if (!TextUtils.isEmpty(SystemProperties.get("ro.build.version.opporom"))) {
            return true;
        }
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return manufacturer.contains("oppo") || manufacturer.contains("realme");
    }

    public static boolean isEmui() {
        return !TextUtils.isEmpty(SystemProperties.get("ro.build.version.emui")) || HuaweiChecker.isHuawei();
    }
}
