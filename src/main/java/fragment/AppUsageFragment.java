package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.UiUtils;
import app.ui.context.ContextAwareView;

import mvp.BasePresenterFragment;

import phone.master.clean.battery.antivirus.ora.R;

import usagemodel.UsageResult;

/**
 * An app diary tab: total foreground time and the apps used, most used first. The subclass's
 * presenter loads the usage once usage access is given; the subclass names the tab's title.
 */
public abstract class AppUsageFragment<P> extends BasePresenterFragment<P> implements ContextAwareView {
    private final int titleRes;
    private final AppUsageListAdapter adapter = new AppUsageListAdapter();
    private TextView totalTimeView;
    private View loadingView;
    private View emptyView;
    private UsageResult pendingResult;

    protected AppUsageFragment(int titleRes) {
        this.titleRes = titleRes;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_diary_usage, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_title)).setText(titleRes);
        totalTimeView = view.findViewById(R.id.tv_total_time);
        loadingView = view.findViewById(R.id.v_loading);
        emptyView = view.findViewById(R.id.v_empty);
        RecyclerView recyclerView = view.findViewById(R.id.rv_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);
        if (pendingResult != null) {
            showAppList(pendingResult);
            pendingResult = null;
        }
    }

    @Override
    public void showAppList(UsageResult result) {
        if (totalTimeView == null || getView() == null) {
            pendingResult = result;
            return;
        }
        loadingView.setVisibility(View.GONE);
        totalTimeView.setText(UiUtils.formatDuration(result.totalUsageTime));
        emptyView.setVisibility(result.apps.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setApps(result.apps);
    }

    @Override
    public void onDestroyView() {
        totalTimeView = null;
        super.onDestroyView();
    }
}
