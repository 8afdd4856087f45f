package ora.lib.battery.ui.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.exoplayer.video.b;

import app.base.ui.BaseFinishActivity;
import app.clicklistener.ActivityClickListener;

import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkToggleItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

import thinkitem.ResetThinkItem;
import thinkitem.ThinkItem;
import thinkitem.ThinkItemAdapter;

/**
 * Developer settings of the battery feature: row 1 logs the raw readings of every realtime
 * sample (prefs "battery_info", "log_monitor_info"), row 3 sets the battery level under which the
 * low-battery alert is sent (prefs "battery", "debug_battery_percent", default 20).
 */
public class BatteryDeveloperActivity extends BaseFinishActivity<BasePresenter2> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_developer);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.setTitle("Battery Developer");
        configure.setBackClickListener(new ActivityClickListener(this, 15));
        configure.apply();
        refreshList();
    }

    public final void refreshList() {
        ArrayList<ThinkItem> items = new ArrayList<>();
        SharedPreferences infoPrefs = getSharedPreferences("battery_info", MODE_PRIVATE);
        ThinkToggleItem logItem = new ThinkToggleItem("Log Monitor Info", this,
                infoPrefs != null && infoPrefs.getBoolean("log_monitor_info", false), 1);
        logItem.setToggleButtonClickListener(new ThinkToggleItem.ToggleButtonClickListener() {
            @Override
            public void onToggleButtonSwitched(int id, boolean on) {
                getSharedPreferences("battery_info", MODE_PRIVATE).edit().putBoolean("log_monitor_info", on).apply();
            }
        });
        items.add(logItem);

        SharedPreferences batteryPrefs = getSharedPreferences("battery", MODE_PRIVATE);
        ResetThinkItem percentItem = new ResetThinkItem(this, 3, "Low Battery Alert Percent");
        percentItem.setValue(String.valueOf(batteryPrefs != null ? batteryPrefs.getInt("debug_battery_percent", 20) : 20));
        percentItem.setThinkItemClickListener(new b(this, 22));
        items.add(percentItem);

        ((ThinkList) findViewById(R.id.tlv_battery_developer)).setAdapter(new ThinkItemAdapter(items));
    }

    /**
     * Picks the level (0 to 100) of the low-battery alert; it starts at "currentNumber".
     */
    public static class BatteryLevelDialogFragment extends AlertDialogFragment.HostedDialogFragment<BatteryDeveloperActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            ViewGroup frameLayout = new FrameLayout(requireActivity());
            NumberPicker numberPicker = new NumberPicker(requireActivity());
            numberPicker.setMinValue(0);
            numberPicker.setMaxValue(100);
            numberPicker.setWrapSelectorWheel(false);
            numberPicker.setValue(requireArguments().getInt("currentNumber", 20));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.gravity = 0x1;
            numberPicker.setLayoutParams(layoutParams);
            frameLayout.addView(numberPicker);
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(requireActivity());
            builder.title = "Low Battery Alert Percent";
            builder.customView = frameLayout;
            builder.setNegativeButton(R.string.cancel, null);
            builder.setPositiveButton(R.string.save, (dialog, which) -> {
                BatteryDeveloperActivity activity = (BatteryDeveloperActivity) getActivity();
                if (activity == null) {
                    return;
                }
                activity.getSharedPreferences("battery", MODE_PRIVATE).edit()
                        .putInt("debug_battery_percent", numberPicker.getValue()).apply();
                activity.refreshList();
            });
            return builder.build();
        }
    }
}
