/*
 * Linear layout manager that reports it cannot scroll vertically, so a RecyclerView using it never
 * scrolls on that axis.
 */
package app.ui.listener;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 自定义线性布局管理器 - 禁用垂直滚动
 */
public final class NonScrollableLayoutManager extends LinearLayoutManager {
    public NonScrollableLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
