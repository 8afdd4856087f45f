package fragment;

import mvp.RequiresPresenter;

import ora.lib.appdiary.ui.presenter.TodayAppUsagePresenter;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * The app diary's today tab.
 */
@RequiresPresenter(TodayAppUsagePresenter.class)
public class TodayAppUsageFragment extends AppUsageFragment<TodayAppUsagePresenter> {
    public TodayAppUsageFragment() {
        super(R.string.text_diary_today_usage);
    }
}
