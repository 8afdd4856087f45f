package ora.lib.battery.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.media3.common.util.d_2;

import app.base.ui.BaseFinishActivity;
import app.callback2.ClickActionListener;
import app.clicklistener.ActionClickListener;
import app.settings.view.SettingView;
import app.util.BatteryInfoReader;

import batteryinfo.BatteryInfo;

import com.welvelix.common.ui.view.TitleBar;

import java.util.Locale;

import mvp.RequiresPresenter;

import ora.lib.battery.ui.presenter.BatteryInfoMainPresenter;
import ora.lib.battery.ui.view.BatteryChartCompositeView;
import ora.lib.battery.ui.view.BatteryEstimateView;
import ora.lib.battery.ui.view.BatteryInfoChartContainerView;
import ora.lib.battery.ui.view.BatteryInfoGridView;
import ora.lib.battery.ui.view.BatteryMonitorTextView;

import phone.master.clean.battery.antivirus.ora.R;

import util.IoUtils;

/**
 * Battery info: level, time until full or remaining, charging details, health, capacity, type
 * and voltage, the current and temperature charts of the recorded samples, and a link to the
 * recent apps to find the apps that drain the battery. The presenter pushes the values.
 */
@RequiresPresenter(BatteryInfoMainPresenter.class)
public class BatteryInfoMainActivity extends BaseFinishActivity<BatteryInfoMainPresenter> implements SettingView {

    public TextView percentTextView;
    public BatteryEstimateView estimateView;
    public BatteryInfoGridView infoGridView;
    public BatteryChartCompositeView currentChartView;
    public BatteryChartCompositeView temperatureChartView;
    public View resultView;
    public BatteryMonitorTextView resultTextView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_info_main);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_battery_info);
        configure.setBackClickListener(new ActionClickListener(this, 15));
        configure.apply();

        percentTextView = findViewById(R.id.tv_battery_percent);
        estimateView = findViewById(R.id.v_battery_estimate);
        infoGridView = findViewById(R.id.v_battery_infos);
        currentChartView = findViewById(R.id.v_current_chart);
        temperatureChartView = findViewById(R.id.v_temperature_chart);
        resultView = findViewById(R.id.v_result);
        resultTextView = findViewById(R.id.tv_result);
        findViewById(R.id.btn_recent_apps).setOnClickListener(new ClickActionListener(this, 6));
        // Not charging until the presenter tells the power source.
        estimateView.updateChargingState(null, false);

        currentChartView.setSubject(getString(R.string.text_battery_current_chart));
        currentChartView.setLineChartContent(BatteryInfoChartContainerView.CONTENT_SPEED);
        currentChartView.setLeftTitle(getString(R.string.text_realtime));
        currentChartView.setLeftUnit("mA");
        currentChartView.setRightTitle(getString(R.string.text_average));
        currentChartView.setRightUnit("mA");

        String temperatureUnit = IoUtils.getTemperatureUnit(this) == 1 ? "\u2103" : "\u2109";
        temperatureChartView.setSubject(getString(R.string.text_battery_temperature));
        temperatureChartView.setLineChartContent(BatteryInfoChartContainerView.CONTENT_TEMP);
        temperatureChartView.setLeftTitle(getString(R.string.text_realtime));
        temperatureChartView.setLeftUnit(temperatureUnit);
        temperatureChartView.setRightTitle(getString(R.string.text_average));
        temperatureChartView.setRightUnit(temperatureUnit);

        // The capacity comes from the device's power profile, read once.
        BatteryInfoReader.BatteryInfo readerInfo = BatteryInfoReader.readBatteryInfo(this);
        if (readerInfo != null && readerInfo.capacity > 0) {
            infoGridView.setItemStatus(1, readerInfo.capacity + " mAh");
        } else {
            infoGridView.setItemStatus(1, getString(R.string.unknown));
        }

        refreshCharts();
    }

    public final void refreshCharts() {
        currentChartView.refreshRightValue();
        temperatureChartView.refreshRightValue();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The power source and whether the device charges.
     */
    @Override
    public void showMessage(String message, boolean isSuccess) {
        estimateView.updateChargingState(message, isSuccess);
    }

    /**
     * The health code of the battery broadcast.
     */
    @Override
    public void showProgress(int progress) {
        infoGridView.setItemStatus(0, getHealthText(progress));
    }

    public final String getHealthText(int health) {
        switch (health) {
            case 2:
                return getString(R.string.good);
            case 3:
                return getString(R.string.overheat);
            case 4:
                return getString(R.string.dead);
            case 5:
                return getString(R.string.over_voltage);
            case 6:
                return getString(R.string.unspecified);
            case 7:
                return getString(R.string.cold);
            default:
                return getString(R.string.unknown);
        }
    }

    /**
     * The battery technology.
     */
    @Override
    public void setTitle(String title) {
        infoGridView.setItemStatus(2, title);
    }

    /**
     * The voltage in millivolts.
     */
    @Override
    public void setSelectedCount(int selectedCount) {
        infoGridView.setItemStatus(3, String.format(Locale.US, "%.2f V", selectedCount / 1000.0f));
    }

    /**
     * A realtime sample: the charts and their current values follow it; with the developer
     * option on, the raw reading is listed too.
     */
    @Override
    public void setFileInfo(BatteryInfo batteryInfo) {
        currentChartView.setLeftValue(String.format(Locale.US, "%.0f", batteryInfo.current));
        if (batteryInfo.temperature > 0) {
            temperatureChartView.setLeftValue(String.format(Locale.US, "%.1f", batteryInfo.temperature));
        }
        refreshCharts();
        SharedPreferences preferences = getSharedPreferences("battery_info", MODE_PRIVATE);
        if (preferences != null && preferences.getBoolean("log_monitor_info", false)) {
            String text = String.format(Locale.US, "%.0f mA, %.2f V, %.1f", batteryInfo.current,
                    batteryInfo.voltage, batteryInfo.temperature);
            resultView.post(new d_2(26, this, text));
        }
    }

    /**
     * The time until full, in milliseconds (the presenter sends it while charging).
     */
    @Override
    public void setTotalSize(long totalSize) {
        showTime(totalSize);
    }

    /**
     * The time the battery lasts, in milliseconds (the presenter sends it while not charging).
     */
    @Override
    public void setUsedSize(long usedSize) {
        showTime(usedSize);
    }

    public final void showTime(long timeMs) {
        estimateView.hourView.setText(String.format(Locale.US, "%02d", timeMs / 3600000L));
        estimateView.minuteView.setText(String.format(Locale.US, "%02d", timeMs % 3600000L / 60000L));
    }

    @Override
    public void setProgressPercent(float percent) {
        percentTextView.setText(String.format(Locale.US, "%d%%", (int) percent));
    }
}
