package appsize;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The sizes of installed apps (APK, data and cache, in bytes) as the app manager measured them.
 */
public final class AppSizeProvider {
    /**
     * The size of an app that was not measured yet.
     */
    public static final long SIZE_UNKNOWN = -2;

    private static final AppSizeProvider INSTANCE = new AppSizeProvider();

    private final ConcurrentHashMap<String, Long> sizes = new ConcurrentHashMap<>();

    private AppSizeProvider() {
    }

    public static AppSizeProvider getInstance() {
        return INSTANCE;
    }

    public long getAppSize(String packageName) {
        Long size = sizes.get(packageName);
        return size == null ? SIZE_UNKNOWN : size;
    }

    public void setAppSize(String packageName, long size) {
        sizes.put(packageName, size);
    }
}
