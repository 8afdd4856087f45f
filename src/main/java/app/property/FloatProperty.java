package app.property;

public abstract class FloatProperty<T> extends Property2<T, Float> {

    public FloatProperty(String name) {
        super(name);
    }

    @Override
    public final void set(T object, Float value) {
        setValue(object, value);
    }

    /**
     * A type-specific variant of {@link #set(Object, Float)}.
     */
    public abstract void setValue(T object, float value);
}
