/*
 * Saves the report time chosen in a dialog and reschedules the daily report. On a click, the
 * option at index selectedIndex[0] is stored in the "app_diary" preferences under
 * "daily_report_time". If the daily report is enabled, the pending report is cancelled and then
 * scheduled again. The settings activity then refreshes its items.
 */
package app.diary.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import config.Sentinels;

import eh.DailyReportHelper;

import java.util.List;

import ora.lib.appdiary.ui.activity.AppDiarySettingsActivity;

public final class DailyReportTimeClickListener implements DialogInterface.OnClickListener {
    public final AppDiarySettingsActivity.ReportTimeDialogFragment activity;
    public final List options;
    /**
     * This is a one-element array, so the dialog's choice handler can update the index after this
     * listener is built.
     */
    public final int[] selectedIndex;

    public DailyReportTimeClickListener(AppDiarySettingsActivity.ReportTimeDialogFragment activity, AppDiarySettingsActivity.ReportTimeDialogFragment.TimeOptionList options, int[] selectedIndex) {
        this.activity = activity;
        this.options = options;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppDiarySettingsActivity.ReportTimeDialogFragment fragment = this.activity;
        Context context = fragment.getActivity();
        // The index is read at click time, not construction time, so the latest selection is the
        // one saved. An index outside the list's range throws here, before anything is written.
        String option = (String) options.get(selectedIndex[0]);
        SharedPreferences preferences = context.getSharedPreferences("app_diary", Context.MODE_PRIVATE);
        // When preferences or the editor are null, nothing is saved, but the rescheduling and
        // refresh below still run.
        SharedPreferences.Editor edit = preferences == null ? null : preferences.edit();
        if (edit != null) {
            edit.putString("daily_report_time", option);
            edit.apply();
        }

        // Cancelling before scheduling keeps an earlier scheduled report from staying in place
        // next to the new one.
        if (Sentinels.isDailyReportEnabled(fragment.getActivity())) {
            DailyReportHelper dailyReportHelper = DailyReportHelper.getInstance(fragment.getActivity());
            dailyReportHelper.cancelReport();
            dailyReportHelper.scheduleReport();
        }

        ((AppDiarySettingsActivity) fragment.getActivity()).refreshItems();
    }
}
