package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import thinkitem.ThinkItem;
import thinkitem.ThinkItemAdapter;

/**
 * A vertical list of ThinkItem rows taken from its adapter, with dividers between them when the
 * adapter asks for them.
 */
public class ThinkList extends LinearLayout {
    private ThinkItemAdapter adapter;

    public ThinkList(Context context) {
        this(context, null);
    }

    public ThinkList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ThinkItemAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ThinkItemAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int dividerHeight = Math.max(1, Math.round(getResources().getDisplayMetrics().density / 2));
        for (int i = 0; i < adapter.getCount(); i++) {
            ThinkItem item = adapter.getItem(i);
            if (item.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            if (i > 0 && adapter.showDividers) {
                View divider = new View(getContext());
                divider.setBackgroundColor(0x1F000000);
                addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));
            }
            addView(item, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
