package app.renlalin.ui;

import java.util.function.BiFunction;

import usage.AppUsageItem;

/**
 * Reduces app usage items to the largest usage time.
 */
public final class MaxTimeFunction implements BiFunction {
    @Override
    public Object apply(Object t, Object u) {
        Long max = (Long) t;
        AppUsageItem item = (AppUsageItem) u;
        int hour = RecentAppFragment.DEFAULT_VALUE;
        // With a starting value of 0L, an empty list gives 0 and negative times never win.
        return Long.valueOf(Math.max(max.longValue(), item.usageTime));
    }
}
