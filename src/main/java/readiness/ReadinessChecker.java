package readiness;

import android.content.Context;

import androidx.core.os.UserManagerCompat;

/**
 * Whether work that reads the app's private storage may start: not before the user has unlocked
 * the device after a boot (direct boot keeps credential-protected storage locked).
 */
public final class ReadinessChecker {
    private ReadinessChecker() {
    }

    public static boolean check(Context context) {
        return context != null && UserManagerCompat.isUserUnlocked(context);
    }

    /** A condition that says whether its work may run now. */
    public interface Condition {
        boolean isReady();
    }
}
