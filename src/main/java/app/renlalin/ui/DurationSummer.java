/*
 * A fold step that adds one UsageRecord's duration to a running Long total, e.g. 0L plus 90 gives
 * 90L.
 */
package app.renlalin.ui;

import java.util.function.BiFunction;

import usage.UsageRecord;

public final class DurationSummer implements BiFunction
{
  @Override
  public final Object apply(Object total, Object element)
  {
    int i = RecentAppFragment.DEFAULT_VALUE;
    return Long.valueOf(((Long)total).longValue() + ((UsageRecord)element).duration);
  }
}
