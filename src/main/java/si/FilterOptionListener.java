package si;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import java.util.List;

import ora.lib.elvifen.ui.activity.ScanElviFenActivity;

/**
 * A filter value picked on the big-files screen. Mode 0 is the age filter and 2 the size filter:
 * both scan again; mode 1 is the type filter, applied to the list found.
 */
public final class FilterOptionListener implements Consumer<Integer> {
    public final ScanElviFenActivity activity;
    public final int mode;

    public FilterOptionListener(ScanElviFenActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void accept(Integer value) {
        switch (mode) {
            case 0:
                activity.timeFilter = value;
                activity.timeText.setText(labelOf(activity.timeOptions, value));
                activity.getPresenter().startScan(activity.sizeFilter, activity.timeFilter);
                break;
            case 1:
                activity.typeFilter = value;
                activity.typeText.setText(labelOf(activity.typeOptions, value));
                if (activity.adapter.filteredFiles != null) {
                    activity.adapter.setFilterType(value);
                }
                activity.updateDeleteButton();
                break;
            default:
                activity.sizeFilter = value;
                activity.sizeText.setText(labelOf(activity.sizeOptions, value));
                activity.getPresenter().startScan(activity.sizeFilter, activity.timeFilter);
                break;
        }
    }

    public String labelOf(List<Pair<Integer, Integer>> options, int value) {
        for (Pair<Integer, Integer> option : options) {
            if (option.first == value) {
                return activity.getString(option.second);
            }
        }
        return "";
    }
}
