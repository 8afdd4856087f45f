package app.property;

public abstract class IntegerProperty<T> extends Property2<T, Integer> {

    public IntegerProperty(String name) {
        super(name);
    }

    public static void setValue(Integer value) {
        setValue(value.intValue());
    }

    @Override
    public final void set(T object, Integer value) {
        setValue(value);
    }
}
