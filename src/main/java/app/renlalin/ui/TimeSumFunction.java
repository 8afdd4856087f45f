/*
 * Reducer used with a fold. Kind 0 adds an AppUsageItem's usageTime to a Long total. Any other
 * kind spreads a UsageRecord's duration over a map keyed by minute since the epoch, with each
 * value in milliseconds and capped at one minute.
 */
package app.renlalin.ui;

import java.util.Calendar;
import java.util.HashMap;
import java.util.function.BiFunction;

import usage.AppUsageItem;
import usage.UsageRecord;

public final class TimeSumFunction implements BiFunction {

    public final int kind;

    public TimeSumFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object t, Object u) {
        switch (kind) {
            case 0: {
                Long acc = (Long) t;
                AppUsageItem item = (AppUsageItem) u;
                int hour = RecentAppFragment.DEFAULT_VALUE;
                return Long.valueOf(acc.longValue() + item.usageTime);
            }
            
            default: {
                HashMap map = (HashMap) t;
                UsageRecord record = (UsageRecord) u;
                int hour = RecentAppFragment.DEFAULT_VALUE;

                long duration = record.duration;
                Calendar cal = Calendar.getInstance();
                long start = record.startTime;
                cal.setTimeInMillis(start);
                // Field 13 is Calendar.SECOND, the second within the start minute; milliseconds
                // inside that second are not counted.
                int startSecond = cal.get(13);
                long startMinute = start / 1000L / 60L;

                // Spread the duration (ms) over the minutes it covers, capped at one minute each
                long remaining = duration;
                while (remaining > 0L) {
                    Integer existing = (Integer) map.get(startMinute);
                    int current = existing == null ? 0 : existing.intValue();
                    int minutesPortion = 60 - startSecond;

                    // Example: a start at second 45 with 30000 ms gives 15000 ms to the start
                    // minute and 15000 ms to the next one; a duration of zero or less leaves the
                    // map unchanged.
                    if (minutesPortion > remaining / 1000.0) {
                        int toAdd = Math.min(60000, (int) ((long) current + remaining));
                        map.put(startMinute, toAdd);
                        break;
                    }

                    int add = minutesPortion * 1000;
                    int toAdd = Math.min(60000, current + add);
                    map.put(startMinute, toAdd);
                    remaining -= (long) add;
                    startMinute++;
                    startSecond = 0;
                }

                return map;
            }

        }
    }

}
