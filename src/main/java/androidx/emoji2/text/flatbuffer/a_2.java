package androidx.emoji2.text.flatbuffer;

import java.util.function.Supplier;

/**
 * Supplier type that app.util.LazyValue wraps.
 */
public interface a_2<T> extends Supplier<T> {
}
