/*
 * Exposes the wrapped ScanCallback's cancellation state as a Boolean Supplier, so code that polls
 * the Supplier can stop once the scan is cancelled.
 */
package junk.scan;

import androidx.core.util.Supplier;

import tasks.ScanCallback;

public final class ResultSupplier implements Supplier<Boolean> {
    public final JunkScanner2.ScanMarker callback;

    public ResultSupplier(ScanCallback scanCallback) {
        this.callback = scanCallback;
    }

    @Override // androidx.core.util.Supplier
    public final Boolean get() {
        return Boolean.valueOf(((ScanCallback) this.callback).isCancelled());
    }
}
