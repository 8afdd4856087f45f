package app.property;

import util.LogUtils;

public abstract class Property2<T, V> {
    public final String name;

    public Property2(String name) {
        this.name = name;
    }

    public abstract V get(T object);

    public void set(T object, V value) {
        throw new UnsupportedOperationException(LogUtils.concat(
                new StringBuilder("Property "), name, " is read-only"));
    }
}
