package screentime;

import java.util.List;
import java.util.function.Consumer;

import ora.lib.recentapp.ui.presenter.RecentAppMainPresenter;

import usage.UsageRecord;

/**
 * Receives the usage records of the screen-time chart on the loading thread, posts them, then
 * loads and posts the foreground time per app of the same period.
 */
public final class ScreenTimeCallback implements Consumer<List<UsageRecord>> {
    public final RecentAppMainPresenter presenter;
    public final long startTime;
    public final long endTime;

    public ScreenTimeCallback(RecentAppMainPresenter presenter, long startTime, long endTime) {
        this.presenter = presenter;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void accept(List<UsageRecord> records) {
        presenter.usageList.postValue(records);
        presenter.screenTimeList.postValue(presenter.loader.loadAppUsages(startTime, endTime));
    }
}
