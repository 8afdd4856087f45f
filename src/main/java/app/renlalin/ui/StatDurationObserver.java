/*
 * Reacts to a new period value for RecentAppLaunchFragment. It writes the period's text label,
 * puts the screen into a loading state with an empty list, and asks the StatsViewModel to reload
 * launches.
 */
package app.renlalin.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import java.util.ArrayList;

import base.BaseSecureActivity;

import format.StatDurationText;

import stats.StatsViewModel;

public final class StatDurationObserver implements Observer {

    public final RecentAppLaunchFragment holder;
    public final TextView durationView;

    public StatDurationObserver(RecentAppLaunchFragment holder, TextView durationView) {
        this.holder = holder;
        this.durationView = durationView;
    }

    @Override
    public void onChanged(Object t) {
        Integer duration = (Integer) t;

        RecentAppLaunchFragment fragment = holder;
        Context context = fragment.rootView.getContext();
        String durationText = StatDurationText.getText(duration, context);

        durationView.setText(durationText);
        // The loading view stays visible until setSortType runs again, which happens when the
        // launch list observer fires.
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.emptyView.setVisibility(View.GONE);

        ArrayList copy = new java.util.ArrayList<>();
        fragment.adapter.submitList(copy);

        FragmentActivity activity = fragment.getActivity();
        // If the host is not a BaseSecureActivity with a StatsViewModel, no reload starts and the
        // loading view is left showing.
        if (activity instanceof BaseSecureActivity) {
            BaseSecureActivity secureActivity = (BaseSecureActivity) activity;
            if (secureActivity.getViewModel() instanceof StatsViewModel) {
                ((StatsViewModel) secureActivity.getViewModel()).loadLaunches();
            }
        }

    }
}
