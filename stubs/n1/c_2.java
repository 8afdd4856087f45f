// Stand-in for the Facebook SDK's activity lifecycle tracker (analytics, not used here; minified name c_2): nothing is tracked.
package n1;

import android.app.Application;

public final class c_2 {
    private c_2() {
    }

    public static void b(Application application, String applicationId) {
    }
}
