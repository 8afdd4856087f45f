package clickwrap;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes clicks on to the wrapped listener, but drops a click that comes within 500 ms of the last
 * one, so a double tap acts once.
 */
public final class ClickWrapperListener implements View.OnClickListener {
    public static final long MIN_INTERVAL_MS = 500;

    public final View.OnClickListener listener;
    public long lastClickTime;

    public ClickWrapperListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        listener.onClick(view);
    }
}
