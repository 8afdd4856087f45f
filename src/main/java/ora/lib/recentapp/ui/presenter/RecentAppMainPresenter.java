/*
 * Backs the recent-apps screens with LiveData for the two period selectors and three result lists,
 * and runs usage queries on background threads. attachView must run before either load method,
 * because it creates the UsageDataLoader they read. Each load turns its current period value into
 * a start and end time through UsageDataLoader.getTimeRange and starts a worker thread. Launch
 * results come back through launchList.postValue and screen time through a ScreenTimeCallback. The
 * setters also use postValue, so a load called right after a setter can still read the old period.
 */
package ora.lib.recentapp.ui.presenter;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.media3.exoplayer.video.g_2;

import com.applovin.exoplayer2.b.a0_2;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import contract.RecentAppView;
import stats.StatsViewModel;
import usage.AppLaunchInfo;
import usage.AppUsageItem;
import usage.UsageRecord;
import mvp.BasePresenter;
import screentime.ScreenTimeCallback;
import mvpview.BaseView;
import usage.UsageDataLoader;

public class RecentAppMainPresenter extends BasePresenter implements StatsViewModel {
    public UsageDataLoader loader;
    /**
     * Both period values start at 2 and are passed straight to getTimeRange as the period
     * selector.
     */
    public final MutableLiveData<Integer> periodMode = new MutableLiveData<>(2);
    public final MutableLiveData<Integer> periodIndex = new MutableLiveData<>(2);
    /**
     * Lists start empty rather than null so observers always have a list to read before any load
     * finishes.
     */
    public final MutableLiveData<List<AppLaunchInfo>> launchList = new MutableLiveData<>(Collections.emptyList());
    public final MutableLiveData<List<AppUsageItem>> screenTimeList = new MutableLiveData<>(Collections.emptyList());
    public final MutableLiveData<List<UsageRecord>> usageList = new MutableLiveData<>(Collections.emptyList());

    @Override
    public final void attachView(BaseView view) {
        RecentAppView recentAppView = (RecentAppView) view;
        this.loader = new UsageDataLoader(recentAppView.getContext());
    }

    @Override
    public final void loadLaunches() {
        // getValue is non-null here because the field is seeded and the setter only posts boxed
        // ints.
        Pair<Long, Long> timeRange = UsageDataLoader.getTimeRange(this.periodMode.getValue().intValue());
        UsageDataLoader loader = this.loader;
        long longValue = ((Long) timeRange.first).longValue();
        long longValue2 = ((Long) timeRange.second).longValue();
        // postValue may be called from the worker thread; observers receive the list later on the
        // main thread.
        Consumer<List<AppLaunchInfo>> consumer = this.launchList::postValue;
        // Loads the launch list on a background thread
        new Thread(new a0_2(loader, consumer, 1, longValue, longValue2)).start();
    }

    @Override
    public final void loadScreenTime() {
        // Screen time reads periodIndex, not periodMode, so the two tabs keep separate time
        // ranges.
        Pair<Long, Long> timeRange = UsageDataLoader.getTimeRange(this.periodIndex.getValue().intValue());
        long longValue = ((Long) timeRange.first).longValue();
        long longValue2 = ((Long) timeRange.second).longValue();
        UsageDataLoader loader = this.loader;
        ScreenTimeCallback callback = new ScreenTimeCallback(this, longValue, longValue2);
        // Loads the screen time on a background thread
        new Thread(new g_2(loader, callback, 1, longValue2, longValue)).start();
    }

    @Override
    public final void setPeriodIndex(int i10) {
        this.periodIndex.postValue(Integer.valueOf(i10));
    }

    @Override
    public final void setPeriodMode(int i10) {
        this.periodMode.postValue(Integer.valueOf(i10));
    }

    @Override
    public final MutableLiveData<Integer> getPeriodMode() {
        return this.periodMode;
    }

    @Override
    public final MutableLiveData<Integer> getPeriodIndex() {
        return this.periodIndex;
    }

    @Override
    public final MutableLiveData<List<AppLaunchInfo>> getLaunchList() {
        return this.launchList;
    }

    @Override
    public final MutableLiveData<List<AppUsageItem>> getScreenTimeList() {
        return this.screenTimeList;
    }

    @Override
    public final MutableLiveData<List<UsageRecord>> getUsageList() {
        return this.usageList;
    }
}
