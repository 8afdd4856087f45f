package viewutil;

import android.os.Bundle;

import perflogging.PerfLogger;

public final class BundleWrapper {
    public static final PerfLogger logger = PerfLogger.getInstance();

    public final Bundle bundle;

    /**
     * Wrap a new empty bundle
     */
    public BundleWrapper() {
        this(new Bundle());
    }

    /**
     * Wrap a copy of an existing bundle
     */
    public BundleWrapper(Bundle bundle) {
        // Shallow copy: keys later added to or removed from the caller's bundle do not show here.
        // A null bundle throws.
        this.bundle = (Bundle) bundle.clone();
    }
}
