/*
 * Adds a fixed bottom gap below every RecyclerView item except the last.
 */
package app.iab.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public ItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                     @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Assumes a LinearLayoutManager; any other layout manager fails this cast.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // With 3 items lastPosition is 2, so items 0 and 1 get the spacing and item 2 gets none.
        int lastPosition = layoutManager.getItemCount() - 1;
        if (parent.getChildAdapterPosition(view) != lastPosition) {
            outRect.bottom = spacing;
        }
    }
}
