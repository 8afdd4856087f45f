package functional;

/**
 * Maps one stream value to another.
 */
public interface Function<T, R> {
    R apply(T t) throws Exception;
}
