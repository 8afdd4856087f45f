package com.welvelix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that shows an empty view in its place while its adapter has no items, and that can
 * be made non-interactive (touches are ignored).
 */
public class ThinkRecyclerView extends RecyclerView {

    /**
     * An adapter that tells itself whether it is empty (its item count may include headers).
     */
    public interface b {
        boolean isEmpty();
    }

    private View emptyView;
    private boolean interactive = true;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public ThinkRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ThinkRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ThinkRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    /**
     * Sets the empty view and the adapter.
     */
    public void setEmptyView(View emptyView, Adapter adapter) {
        this.emptyView = emptyView;
        setAdapter(adapter);
    }

    public void b(View emptyView, Adapter adapter) {
        setEmptyView(emptyView, adapter);
    }

    public void setIsInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return !interactive || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return interactive && super.onTouchEvent(e);
    }

    private void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        Adapter adapter = getAdapter();
        boolean empty = adapter == null
                || (adapter instanceof b ? ((b) adapter).isEmpty() : adapter.getItemCount() == 0);
        emptyView.setVisibility(empty ? VISIBLE : GONE);
    }
}
