/*
 * Computes a value from the wrapped supplier at most once and then returns that cached value on
 * every call. Reads use the volatile field without locking, and only while it still holds the
 * sentinel does a call lock, check again, run the delegate and publish the result.
 */
package app.di;

import provider.Supplier2;

/**
 * Caches the first value of the delegate, using double-checked locking.
 */
public final class ScopedProvider<T> implements Supplier2<T> {
    /**
     * Sentinel marking "not computed yet", which lets null be cached as a real result.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Supplier2<T> delegate;
    public volatile Object instance = UNINITIALIZED;

    public ScopedProvider(Supplier2<T> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
        T result = (T) instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = (T) instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // Re-read after the delegate runs, because the monitor is reentrant: a
                    // recursive get() on this thread may already have stored a value.
                    Object oldInstance = instance;
                    if (oldInstance != UNINITIALIZED && oldInstance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: "
                                        + oldInstance
                                        + " & "
                                        + result
                                        + ". This is likely due to a circular "
                                        + "dependency.");
                    }
                    instance = result;
                    // Once the instance is published, the fast path never reaches the delegate, so
                    // it is dropped.
                    delegate = null;
                }
            }
        }
        return result;
    }
}
