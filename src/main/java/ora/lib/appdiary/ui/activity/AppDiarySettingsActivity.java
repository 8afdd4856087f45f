package ora.lib.appdiary.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import app.base.ui.BaseFinishActivity;
import app.callback2.ClickActionListener;
import app.callback2.DialogClickListener;
import app.diary.ui.DailyReportTimeClickListener;

import diary.AppDiaryConfig;

import eh.DailyReportHelper;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

/**
 * App diary settings: the daily report on or off, and its time of day.
 */
public class AppDiarySettingsActivity extends BaseFinishActivity<BasePresenter2> {
    public SwitchCompat dailyReportSwitch;
    public TextView reportTimeView;
    public TextView lastReportView;
    public View reportTimeRow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_diary_settings);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.settings);
        configure.setBackListener(new ClickActionListener(this, 2));
        configure.apply();

        dailyReportSwitch = findViewById(R.id.sw_daily_report);
        reportTimeView = findViewById(R.id.tv_report_time);
        lastReportView = findViewById(R.id.tv_last_report);
        reportTimeRow = findViewById(R.id.v_report_time_row);
        findViewById(R.id.v_daily_report_row).setOnClickListener(v -> setDailyReportEnabled(!dailyReportSwitch.isChecked()));
        reportTimeRow.setOnClickListener(v -> new ReportTimeDialogFragment().show(getSupportFragmentManager(), "ReportTimeDialogFragment"));
        refreshItems();
    }

    /**
     * Turns the daily report on (scheduled at its time) or off (alarm cancelled).
     */
    public final void setDailyReportEnabled(boolean enabled) {
        AppDiaryConfig.setNotificationEnabled(this, enabled);
        DailyReportHelper helper = DailyReportHelper.getInstance(this);
        helper.cancelReport();
        if (enabled) {
            helper.scheduleReport();
        }
        refreshItems();
    }

    /**
     * Shows the current settings: the switch, the report time (only with the report on) and when
     * the last report ran.
     */
    public final void refreshItems() {
        boolean enabled = AppDiaryConfig.isNotificationEnabled(this);
        dailyReportSwitch.setChecked(enabled);
        reportTimeView.setText(AppDiaryConfig.getReportTime(this));
        reportTimeRow.setVisibility(enabled ? View.VISIBLE : View.GONE);
        long last = AppDiaryConfig.getLastReportTime(this);
        if (last > 0) {
            lastReportView.setVisibility(View.VISIBLE);
            lastReportView.setText(getString(R.string.text_last_daily_report, DateFormat.getDateFormat(this).format(last) + " "
                    + DateFormat.getTimeFormat(this).format(last)));
        } else {
            lastReportView.setVisibility(View.GONE);
        }
    }

    /**
     * A dialog offering one choice among options; the chosen row is kept in a one-element array
     * until OK.
     */
    public abstract static class ChooseItemDialogFragment extends DialogFragment {
        /**
         * The row chosen first when the current value is not among the options.
         */
        public static final int DEFAULT_VALUE = 0;

        public final Dialog buildDialog(int titleRes, java.util.List<String> options, int[] selectedIndex,
                                        android.content.DialogInterface.OnClickListener okListener) {
            return new AlertDialog.Builder(requireContext())
                    .setTitle(titleRes)
                    .setSingleChoiceItems(options.toArray(new String[0]), selectedIndex[0], new DialogClickListener(selectedIndex, 4))
                    .setPositiveButton(R.string.ok, okListener)
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }

    /**
     * Choice of the daily report time; OK saves it and reschedules the report.
     */
    public static class ReportTimeDialogFragment extends ChooseItemDialogFragment {

        /**
         * The times of day offered, "HH:mm".
         */
        public static final class TimeOptionList extends ArrayList<String> {
            public TimeOptionList() {
                for (int hour = 18; hour <= 23; hour++) {
                    add(String.format(java.util.Locale.US, "%02d:00", hour));
                }
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = requireContext();
            TimeOptionList options = new TimeOptionList();
            int current = options.indexOf(AppDiaryConfig.getReportTime(context));
            int[] selectedIndex = {current >= 0 ? current : DEFAULT_VALUE};
            return buildDialog(R.string.title_daily_report_time, options, selectedIndex, new DailyReportTimeClickListener(this, options, selectedIndex));
        }
    }
}
