// Stand-in for AndroidX Browser's trusted web activity connection pool (androidx.browser is not on the class path here): the app opens no trusted web activity, so its step a (forget the connection of an origin) has no connection to drop.
package androidx.browser.trusted;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class TrustedWebActivityServiceConnectionPool {
    final Map<Uri, Object> connections = new HashMap<>();

    public static void a(TrustedWebActivityServiceConnectionPool pool, Uri origin) {
        pool.connections.remove(origin);
    }
}
