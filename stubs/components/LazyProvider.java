// Stand-in for Firebase components' optional provider (not served here; renamed into this package): holds the provider once it is given, and the callback waiting for it until then.
package components;

import providers.ProviderResult;

public class LazyProvider {
    /** initValue before a provider is given. */
    public static final Object UNINITIALIZED = new Object();

    public volatile Object initValue = UNINITIALIZED;
    public Handler callback;

    public interface Handler {
        void handle(ProviderResult provider);
    }
}
