/*
 * Callback that turns a value of type T into display text.
 */
package util.format;

public interface ValueFormatter<T> {

    String format(T value);

}
