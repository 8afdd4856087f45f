package inject;

/** Makes an object each time it is asked. */
public interface Factory<T> {

    T get();
}
