/*
 * Closes the held RealtimeVirusDetectedActivity whenever the bound view is clicked, by calling
 * finish on it.
 */
package app.listener;

import android.view.View;

import ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;

public final class FinishClickListener implements View.OnClickListener {

    public final RealtimeVirusDetectedActivity activity;

    public FinishClickListener(RealtimeVirusDetectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
