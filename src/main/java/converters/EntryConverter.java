package converters;

import android.app.Application;

import androidx.arch.core.util.Function;

import java.util.List;
import java.util.Map;

import phone.master.clean.battery.antivirus.ora.R;

import screenshot.model.ScreenshotDayGroup;
import screenshot.model.ScreenshotFile;

/**
 * Turns one (days left, files) entry into a day group titled with the days left before the files
 * are deleted for good.
 */
public final class EntryConverter implements Function<Map.Entry<Integer, List<ScreenshotFile>>, ScreenshotDayGroup> {
    public final Application application;

    public EntryConverter(Application application) {
        this.application = application;
    }

    @Override
    public final ScreenshotDayGroup apply(Map.Entry<Integer, List<ScreenshotFile>> entry) {
        int daysLeft = Math.max(entry.getKey(), 0);
        String title = application.getResources().getQuantityString(R.plurals.recycle_bin_days_left, daysLeft, daysLeft);
        return new ScreenshotDayGroup(entry.getKey(), entry.getValue(), title);
    }
}
