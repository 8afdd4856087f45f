package ic;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds several handles and disposes them all at once. A handle added after dispose() is disposed
 * right away.
 */
public final class a_2 implements b {
    public final List<b> handles = new ArrayList<>();
    public volatile boolean disposed;

    /**
     * Adds a handle. Returns false when this container was already disposed.
     */
    public final boolean c(b handle) {
        if (handle == null) {
            throw new NullPointerException("disposable is null");
        }
        synchronized (this) {
            if (!disposed) {
                handles.add(handle);
                return true;
            }
        }
        handle.dispose();
        return false;
    }

    @Override
    public final void dispose() {
        List<b> toDispose;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            toDispose = new ArrayList<>(handles);
            handles.clear();
        }
        for (b handle : toDispose) {
            handle.dispose();
        }
    }
}
