/*
 * Registers RecentAppFragment's three observers on the given StatsViewModel. Period changes go to
 * TotalTimeObserver, screen-time lists go to FgBgTimeObserver and usage lists go to
 * LaunchListObserver.
 */
package app.renlalin.ui;

import android.widget.TextView;

import androidx.core.util.Consumer;

import stats.StatsViewModel;

/**
 * Consumer for handling StatsViewModel data
 */
public final class StatsDataConsumer implements Consumer<StatsViewModel> {

    public final RecentAppFragment fragment;
    public final TextView durationView;

    public StatsDataConsumer(RecentAppFragment fragment, TextView durationText) {
        this.fragment = fragment;
        this.durationView = durationText;
    }

    /**
     * All three observers use the fragment's view lifecycle owner, so accept must run while the
     * fragment has a view.
     */
    @Override
    public void accept(StatsViewModel viewModel) {
        int hour = RecentAppFragment.DEFAULT_VALUE;
        
        // Observe duration changes
        viewModel.getPeriodIndex().observe(fragment.getViewLifecycleOwner(), new TotalTimeObserver(fragment, durationView));

        viewModel.getScreenTimeList().observe(fragment.getViewLifecycleOwner(), new FgBgTimeObserver(fragment));

        viewModel.getUsageList().observe(fragment.getViewLifecycleOwner(), new LaunchListObserver(fragment));
    }
}
