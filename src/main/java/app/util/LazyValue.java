/*
 * Computes a supplier's value once, on the first get, and returns the cached value afterwards.
 * Double-checked locking keeps the delegate to a single call. The volatile flag is written after
 * the value, so a thread that sees it true also sees the value.
 */
package app.util;

import java.util.function.Supplier;

public final class LazyValue<T> implements Supplier<T>
{
    public final Supplier<T> delegate;
    public volatile boolean initialized = false;
    public T value;

    public LazyValue(androidx.emoji2.text.flatbuffer.a_2 supplier) {
        delegate = supplier;
    }

    @Override
    public final T get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    // A null result is cached like any other. If the delegate throws, the flag
                    // stays false and the next get tries again.
                    value = delegate.get();
                    initialized = true;
                }
            }
        }
        return value;
    }
}
