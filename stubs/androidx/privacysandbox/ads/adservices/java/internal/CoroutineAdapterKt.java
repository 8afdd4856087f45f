// Stand-in for AndroidX privacy sandbox ads (ads-adservices-java, part of the ad stack, not served here): the adapter from a pending result to a future (minified step a).
package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import async.PendingResult;

public final class CoroutineAdapterKt {
    private CoroutineAdapterKt() {
    }

    /** Completes the future with the result's value or error; the tag is the future's debug label. */
    public static Object a(PendingResult result, Object tag, CallbackToFutureAdapter.Completer<Object> completer) {
        result.whenComplete((value, error) -> {
            if (error != null) {
                completer.setException(error);
            } else {
                completer.set(value);
            }
        });
        return tag;
    }
}
