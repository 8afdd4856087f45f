package battery;

import android.annotation.SuppressLint;

import batteryinfo.BatteryInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Keeps rolling windows of recent BatteryInfo samples, one list per kind: 0 the last minute (a
 * sample a second), 1 the last hour (a sample a minute), 2 the last day (a sample an hour). addRecord ignores other kind values, and getRecordValues returns null for them.
 */
public final class BatteryStatsTracker {
    @SuppressLint({"StaticFieldLeak"})
    public static volatile BatteryStatsTracker instance;
    public float hourAvgCurrent;
    public float hourAvgTemperature;
    public float dayAvgCurrent;
    public float minuteAvgCurrent;
    public float dayAvgTemperature;
    public float minuteAvgTemperature;
    public final LinkedList<BatteryInfo> hourRecords = new LinkedList<>();
    public final LinkedList<BatteryInfo> minuteRecords = new LinkedList<>();
    public final LinkedList<BatteryInfo> dayRecords = new LinkedList<>();

    /**
     * Double-checked lazy singleton. The volatile field makes the built instance visible to
     * threads that skip the lock.
     */
    public static BatteryStatsTracker getInstance() {
        if (instance == null) {
            synchronized (BatteryStatsTracker.class) {
                if (instance == null) {
                    instance = new BatteryStatsTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Appends the sample and drops the oldest entries from the head until the window fits. It then
     * recomputes that kind's averages while the lock is still held.
     */
    public final synchronized void addRecord(BatteryInfo batteryInfo, int i) {
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    this.dayRecords.add(batteryInfo);
                    LinkedList<BatteryInfo> records = this.dayRecords;
                    // The day window keeps at most 25 samples; the minute and hour windows keep at most 61.
                    while (records.size() > 25) {
                        records.remove(0);
                    }
                }
            } else {
                this.hourRecords.add(batteryInfo);
                LinkedList<BatteryInfo> records = this.hourRecords;
                while (records.size() > 61) {
                    records.remove(0);
                }
            }
        } else {
            this.minuteRecords.add(batteryInfo);
            LinkedList<BatteryInfo> records = this.minuteRecords;
            while (records.size() > 61) {
                records.remove(0);
            }
        }
        updateAverages(i);
    }

    /**
     * Sums current and temperature over one window and divides each sum by the window size. Through
     * addRecord the list holds at least one sample. Called directly on an empty list, the averages
     * become NaN (0f / 0f).
     */
    public final void updateAverages(int i) {
        float currentSum = 0.0f;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    LinkedList<BatteryInfo> records = this.dayRecords;
                    Iterator<BatteryInfo> iterator = records.iterator();
                    float temperatureSum = 0.0f;
                    while (iterator.hasNext()) {
                        BatteryInfo info = iterator.next();
                        currentSum += info.current;
                        temperatureSum += info.temperature;
                    }
                    this.dayAvgCurrent = currentSum / ((float) records.size());
                    this.dayAvgTemperature = temperatureSum / ((float) records.size());
                }
            } else {
                LinkedList<BatteryInfo> records = this.hourRecords;
                Iterator<BatteryInfo> iterator = records.iterator();
                float temperatureSum = 0.0f;
                while (iterator.hasNext()) {
                    BatteryInfo info = iterator.next();
                    currentSum += info.current;
                    temperatureSum += info.temperature;
                }
                this.hourAvgCurrent = currentSum / ((float) records.size());
                this.hourAvgTemperature = temperatureSum / ((float) records.size());
            }
        } else {
            LinkedList<BatteryInfo> records = this.minuteRecords;
            Iterator<BatteryInfo> iterator = records.iterator();
            float temperatureSum = 0.0f;
            while (iterator.hasNext()) {
                BatteryInfo info = iterator.next();
                currentSum += info.current;
                temperatureSum += info.temperature;
            }
            this.minuteAvgCurrent = currentSum / ((float) records.size());
            this.minuteAvgTemperature = temperatureSum / ((float) records.size());
        }
    }

    /**
     * Returns a new list holding each sample's current. It is built under the same lock as
     * addRecord, so no sample is added while it is copied.
     */
    public final synchronized List<Float> getRecordValues(int i) {
        if (i == 0) {
            return (List) this.minuteRecords.stream().map(new RecordFieldFunction(0)).collect(Collectors.toList());
        } else if (i == 1) {
            return (List) this.hourRecords.stream().map(new VideoIdFunction(0)).collect(Collectors.toList());
        } else if (i != 2) {
            return null;
        } else {
            return (List) this.dayRecords.stream().map(new CurrentFieldFunction()).collect(Collectors.toList());
        }
    }
}
