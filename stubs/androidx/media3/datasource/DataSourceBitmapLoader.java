// Stand-in for AndroidX Media3 (not served here): the bitmap loader; its step a gives the shared loading executor.
package androidx.media3.datasource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DataSourceBitmapLoader {
    private static ExecutorService executor;

    public static synchronized ExecutorService a() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }
}
