package ora.lib.videocompress.ui.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal strip of thumbnails where the one nearest the centre is the current one. The first
 * and last thumbnails can reach the centre because the strip is padded by half its width.
 */
public class CenterSelectLayoutManager extends LinearLayoutManager {
    /**
     * Width of one thumbnail, measured before the first layout.
     */
    public int itemWidth;

    public CenterSelectLayoutManager() {
        super(null, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The padding that centres the first thumbnail needs its width before the strip is laid out.
        if (itemWidth == 0 && state.getItemCount() > 0) {
            View first = recycler.getViewForPosition(0);
            measureChildWithMargins(first, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(first);
            recycler.recycleView(first);
        }
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public int getPaddingLeft() {
        return itemWidth > 0 ? (getWidth() - itemWidth) / 2 : super.getPaddingLeft();
    }

    @Override
    public int getPaddingRight() {
        return itemWidth > 0 ? (getWidth() - itemWidth) / 2 : super.getPaddingRight();
    }

    @Override
    public boolean getClipToPadding() {
        return false;
    }

    /**
     * Adapter position of the thumbnail whose centre is nearest the strip's centre; 0 when empty.
     */
    public final int getCurrentPosition() {
        int center = getWidth() / 2;
        int best = 0;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            int childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2;
            int distance = Math.abs(childCenter - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getPosition(child);
            }
        }
        return best;
    }
}
