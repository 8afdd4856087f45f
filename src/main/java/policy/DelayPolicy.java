package policy;

import provider.Supplier2;

/** Supplies the settings that decide how long a job waits before it runs again. */
public interface DelayPolicy<T> extends Supplier2<T> {
}
