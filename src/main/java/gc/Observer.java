package gc;

/**
 * Receives the events of an Observable: the subscription handle first, then values, then one end.
 */
public interface Observer<T> {
    void onSubscribe(ic.b upstream);

    void onNext(T value);

    void onError(Throwable error);

    void onComplete();
}
