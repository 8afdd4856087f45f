package stats;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import presenter.BasePresenter2;

import usage.AppLaunchInfo;
import usage.AppUsageItem;
import usage.UsageRecord;

/**
 * The recent-app screen's data, shared by its two tabs: the launches tab (period mode, launch
 * list) and the screen-time tab (period index, per-app usage and the usage records of the chart).
 * The period values are the duration types of StatDurationText.
 */
public interface StatsViewModel extends BasePresenter2 {

    void loadLaunches();

    void loadScreenTime();

    void setPeriodIndex(int periodIndex);

    void setPeriodMode(int periodMode);

    MutableLiveData<Integer> getPeriodMode();

    MutableLiveData<Integer> getPeriodIndex();

    MutableLiveData<List<AppLaunchInfo>> getLaunchList();

    MutableLiveData<List<AppUsageItem>> getScreenTimeList();

    MutableLiveData<List<UsageRecord>> getUsageList();
}
