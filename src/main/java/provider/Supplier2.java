package provider;

/** Supplies a value on demand. */
public interface Supplier2<T> {

    T get();
}
