// Stand-in for the Firebase data transport's logging (not served here; minified name a_2): debug lines go to android.util.Log.
package v3;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void a(String tag, String format, Object arg) {
        Log.d("TRuntime." + tag, String.format(format.replace("%n", "%s"), arg));
    }
}
