package app.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import app.callback2.ClickActionListener;
import app.ui.dialog.ThinkDialogFragment;

import base.BaseSecureActivity;

import phone.master.clean.battery.antivirus.ora.R;

import stats.StatsViewModel;

/**
 * Sheet for choosing the statistics period of a recent-app tab. Argument "sddf:duration_usage":
 * 1 the launches tab (period mode), 2 the screen-time tab (period index). The row of the current
 * period is shown selected.
 */
public class StatisticsDurationDialogFragment extends ThinkDialogFragment.HostedDialog<Fragment> {
    public static final String KEY_DURATION_USAGE = "sddf:duration_usage";

    private static final int[] ROW_IDS = {R.id.tv_last_hour, R.id.tv_today, R.id.tv_last_24_hours, R.id.tv_last_7_days, R.id.tv_last_30_days};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_statistics_duration, container, false);
        int current = 0;
        StatsViewModel viewModel = getStatsViewModel();
        if (viewModel != null) {
            MutableLiveData<Integer> period = isUsage() ? viewModel.getPeriodIndex() : viewModel.getPeriodMode();
            current = period.getValue() == null ? 0 : period.getValue();
        }
        for (int i = 0; i < ROW_IDS.length; i++) {
            View row = view.findViewById(ROW_IDS[i]);
            final int durationType = i + 1;
            row.setSelected(durationType == current);
            if (durationType == 1) {
                row.setOnClickListener(new ClickActionListener(this, 21));
            } else {
                row.setOnClickListener(v -> onDurationSelected(durationType));
            }
        }
        return view;
    }

    private boolean isUsage() {
        Bundle arguments = getArguments();
        return arguments != null && arguments.getInt(KEY_DURATION_USAGE) == 2;
    }

    @Nullable
    private StatsViewModel getStatsViewModel() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseSecureActivity && ((BaseSecureActivity<?>) activity).getViewModel() instanceof StatsViewModel) {
            return (StatsViewModel) ((BaseSecureActivity<?>) activity).getViewModel();
        }
        return null;
    }

    /**
     * Sets the chosen period on the tab the sheet was opened for; the tab reloads when it changes.
     */
    public final void onDurationSelected(int durationType) {
        StatsViewModel viewModel = getStatsViewModel();
        if (viewModel != null) {
            if (isUsage()) {
                viewModel.setPeriodIndex(durationType);
            } else {
                viewModel.setPeriodMode(durationType);
            }
        }
        dismissAllowingStateLoss();
    }
}
