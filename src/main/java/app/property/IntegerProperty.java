package app.property;

public abstract class IntegerProperty<T> extends Property2<T, Integer> {

    public IntegerProperty(String name) {
        super(name);
    }

    /**
     * A type-specific variant of {@link #set(Object, Integer)}.
     */
    public abstract void setValue(T object, int value);

    @Override
    public final void set(T object, Integer value) {
        setValue(object, value.intValue());
    }
}
