package app.license.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager that disables vertical scrolling.
 */
public final class NonScrollingLayoutManager extends LinearLayoutManager {
    public NonScrollingLayoutManager(Context context) {
        super(context, VERTICAL, false); // Vertical orientation, not reversed
    }

    /**
     * Returning false stops the RecyclerView from scrolling, so rows beyond its height cannot be
     * reached.
     */
    @Override
    public boolean canScrollVertically() {
        return false; // Disable vertical scrolling
    }
}
