// Stand-in for Firebase components' lazy set of provided values (not served here; renamed into this package): providers wait in pendingProviders until the values set exists.
package components;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import providers.ProviderResult;

public class LazyProviderSet<T> {
    public volatile Set<Object> values;
    public final Set<ProviderResult> pendingProviders = Collections.newSetFromMap(new ConcurrentHashMap<>());
}
