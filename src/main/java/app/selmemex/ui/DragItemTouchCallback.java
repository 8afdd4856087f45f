/*
 * Touch callback that lets rows be dragged up, down, left and right, and turns off swiping by
 * passing 0 as the swipe flags.
 */
package app.selmemex.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import logging.Logger2;

import touch.ItemTouchCallback;

public final class DragItemTouchCallback extends ItemTouchCallback {
    public static final Logger2 logger = Logger2.create(ItemTouchCallback.class);

    protected DragItemTouchCallback() {
        super(null);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Logged on every query. The flags do not depend on the view holder, so every row can be
        // dragged.
        logger.debug("=> getMovementFlags");
        return makeMovementFlags(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                , 0
        );
    }
}
