/*
 * Runnable that either forwards a string and two longs to a video event dispatcher, or loads app
 * usage for a time range and hands a list of UsageRecord to a consumer. The usage path queries
 * UsageStatsManager in one of two ways. Short ranges pair resume and pause events within runs of
 * one package, and longer ranges spread each package's daily foreground time over calendar days.
 * Excluded packages are skipped on both routes, and the consumer is called once, with an empty
 * list when the service is unavailable.
 */
package androidx.media3.exoplayer.video;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;

import usage.UsageDataLoader;

import usage.UsageRecord;

import app.util.CollectionUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.function.Consumer;

public final class g_2 implements Runnable {

    public final int c;

    public final Object f;

    public final Object g;

    public final long d;

    public final long e;

    /**
     * On the usage path, firstValue is the end time and secondValue the start time, both in epoch
     * milliseconds as UsageStatsManager expects.
     */
    public g_2(Object target, Object argument, int kind, long firstValue, long secondValue) {
        this.c = kind;
        this.f = target;
        this.g = argument;
        this.d = firstValue;
        this.e = secondValue;
    }

    @Override
    public final void run() {
        int kind = this.c;
        Object argument = this.g;
        Object target = this.f;
        // Kind 0 goes to the dispatcher; any other kind runs the usage loader.
        switch (kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher.a((VideoRendererEventListener.EventDispatcher) target, (String) argument, this.d, this.e);
                return;
            default:
                UsageDataLoader loader = (UsageDataLoader) target;
                Consumer consumer = (Consumer) argument;
                long endTime = this.d;
                long startTime = this.e;
                ArrayList arrayList = new ArrayList();
                UsageStatsManager usageStatsManager = (UsageStatsManager) loader.context.getSystemService("usagestats");
                // Without the service nothing is queried and the consumer gets the empty list.
                if (usageStatsManager == null) {
                    consumer.accept(arrayList);
                    return;
                }
                // Ranges shorter than three days are built from raw events, longer ones from daily stats.
                if (endTime - startTime < 259200000L) {
                    // Each inner list is a run of consecutive events from one package, kept in the
                    // order the events were returned.
                    LinkedList linkedList = new LinkedList();
                    UsageEvents queryEvents = usageStatsManager.queryEvents(startTime, endTime);
                    while (queryEvents != null && queryEvents.hasNextEvent()) {
                        // A new Event is created on each pass because getNextEvent fills the
                        // object it is given and each event is kept in a group; reusing one object
                        // would overwrite the stored entries.
                        UsageEvents.Event event = new UsageEvents.Event();
                        // Event types 23 and 11 are skipped; consecutive events of one package form a group.
                        if (queryEvents.getNextEvent(event) && event.getEventType() != 23 && event.getEventType() != 11) {
                            if (!linkedList.isEmpty() && Objects.equals(((UsageEvents.Event) ((LinkedList) linkedList.getLast()).getLast()).getPackageName(), event.getPackageName())) {
                                ((LinkedList) linkedList.getLast()).addLast(event);
                                continue;
                            }
                            // A different package starts a new group, so events from A, A, B, A
                            // give the groups [A, A], [B] and [A].
                            LinkedList linkedList2 = new LinkedList();
                            linkedList2.addLast(event);
                            linkedList.addLast(linkedList2);
                        }
                    }
                    Iterator it = linkedList.iterator();
                    while (it.hasNext()) {
                        LinkedList linkedList3 = (LinkedList) it.next();
                        // The group's first event decides the exclusion, since every event in the
                        // group has the same package.
                        if (!loader.isExcludedPackage(((UsageEvents.Event) linkedList3.getFirst()).getPackageName())) {
                            // First event of type 1 and last event of type 2 in the group.
                            UsageEvents.Event firstResume = null;
                            Iterator it2 = linkedList3.iterator();
                            while (it2.hasNext()) {
                                Object next = it2.next();
                                if (((UsageEvents.Event) next).getEventType() == 1) {
                                    firstResume = (UsageEvents.Event) next;
                                    break;
                                }
                            }
                            UsageEvents.Event lastPause = null;
                            ListIterator listIterator = linkedList3.listIterator(linkedList3.size());
                            while (listIterator.hasPrevious()) {
                                Object previous = listIterator.previous();
                                if (((UsageEvents.Event) previous).getEventType() == 2) {
                                    lastPause = (UsageEvents.Event) previous;
                                    break;
                                }
                            }
                            // A group yields a record only when its resume comes before its last
                            // pause; for example, a resume at 1000 and a pause at 61000 give a
                            // record starting at 1000 that lasts 60000 ms.
                            if (firstResume != null && lastPause != null && firstResume.getTimeStamp() < lastPause.getTimeStamp()) {
                                long timeStamp = firstResume.getTimeStamp();
                                lastPause.getTimeStamp();
                                arrayList.add(new UsageRecord(timeStamp, lastPause.getTimeStamp() - firstResume.getTimeStamp()));
                            }
                        }
                    }
                } else {
                    // Reached for ranges of three days or more, including exactly 259200000 ms.
                    HashMap hashMap = new HashMap();
                    // Interval 0 requests daily buckets.
                    List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(0, startTime, endTime);
                    if (queryUsageStats != null) {
                        Calendar instance = Calendar.getInstance();
                        for (UsageStats usageStats : queryUsageStats) {
                            if (!loader.isExcludedPackage(usageStats.getPackageName())) {
                                long totalTimeInForeground = usageStats.getTotalTimeInForeground();
                                instance.setTimeInMillis(usageStats.getFirstTimeStamp());
                                // Foreground time is split between the first and last day by the hour of the first use.
                                int min = Math.min(23, Math.max(1, instance.get(11)));
                                // Records are keyed by the day of year of the first timestamp, so
                                // several packages used on one day add into one record.
                                int i12 = instance.get(6);
                                UsageRecord usageRecord = (UsageRecord) hashMap.get(Integer.valueOf(i12));
                                if (usageRecord == null) {
                                    usageStats.getFirstTimeStamp();
                                    // A day's record is created on its first use with that stats
                                    // entry's timestamp as its start and zero duration.
                                    usageRecord = new UsageRecord(usageStats.getFirstTimeStamp(), 0L);
                                }
                                // Example: a first use at hour 18 with 7200000 ms in the
                                // foreground adds 6/24 of it, 1800000 ms, here, and 18/24, 5400000
                                // ms, to the last day. When both timestamps fall on one day, both
                                // shares land in the same record and the full time is counted
                                // once.
                                usageRecord.duration = (long) ((24.0d - (double) min) / 24.0d * (double) totalTimeInForeground + (double) usageRecord.duration);
                                hashMap.put(Integer.valueOf(i12), usageRecord);
                                instance.setTimeInMillis(usageStats.getLastTimeStamp());
                                int i13 = instance.get(6);
                                UsageRecord usageRecord2 = (UsageRecord) hashMap.get(Integer.valueOf(i13));
                                if (usageRecord2 == null) {
                                    usageStats.getLastTimeStamp();
                                    usageRecord2 = new UsageRecord(usageStats.getLastTimeStamp(), 0L);
                                }
                                usageRecord2.duration = (long) ((double) min / 24.0d * (double) totalTimeInForeground + (double) usageRecord2.duration);
                                hashMap.put(Integer.valueOf(i13), usageRecord2);
                            }
                        }
                    }
                    Collection values = hashMap.values();
                    ArrayList arrayList2 = new ArrayList();
                    if (CollectionUtils2.isNotEmpty(values)) {
                        for (Object next2 : values) {
                            // Only days whose record starts strictly after startTime are kept; the
                            // days come out in HashMap order, not sorted.
                            if (((UsageRecord) next2).startTime > startTime) {
                                arrayList2.add(next2);
                            }
                        }
                    }
                    arrayList.addAll(arrayList2);
                }
                // Both routes end here, handing over whatever list was built.
                consumer.accept(arrayList);
                return;
        }
    }
}
