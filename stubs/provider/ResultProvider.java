// Stand-in for Firebase components' deferred provider (not served here; renamed into this package): a callback is handed the provider once it is available.
package provider;

import providers.ProviderResult;

public final class ResultProvider {
    private ResultProvider() {
    }

    public interface ProviderCallback {
        void forwardEvent(ProviderResult provider);
    }
}
