/*
 * Runs the screen shown just before a virus scan starts. It displays a virus pattern version and
 * offers a confirm button; startScan opens AntivirusMainActivity with a deep_scan flag, logs a
 * "scan_virus" analytics event and closes this screen. The nested dialog lets the user choose
 * between a deep and a normal scan, and the has_deep_scan flag in the "antivirus" preferences
 * decides which choice gets the positive button. The pattern version is built from today's date
 * and saved as pattern_display_version in the "virus_scan" preferences. Once the text parses as a
 * number, the shown version is never lower than the saved one.
 */
package ora.lib.antivirus.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.ui.BaseFinishActivity;
import app.callback2.DialogClickListener;
import app.callback2.DispatchingDialogClickListener;
import app.clicklistener.ActivityClickListener;
import virusscan.VirusScanManager;

import com.facebook.login.d_2;
import com.facebook.login.f_2;
import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import analytics.AnalyticsManager;

import java.util.Calendar;
import java.util.HashMap;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;
import locale.LocaleHelper;

public class AntivirusEngineReadyActivity extends BaseFinishActivity<BasePresenter2> {

    /**
     * 扫描模式对话框
     */
    public static class ScanModeDialog extends AlertDialogFragment.HostedDialogFragment<AntivirusEngineReadyActivity> {
        public static final int DEFAULT_FLAG = 0;

        @Override
        public final @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_choose_deep_scan);
            builder.setMessage(R.string.dialog_msg_choose_deep_scan);

            boolean hasDeepPattern;
            // A missing "antivirus" store or a missing key both count as no deep pattern, so the
            // else branch is the default layout.
            SharedPreferences preferences = getContext().getSharedPreferences("antivirus", Context.MODE_PRIVATE);
            if (preferences != null) {
                hasDeepPattern = preferences.getBoolean("has_deep_scan", false);
            } else {
                hasDeepPattern = false;
            }
            // With has_deep_scan true, deep scan sits on the negative button and normal scan on a
            // gray positive button. Otherwise deep scan is the positive button and normal scan the
            // negative one.
            if (hasDeepPattern) {
                builder.setNegativeButton(
                        R.string.deep_scan,
                        new DispatchingDialogClickListener(this, 3));
                // The cast relies on the hosting activity being AntivirusEngineReadyActivity, as
                // the generic type declares. Any other host throws ClassCastException here.
                AntivirusEngineReadyActivity host = (AntivirusEngineReadyActivity) getActivity();
                int color = host.getColor(R.color.th_text_gray);
                // Both the flag and the color are set, so the builder applies the gray color to
                // the positive button text.
                builder.positiveTextColorSet = true;
                builder.positiveTextColor = color;
                builder.setPositiveButton(R.string.normal_scan,
                        new app.dialog.DialogClickListener(this, 2));
            } else {
                builder.setPositiveButton(
                        R.string.deep_scan,
                        new f_2(this, 2));
                builder.setNegativeButton(R.string.normal_scan,
                        new DialogClickListener(this, 3));
            }
            return builder.build();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_engine_ready);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.TitleBarConfigure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle(R.string.title_antivirus);
        titleBarConfigure.setBackListener(new ActivityClickListener(this, 6));
        titleBarConfigure.apply();

        ((Button) findViewById(R.id.btn_confirm)).setOnClickListener(new d_2(this, 4));
        TextView tvSubscription = findViewById(R.id.tv_subscription);
        VirusScanManager virusScanManager = VirusScanManager.getInstance(this);
        // Pattern version: "13", two-digit year, doubled month and doubled day of month
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Example: on 14 March 2024 the parts are "13", "24", 3*2=6 written as "06", and 14*2=28,
        // giving "13240628". The month doubles to at most 24 and the day to at most 62, so each
        // always fills exactly two digits.
        String virusPatternVersion = String.format(LocaleHelper.getLocale(), "%s%s%02d%02d", "13",
                String.valueOf(calendar.get(Calendar.YEAR)).substring(2),
                (calendar.get(Calendar.MONTH) + 1) * 2, calendar.get(Calendar.DAY_OF_MONTH) * 2);
        long version;
        try {
            // The text is parsed so it can be compared with the stored long. If parsing fails, the
            // raw text is shown and nothing is stored.
            version = Long.parseLong(virusPatternVersion);
        } catch (NumberFormatException e) {
            tvSubscription.setText(getString(R.string.text_vsengine_pattern_version, virusPatternVersion));
            return;
        }
        Context context = virusScanManager.context;
        SharedPreferences preferences = context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
        // The value stays 0 when the store is null or the key is absent, so on first use the
        // computed version always wins and is saved.
        long displayVersion = 0L;
        if (preferences != null) {
            displayVersion = preferences.getLong("pattern_display_version", 0L);
        }
        // A newer computed version is saved and shown. An equal or larger stored value is shown
        // instead; for example, with 13240628 stored and 13240620 computed, the screen shows
        // "13240628".
        if (version > displayVersion) {
            SharedPreferences editPreferences = context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = editPreferences == null ? null : editPreferences.edit();
            if (editor != null) {
                editor.putLong("pattern_display_version", version);
                editor.apply();
            }
        } else {
            virusPatternVersion = String.valueOf(displayVersion);
        }
        tvSubscription.setText(getString(R.string.text_vsengine_pattern_version, virusPatternVersion));
    }

    /**
     * The same deep_scan value goes into the intent extra and the analytics parameters, so both
     * report the chosen mode.
     */
    public final void startScan(boolean deepScan) {
        Intent intent = new Intent(this, AntivirusMainActivity.class);
        intent.putExtra("deep_scan", deepScan);
        startActivity(intent);
        HashMap<String, Object> eventParam = new HashMap<>();
        eventParam.put("deep_scan", deepScan);
        AnalyticsManager.getInstance().logEvent("scan_virus", eventParam);

        // The screen finishes after launching, so Back from the main scan screen does not return
        // here.
        finish();
    }
}
