package disposal;

import disposable.Subscription;

public final class Disposer {

    private Disposer() {
    }

    /**
     * Disposes a subscription; null or already disposed ones are left alone.
     */
    public static void dispose(Subscription subscription) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }
}
