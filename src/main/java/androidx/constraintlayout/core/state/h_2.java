package androidx.constraintlayout.core.state;

import com.facebook.internal.FeatureManager;

import org.json.JSONArray;

import java.io.File;

import instrument.InstrumentData;
import instrument.InstrumentUtility;
import sdk.UserSettings;

/**
 * Shared feature-switch callback; [mode] selects which behaviour runs. Mode 24 is the ANR report
 * switch that g_2 mode 11 checks next to the crash and error report switches.
 */
public final class h_2 implements FeatureManager.Callback {
    private final int mode;

    public h_2(int mode) {
        this.mode = mode;
    }

    @Override
    public void onCompleted(boolean enabled) {
        switch (mode) {
            case 24:
            default: {
                // Like the error reports of g_2: when the switch is on and auto-logging allowed,
                // the stored ANR reports (anr_log_*.json) that are valid go out in one upload.
                if (!enabled || !UserSettings.isAutoLogEnabled()) {
                    return;
                }
                File reportDir = InstrumentUtility.getReportDir();
                File[] files = reportDir == null ? null
                        : reportDir.listFiles((dir, name) -> name.startsWith("anr_log_") && name.endsWith(".json"));
                if (files == null || files.length == 0) {
                    return;
                }
                JSONArray reports = new JSONArray();
                for (File file : files) {
                    InstrumentData data = new InstrumentData(file);
                    if (data.isValid()) {
                        reports.put(data.toString());
                    }
                }
                if (reports.length() > 0) {
                    InstrumentUtility.sendReports("anr_reports", reports, null);
                }
                break;
            }
        }
    }
}
