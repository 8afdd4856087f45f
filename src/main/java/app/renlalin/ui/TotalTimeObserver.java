/*
 * Does for RecentAppFragment what StatDurationObserver does for the launch screen. On a new period
 * value it updates the label, shows loading, hides the empty and content views, empties the
 * adapter and requests loadScreenTime.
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

public final class TotalTimeObserver implements Observer {

    public final RecentAppFragment fragment;
    public final TextView durationView;

    public TotalTimeObserver(RecentAppFragment fragment, TextView durationView) {
        this.fragment = fragment;
        this.durationView = durationView;
    }

    @Override
    public void onChanged(Object t) {
        Integer duration = (Integer) t;

        Context context = fragment.rootView.getContext();
        String durationText = StatDurationText.getText(duration, context);
        durationView.setText(durationText);

        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.emptyView.setVisibility(View.GONE);
        // Content is hidden too, so FgBgTimeObserver decides whether content or the empty view
        // shows once data arrives.
        fragment.contentView.setVisibility(View.GONE);

        ArrayList copy = new ArrayList();
        fragment.adapter.submitList(copy);

        FragmentActivity activity = fragment.getActivity();
        // instanceof is already false for null; without a StatsViewModel nothing reloads and the
        // loading view stays visible.
        if ((activity != null) && (activity instanceof BaseSecureActivity)) {
            BaseSecureActivity secureActivity = (BaseSecureActivity) activity;
            if (secureActivity.getViewModel() instanceof StatsViewModel) {
                ((StatsViewModel) secureActivity.getViewModel()).loadScreenTime();
            }
        }

    }
}
