package ralvorio;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Small values of the cloud scanner.
 */
public final class CloudUtils {
    /**
     * The standard antivirus test file content (EICAR), which every engine reports as a test
     * detection; it is not a virus.
     */
    private static final String EICAR_TEST_STRING =
            "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    public static String eicarString() {
        return EICAR_TEST_STRING;
    }

    /**
     * A stable, anonymous id of this device model and build.
     */
    public static String deviceId() {
        String source = Build.BRAND + "/" + Build.MODEL + "/" + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(source.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
