// Stand-in for AndroidX Media3 (not served here): a consumer of a value.
package androidx.media3.common.util;

public interface Consumer<T> {
    void accept(T t);
}
