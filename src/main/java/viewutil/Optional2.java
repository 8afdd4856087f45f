package viewutil;

import java.util.NoSuchElementException;

/**
 * value is null only after the no-arg constructor, because the one-arg constructor rejects null.
 */
public final class Optional2<T> {
    public final T value;

    /**
     * Constructs an empty instance.
     *
     */
    public Optional2() {
        this.value = null;
    }

    /**
     * If non-null, the value; if null, throws NoSuchElementException.
     *
     * @return the non-null value held by this Optional
     * @throws NoSuchElementException
     *             if there is no value present
     *
     */
    public final T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    /**
     * Return true if there is a value present, otherwise false.
     *
     * @return true if there is a value present, otherwise false
     */
    public final boolean isPresent() {
        return value != null;
    }

    public Optional2(T value) {
        // Rejecting null keeps isPresent() and get() in agreement.
        if (value == null) {
            throw new NullPointerException("value for optional is empty.");
        }
        this.value = value;
    }
}
