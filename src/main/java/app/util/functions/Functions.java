/*
 * Provides reusable function objects. The no-op Runnable, Action and Consumer singletons report
 * their names from toString. A consumer routes errors to RxJavaPlugins, and a callable produces
 * fresh lists.
 */
package app.util.functions;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import errors.UnhandledError;
import functional.Action;
import functional.Consumer;
import plugins.RxJavaPlugins;

/** Shared no-op and error-reporting function instances. */
public final class Functions {

    /**
     * None of these classes holds mutable state, so a single shared instance of each serves every
     * caller.
     */
    public static final EmptyRunnable emptyRunnable = new EmptyRunnable();

    public static final EmptyAction emptyAction = new EmptyAction();

    public static final EmptyConsumer emptyConsumer = new EmptyConsumer();

    public static final ErrorConsumer errorConsumer = new ErrorConsumer();

    public static final class EmptyRunnable implements Runnable {
        @Override
        public void run() {
            // Empty
        }

        @Override
        public String toString() {
            return "EmptyRunnable";
        }
    }

    public static final class EmptyAction implements Action {
        @Override
        public void run() {
            // Empty
        }

        @Override
        public String toString() {
            return "EmptyAction";
        }
    }

    public static final class EmptyConsumer implements Consumer<Object> {
        @Override
        public void accept(Object v) {
            // Empty
        }

        @Override
        public String toString() {
            return "EmptyConsumer";
        }
    }

    public static final class ErrorConsumer implements Consumer {
        @Override
        public void accept(Object o) throws Exception {
            // A non-Throwable argument makes this cast throw ClassCastException. A Throwable is
            // wrapped in UnhandledError before RxJavaPlugins.onError receives it.
            Throwable throwable = (Throwable) o;
            RxJavaPlugins.onError(new UnhandledError(throwable));
        }
    }

    public static final class ArrayListCallable<T> implements Callable {
        public final int initialCapacity = 16;

        /**
         * Each call returns a new empty list with capacity 16, so callers never share a list.
         */
        @Override
        public Object call() throws Exception {
            return new ArrayList<>(initialCapacity);
        }
    }
}
