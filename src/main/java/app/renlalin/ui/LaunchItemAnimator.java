package app.renlalin.ui;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator for RecyclerView that finishes add animations immediately.
 */
public final class LaunchItemAnimator extends DefaultItemAnimator {
    /**
     * Returning false means no add animation is pending, so added rows appear at once.
     */
    @Override
    public boolean animateAdd(RecyclerView.ViewHolder viewHolder) {

        dispatchAddFinished(viewHolder);
        dispatchAddStarting(viewHolder);
        return false;
    }
}
