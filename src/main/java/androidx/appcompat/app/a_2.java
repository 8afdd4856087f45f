package androidx.appcompat.app;

import android.os.Build;

/**
 * Shared outlined helpers (project code).
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * Guard before a notification channel is built: channels exist from API 26 on.
     */
    public static void s() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new IllegalStateException("Notification channels need API 26");
        }
    }
}
