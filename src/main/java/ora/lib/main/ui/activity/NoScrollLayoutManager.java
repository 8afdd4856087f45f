/*
 * Vertical, non-reversed LinearLayoutManager that reports it cannot scroll vertically, so a
 * RecyclerView using it does not scroll vertically.
 */
package ora.lib.main.ui.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NoScrollLayoutManager extends LinearLayoutManager {

    public NoScrollLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
