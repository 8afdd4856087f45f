// Stand-in for Firebase Crashlytics' deferred native component (not served here; renamed into this package): holds the component once it is available.
package crashlytics;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeComponentProxy {
    public final AtomicReference<NativeComponent> availableComponent = new AtomicReference<>();
}
