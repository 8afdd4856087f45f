/*
 * Keeps a copy of a group header pinned in a container above a RecyclerView and keeps it in step
 * with scrolling and adapter changes. attach creates the header holder through the adapter and
 * then registers a scroll listener and an adapter data observer; it must run before scrolling so
 * the header field is set. On scroll, the group of the first visible row is bound into the header
 * only when it differs from currentPosition, and the container is pushed up as the next group
 * header approaches. bindHeader measures the container so updateHeaderTranslation can use its
 * measured height.
 */
package expandable;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.g_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clicklistener.ActivityClickListener;

import expandable.ExpandableItem;

import ui.checklist.ItemViewHolder;
import ui.checklist.SelectableViewHolder;

/**
 * Keeps a group header pinned above a RecyclerView while its items scroll.
 *
 * @param <GVH> group vh
 * @param <CVH> child vh
 * @param <T>   data type
 */
public final class StickyHeaderHelper<GVH extends SelectableViewHolder, CVH extends ItemViewHolder, T> {
    public final ExpandableRecyclerAdapter<GVH, CVH, T> adapter;

    public final RecyclerView recyclerView;
    public final ViewGroup container;
    /**
     * Flat position of the group currently bound into the header; NO_POSITION makes the next
     * scroll rebind.
     */
    public int currentPosition = RecyclerView.NO_POSITION;
    public GVH header;

    /**
     * @param container    container that holds the sticky header view
     * @param recyclerView recyclerView
     * @param adapter      your adapter
     */
    public StickyHeaderHelper(@NonNull ViewGroup container, @NonNull RecyclerView recyclerView, @NonNull ExpandableRecyclerAdapter<GVH, CVH, T> adapter) {
        this.container = container;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    public void attach() {
        //noinspection unchecked
        header = (GVH) adapter.createGroupViewHolder(container);
        container.addView(header.itemView);
        header.itemView.setOnClickListener(new ActivityClickListener(this, 2));

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int position = getFirstVisiblePosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                ExpandableItem<T> item = adapter.getGroupItem(position);
                // Maps the first visible row to its group's flat position, so scrolling through
                // one group's children keeps the same value and skips rebinding.
                int groupPosition = adapter.dataSet.indexOfItem(item);
                if (currentPosition != groupPosition) {
                    bindHeader(StickyHeaderHelper.this, groupPosition, item);
                    currentPosition = groupPosition;
                }

                // Translation is updated on every scroll event even without a rebind, because the
                // next header's position changes continuously.
                updateHeaderTranslation(StickyHeaderHelper.this);
                header.itemView.invalidate();
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);

        RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                recyclerView.postDelayed(new g_2(this, 15), 1);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Rebinds only when the changed range covers the bound position; for a range
                // starting at 4 with length 3, positions 4 to 6 count.
                if (currentPosition >= positionStart && currentPosition < positionStart + itemCount) {
                    ExpandableItem<T> item = adapter.getGroupItem(currentPosition);
                    bindHeader(StickyHeaderHelper.this,
                            adapter.dataSet.indexOfItem(item), item);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Rows added at or before the bound position shift it, so the stored position is
                // dropped and the next scroll rebinds; with currentPosition 5, an insert at 2
                // resets it and an insert at 8 does not.
                if (positionStart <= currentPosition) {
                    currentPosition = RecyclerView.NO_POSITION;
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                if (positionStart <= currentPosition) {
                    currentPosition = RecyclerView.NO_POSITION;
                }
            }
        };
        adapter.registerAdapterDataObserver(adapterDataObserver);
    }

    /**
     * For a LinearLayoutManager, uses the layout manager's own answer; otherwise takes the adapter
     * position of the first attached child, or NO_POSITION when none is attached.
     */
    public int getFirstVisiblePosition() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else {
            View child = recyclerView.getChildAt(0);
            if (child == null) {
                return RecyclerView.NO_POSITION;
            }
            return recyclerView.getChildAdapterPosition(child);
        }
    }

    public static <GVH extends SelectableViewHolder, CVH extends ItemViewHolder, T> void bindHeader(StickyHeaderHelper<GVH, CVH, T> headerHelper, int flatPosition, ExpandableItem<T> groupItem) {
        headerHelper.adapter.bindGroupViewHolder(headerHelper.header, flatPosition, groupItem);
        ViewGroup container = headerHelper.container;
        ViewGroup parent = (ViewGroup) container.getParent();
        // Width matches the parent exactly and height is capped by the parent's, so the measured
        // height used for translation fits the newly bound content; the container's parent must be
        // a ViewGroup.
        container.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST));
    }

    public static <GVH extends SelectableViewHolder, CVH extends ItemViewHolder, T> void updateHeaderTranslation(StickyHeaderHelper<GVH, CVH, T> headerHelper) {
        int firstVisiblePosition = headerHelper.getFirstVisiblePosition();
        if (firstVisiblePosition == RecyclerView.NO_POSITION) {
            // reset the y-translation
            headerHelper.container.setTranslationY(0f);

        } else {
            int nextFlatPosition = firstVisiblePosition + 1;
            RecyclerView.ViewHolder nextPO = headerHelper.recyclerView.findViewHolderForAdapterPosition(nextFlatPosition);
            // Only a SelectableViewHolder in the next row, the type group holders extend, pushes
            // the header; any other row, or a null result when that position isn't laid out,
            // leaves it unshifted.
            if (nextPO instanceof SelectableViewHolder) {
                // Push the sticky header up as the next group header reaches it
                int translationY = Math.min(0, nextPO.itemView.getTop() - headerHelper.container.getMeasuredHeight());
                headerHelper.container.setTranslationY(translationY);

            } else {
                headerHelper.container.setTranslationY(0f);
            }
        }
    }
}
