package oc;

import java.util.concurrent.atomic.AtomicReference;

import functional.Action;
import functional.Consumer;

import gc.Observer;

import plugins.RxJavaPlugins;

/**
 * Observer built from three handlers. It is also the handle that ends the subscription.
 */
public final class Subscriber<T> implements Observer<T>, ic.b {
    public final Consumer<? super T> onNext;
    public final Consumer<? super Throwable> onError;
    public final Action onComplete;
    public final AtomicReference<ic.b> upstream = new AtomicReference<>();
    public volatile boolean disposed;
    public boolean done;

    public Subscriber(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    public final void onSubscribe(ic.b handle) {
        if (!upstream.compareAndSet(null, handle) || disposed) {
            handle.dispose();
        }
    }

    @Override
    public final void onNext(T value) {
        if (disposed || done) {
            return;
        }
        try {
            onNext.accept(value);
        } catch (Throwable error) {
            dispose();
            onError(error);
        }
    }

    @Override
    public final void onError(Throwable error) {
        if (done) {
            RxJavaPlugins.onError(error);
            return;
        }
        done = true;
        try {
            onError.accept(error);
        } catch (Throwable inner) {
            RxJavaPlugins.onError(inner);
        }
    }

    @Override
    public final void onComplete() {
        if (disposed || done) {
            return;
        }
        done = true;
        try {
            onComplete.run();
        } catch (Throwable error) {
            RxJavaPlugins.onError(error);
        }
    }

    @Override
    public final void dispose() {
        disposed = true;
        ic.b handle = upstream.getAndSet(lc.c_2.INSTANCE);
        if (handle != null) {
            handle.dispose();
        }
    }

    public final boolean isDisposed() {
        return disposed;
    }
}
