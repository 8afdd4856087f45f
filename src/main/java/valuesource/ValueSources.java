package valuesource;

/**
 * Sources of stored values.
 */
public final class ValueSources {
    private ValueSources() {
    }

    /** Marks a reader of a stored value; it reads through the interfaces it also implements. */
    public interface Reader {
    }
}
