// Stand-in for the Firebase data transport (not served here; renamed into this package): turns an event into its payload.
package transport;

public interface Transformer<T, U> {
    U apply(T input);
}
