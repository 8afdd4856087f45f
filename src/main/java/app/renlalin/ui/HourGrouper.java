/*
 * A fold step that files each UsageRecord into a HashMap under its local hour of day (0–23). It
 * creates the list on first use and returns the same map for the next step.
 */
package app.renlalin.ui;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiFunction;

import usage.UsageRecord;

public final class HourGrouper implements BiFunction
{
  @Override
  public final Object apply(Object accumulator, Object element)
  {
    HashMap hourMap = (HashMap) accumulator;
    UsageRecord record = (UsageRecord) element;
    int i = RecentAppFragment.DEFAULT_VALUE;
    long timestamp = record.timestamp;
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(timestamp);
    // Field 11 is Calendar.HOUR_OF_DAY.
    int hour = calendar.get(11);
    List records = (List) hourMap.get(hour);
    if (records == null) {
      records = new ArrayList<>();
    }
    records.add(record);
    hourMap.put(hour, records);
    return hourMap;
  }
}
