package fragment;

import mvp.RequiresPresenter;

import ora.lib.appdiary.ui.presenter.YearlyAppUsagePresenter;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * The app diary's yearly tab.
 */
@RequiresPresenter(YearlyAppUsagePresenter.class)
public class YearlyAppUsageFragment extends AppUsageFragment<YearlyAppUsagePresenter> {
    public YearlyAppUsageFragment() {
        super(R.string.text_diary_yearly_usage);
    }
}
