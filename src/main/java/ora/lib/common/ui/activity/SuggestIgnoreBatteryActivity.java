/*
 * Asks the user to exempt the app from battery optimization through a dialog hosted in an
 * otherwise empty activity. The enable and close buttons get listeners that hold the dialog
 * fragment. When a result with request code 257 comes back, the activity queries the current
 * exemption state, logs it to analytics and finishes.
 */
package ora.lib.common.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.ads.ActivityStarter;
import analytics.AnalyticsManager;
import app.base.ui2.BaseContentActivity;
import app.callback2.PositionClickListener;
import clicklistener.ViewClickListener;

import com.welvelix.common.ui.dialog.AlertDialogFragment;

import java.util.HashMap;

import phone.master.clean.battery.antivirus.ora.R;

import utils.DensityUtils;
import utils.SystemProperties;

/**
 * Suggest to ignore battery optimization
 */
public class SuggestIgnoreBatteryActivity extends BaseContentActivity {

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 257 is handled; other results only reach the base class.
        if (requestCode == 257) {
            // The outcome comes from querying the current exemption state, not from resultCode, so
            // a result the system reports as cancelled can still count as success.
            boolean result = ActivityStarter.isIgnoringBatteryOptimizations(this);
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            HashMap<String, String> map = new HashMap<>();
            map.put("result", result ? "success" : "failed");
            // "from" is set to "TaskResult" so this event can be told apart from other reports of
            // the same event name.
            map.put("from", "TaskResult");
            analyticsManager.logEvent("PER_IgnoreBattery", map);
            // Finishes whether the exemption was granted or not.
            finish();
        }
    }

    @Override
    public final void initContent() {
        try {
            IgnoreBatteryDialog dialog = new IgnoreBatteryDialog();
            dialog.setCancelable(false);
            // Same as RateStartsActivity: an IllegalStateException from a late show is swallowed,
            // leaving no dialog.
            dialog.show(getSupportFragmentManager(), "SuggestIgnoreBatteryOptimizationDialogFragment");
        } catch (IllegalStateException ignored) {
            // There's not much we can do here
        }
    }

    public static class IgnoreBatteryDialog extends AlertDialogFragment.HostedDialogFragment<SuggestIgnoreBatteryActivity> {

        @NonNull
        @Override
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            View root = View.inflate(getContext(), R.layout.dialog_suggest_ignore_battery_optimization, null);

            // Both listeners get this fragment plus an int, and the action for each click is
            // decided inside those listener classes.
            root.findViewById(R.id.btn_enable).setOnClickListener(new ViewClickListener(this, 19));
            root.findViewById(com.ironsource.sdk.mediation.R.id.iv_close).setOnClickListener(new PositionClickListener(this, 11));

            return new AlertDialog.Builder(getContext(), R.style.DialogNoTitleTranslucent)
                    .setView(root)
                    .create();
        }

        @Override
        public final void onStart() {
            super.onStart();

            // getContext and getDialog can both be null when the fragment is detached or has no
            // dialog.
            if (getContext() != null && getDialog() != null) {
                Window window = getDialog().getWindow();

                // The dialog keeps 30dp on each side. If the margin comes out as 90px on a
                // 1080px-wide screen, the dialog is 1080 - 180 = 900px wide, with height set by
                // content.
                int margin = DensityUtils.dpToPx(getContext(), 30.0F);
                // The window background is transparent, so only the inflated layout's own
                // background shows.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setLayout(SystemProperties.getScreenSize(getContext()).x - margin * 2,
                        WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
