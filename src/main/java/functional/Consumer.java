package functional;

/**
 * Receives one value, such as a stream item or an error.
 */
public interface Consumer<T> {
    void accept(T t) throws Exception;
}
