/*
 * Runs one of several UI-update jobs, chosen by the integer kind given at construction. Kind 0
 * hands its fields to a static helper. Kind 1 feeds one file-scan result into the antivirus scan
 * screen. Kind 2 fills the device-status screen with CPU temperature, RAM and internal-storage
 * figures. Any other kind redraws a battery-estimate home-screen widget. The three data fields are
 * reused across kinds, and run() casts them to the types each branch expects, so a caller must
 * pair kind with matching objects or a ClassCastException follows.
 */
package app.callback2;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import util.CurrencyUtils;
import utils.DensityUtils;
import app.core.MinuteTickReceiver;
import util.IoUtils;
import storage.StorageSize;
import app.scan.view.ThreatScanView;
import app.temperature.BatteryTemperatureReader;
import utils.StyledTextBuilder;

import antivirus.VirusScanner;

import battery.BatteryInfoManager;

import com.inmobi.media.j1_2;
import com.inmobi.media.n9_2;

import device.StorageUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import ora.lib.antivirus.model.VirusRiskThreatData;
import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter;
import ora.lib.common.avengine.model.ScanResult;
import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;
import ora.lib.devicestatus.ui.view.ColorfulHorizontalProgressBar;
import ora.lib.main.ui.activity.LandingActivity;

import phone.master.clean.battery.antivirus.ora.R;

public final class BackgroundTaskRunnable implements Runnable {

    /**
     * Selects the branch in run(): 0, 1 and 2 have their own cases, and every other value falls
     * through to the widget update.
     */
    public final int kind;
    /**
     * Object the branch acts on: the scan callback for kind 1, the activity for kind 2, the
     * Context for the widget branch.
     */
    public final Object owner;
    public final Object payload;
    /**
     * Meaning depends on kind: scan progress in percent for kind 1, CPU usage for kind 2, the app
     * widget id for the widget branch.
     */
    public final int progress;

    /**
     * Arguments come in the order owner, payload, progress, kind, which differs from the field
     * order.
     */
    public BackgroundTaskRunnable(Object owner, Object payload, int progress, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.progress = progress;
    }

    /**
     * Shortcut for the device-status job: it fixes kind at 2, stores the CPU usage in progress and
     * the storage figures in payload.
     */
    public BackgroundTaskRunnable(DeviceStatusActivity activity, int cpuUsage, StorageSize storage) {
        this.kind = 2;
        this.owner = activity;
        this.progress = cpuUsage;
        this.payload = storage;
    }

    @Override
    public final void run() {
        Object event;
        switch (kind) {
            case 0:
                // Passes all three fields unchanged to a static helper.
                j1_2.a((j1_2) owner, (n9_2) payload, progress);
                return;

            case 1: {
                VirusScanner.QuietScanCallback scanCallback = (VirusScanner.QuietScanCallback) owner;
                event = payload;
                VirusScanner scanner = scanCallback.scanner;
                // Results are relayed only while a listener is set; with no listener the event is
                // dropped, including the final summary at 100%.
                if (scanner.listener != null) {
                    ArrayList<VirusRiskThreatData> results = scanner.adwareApps;
                    String path = null;

                    if (event != null) {
                        ScanResult scanResult = (ScanResult) event;

                        // Only type-2 results scoring above 6 count as threats: a score of 7 is
                        // recorded, a score of 6 is not.
                        if (scanResult.type == 2 && scanResult.score > 6) {
                            VirusScanner.LOG.debug("Found threat of file, score: " + scanResult.score);
                            VirusRiskThreatData threatData = new VirusRiskThreatData(
                                    scanResult.path,  // file path
                                    scanResult.virusName,
                                    scanResult.description,
                                    R.drawable.ic_vector_file_virus,
                                    8);

                            // The list lives on the scanner, so the threat count keeps growing
                            // across successive callbacks of the same scan.
                            results.add(threatData);

                            // Show scan result
                            int count = results.size();
                            ThreatScanView resultView = (ThreatScanView) ((AntivirusMainPresenter.ScanCallbackHolder) scanner.listener).presenter.view;
                            if (resultView != null) {
                                resultView.showCleanProgress(count);
                            }

                            // Show scan progress
                            int percent = scanner.scanResults.getPercent();
                            AntivirusMainPresenter presenter = ((AntivirusMainPresenter.ScanCallbackHolder) scanner.listener).presenter;
                            ThreatScanView progressView = (ThreatScanView) presenter.view;
                            if (progressView != null) {
                                presenter.showPercentage(percent);
                                progressView.showCleanStart(percent);
                            }
                        }
                        // Show path
                        path = scanResult.path;
                    }

                    AntivirusMainPresenter.ScanCallbackHolder holder = (AntivirusMainPresenter.ScanCallbackHolder) scanner.listener;
                    int scanProgress = progress;
                    ThreatScanView view = (ThreatScanView) holder.presenter.view;
                    if (view != null) {
                        // Raw progress is passed through the config's calculateProgress with stage
                        // 4 before it is shown.
                        view.showDeletedCount(holder.config.calculateProgress(4, scanProgress));
                        if (!TextUtils.isEmpty(path)) {

                            view.showCurrentPath(path);

                        }
                    }

                    // At 100 or above the scan is treated as finished: the screen gets the total
                    // threat count and the stage-4 value for 100.
                    if (scanProgress >= 100) {

                        VirusScanner.LOG.debug("Found file risk size: " + results.size());
                        AntivirusMainPresenter.ScanCallbackHolder finishHolder = (AntivirusMainPresenter.ScanCallbackHolder) scanner.listener;
                        int riskCount = results.size();
                        ThreatScanView finishView = (ThreatScanView) finishHolder.presenter.view;
                        if (finishView != null) {
                            finishView.showIgnoredCount(riskCount);
                            finishView.showDeletedCount(finishHolder.config.calculateProgress(4, 100));
                        }
                    }
                }

                return;
            }
            case 2: {
                DeviceStatusActivity activity = (DeviceStatusActivity) this.owner;
                int cpuUsage = this.progress;
                StorageSize storageSize = (StorageSize) this.payload;

                // A unit setting of 1 selects Celsius; any other value selects Fahrenheit.
                int temperatureUnit = IoUtils.getTemperatureUnit(activity);
                String unit = temperatureUnit == 1 ? "℃" : "℉";

                // Double-checked lazy creation of the shared reader, so concurrent callers build
                // at most one instance, with this activity as its context.
                if (BatteryTemperatureReader.instance == null) {
                    synchronized (BatteryTemperatureReader.class) {
                        if (BatteryTemperatureReader.instance == null) {
                            BatteryTemperatureReader.instance = new BatteryTemperatureReader(activity);
                        }
                    }
                }
                BatteryTemperatureReader temperatureReader = BatteryTemperatureReader.instance;

                float temp;
                // readFailed is a static latch: once a file read gives a negative value, later
                // runs skip the files and go straight to the battery broadcast.
                if (BatteryTemperatureReader.readFailed) {
                    temp = -1.0f;
                } else {
                    // With no cached path, each candidate file is tried in order until one holds a
                    // usable value.
                    if (BatteryTemperatureReader.temperatureFilePath == null) {
                        // Probe the known files for one holding a plausible temperature
                        temp = -1.0f;
                        for (String path : BatteryTemperatureReader.TEMPERATURE_FILE_PATHS) {
                            File file = new File(path);
                            if (file.exists()) {
                                BufferedReader fileReader = null;
                                try {
                                    fileReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                                    // Files hold thousandths of a degree: "35000" becomes 35.0.
                                    // The value must lie strictly between 10 and 60, and the first
                                    // match is cached so later runs read only that file.
                                    float value = (float) (Integer.parseInt(fileReader.readLine()) / 1000.0);
                                    if (value > 10.0f && value < 60.0f) {
                                        BatteryTemperatureReader.LOG.info("Found temperature file, path: " + path);
                                        BatteryTemperatureReader.temperatureFilePath = path;
                                        temp = value;
                                        break;
                                    }
                                } catch (Exception e) {
                                    BatteryTemperatureReader.LOG.error(null, e);
                                } finally {
                                    IoUtils.closeQuietly(fileReader);
                                }
                            }
                        }
                    } else {
                        BufferedReader fileReader = null;
                        try {
                            fileReader = new BufferedReader(new InputStreamReader(
                                    new FileInputStream(BatteryTemperatureReader.temperatureFilePath)));
                            // The cached file is read without the 10–60 range check applied during
                            // probing.
                            temp = (float) (Integer.parseInt(fileReader.readLine()) / 1000.0);
                        } catch (Exception e) {
                            BatteryTemperatureReader.LOG.error(null, e);
                            temp = -1.0f;
                        } finally {
                            IoUtils.closeQuietly(fileReader);
                        }
                    }
                    // Only a negative result sets the latch; a reading of exactly 0 does not, but
                    // still takes the broadcast fallback below.
                    if (temp < 0.0f) {
                        BatteryTemperatureReader.readFailed = true;
                    }
                }

                // Fall back to the temperature of the sticky battery broadcast
                if (temp <= 0.0f) {
                    MinuteTickReceiver receiver = new MinuteTickReceiver(0);
                    IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
                    Context context = temperatureReader.context;
                    // BATTERY_CHANGED is sticky, so registering returns its last intent at once;
                    // unregistering straight away keeps only that snapshot.
                    Intent batteryIntent = context.registerReceiver(receiver, filter);
                    context.unregisterReceiver(receiver);
                    if (batteryIntent == null) {
                        temp = -1.0f;
                    } else {
                        // The extra is in tenths of a degree: 312 becomes 31.2. A missing extra
                        // yields 0, which the next step turns into -1.
                        temp = (float) (batteryIntent.getIntExtra("temperature", 0) / 10.0);
                    }
                }

                // A non-positive reading becomes -1; otherwise Celsius is converted when
                // Fahrenheit is selected, so 30 °C becomes 86 °F.
                if (temp <= 0.0f) {
                    temp = -1.0f;
                } else if (temperatureUnit != 1) {
                    temp = (float) ((temp * 1.8d) + 32.0d);
                }

                // The cast truncates toward zero, so 86.9 is shown as 86.
                String strTemp = android.support.v4.media.b.j(new StringBuilder(), (int) temp, unit);
                // The progress bar always gets Celsius, so Fahrenheit is converted back: 86 °F
                // gives 30.
                float celsius = temperatureUnit != 1 ? (temp - 32.0f) / 1.8f : temp;

                // CPU usage is shown only when strictly between 0 and 100; otherwise the text
                // carries just the temperature.
                boolean hasCpu = !(cpuUsage == 0 || cpuUsage >= 100);

                activity.cpuInfoTextView.setText(hasCpu
                        ? activity.getString(R.string.text_cpu_usage_info,
                        activity.getString(R.string.text_used_total_usage,
                                android.support.v4.media.a_2.e(cpuUsage, "%"), strTemp))
                        : activity.getString(R.string.text_cpu_usage_info, strTemp));

                activity.cpuProgressBar.setProgress((int) celsius);

                // Used RAM is total minus available, taken from the storage object passed in.
                long usedBytes = storageSize.totalBytes - storageSize.availableBytes;
                String usedRam = CurrencyUtils.formatSize(usedBytes);


                String totalRam = CurrencyUtils.formatSize(storageSize.totalBytes);

                activity.ramInfoTextView.setText(activity.getString(R.string.text_ram_usage_info,
                        activity.getString(R.string.text_used_total_usage, usedRam, totalRam)));

                ColorfulHorizontalProgressBar ramProgressBar = activity.ramProgressBar;
                long totalBytes = storageSize.totalBytes;
                long sub = totalBytes - storageSize.availableBytes;
                // Rounded percent used: 3 GB used of 4 GB gives 75.
                double usedPercent = (double) sub / totalBytes * 100.0;
                int ram = (int) Math.round(usedPercent);
                ramProgressBar.setProgress(ram);

                // Storage figures are queried fresh from internal storage rather than taken from
                // the payload, and the total is fetched twice.
                long totalStorage = StorageUtils.getInternalTotalBytes();
                long availableStorage = StorageUtils.getInternalAvailableBytes();

                String usedStorage = CurrencyUtils.formatSize(totalStorage - availableStorage);
                final String totalStorageText = CurrencyUtils.formatSize(StorageUtils.getInternalTotalBytes());

                activity.storageInfoTextView.setText(activity.getString(R.string.text_storage_usage_info,
                        activity.getString(R.string.text_used_total_usage, usedStorage, totalStorageText)));

                activity.storageProgressBar.setProgress(StorageUtils.getInternalUsedPercent());
                return;
            }
            default: {
                // Widget branch: owner must be a Context, payload an AppWidgetManager, and
                // progress holds the widget id.
                Context context = (Context) this.owner;
                AppWidgetManager appWidgetManager = (AppWidgetManager) this.payload;
                String package_name = context.getPackageName();
                final RemoteViews remoteViews = new RemoteViews(package_name, R.layout.keep_estimated_battery_widget);
                // The TextView is only a base for the text builder and is not added to any layout
                // here.
                TextView textView = new TextView(context);
                BatteryInfoManager batterymanager = BatteryInfoManager.getInstance(context);
                boolean charged = batterymanager.isCharging();

                int tip = charged ? R.string.keep_text_tip_charging : R.string.keep_text_tip_not_charging;
                remoteViews.setTextViewText(R.id.tv_battery_label, context.getString(tip));

                long remainingMillis = 0L;

                // When charging, the remaining time counts to full charge; otherwise it is the
                // battery life. Both are read as milliseconds.
                if (charged) {
                    remainingMillis += batterymanager.getChargeTimeRemaining();
                } else {
                    remainingMillis += batterymanager.batteryLife;
                }

                Locale locale = Locale.US;
                // Hours are whole hours, minutes the remainder: 5,400,000 ms gives "01" and "30".
                // Locale.US keeps ASCII digits.
                String h = String.format(locale, "%02d", remainingMillis / (1000L * 60 * 60));
                String m = String.format(locale, "%02d", remainingMillis % (1000L * 60 * 60) / (1000L * 60));
                StyledTextBuilder span = new StyledTextBuilder(textView);
                span.append(h);
                span.setFontSize(18);
                span.bold = true;
                span.append(" h  ");
                span.setFontSize(12);
                span.append(m);
                span.setFontSize(18);
                span.bold = true;
                span.append(" m");
                span.setFontSize(12);
                remoteViews.setTextViewText(R.id.tv_battery_time, span.create());

                float f = batterymanager.getBatteryPercent();
                // Flag 1 is anti-aliasing; stroke style with round caps draws the level as an open
                // ring, not a filled wedge.
                Paint paint = new Paint(1);
                paint.setStyle(Paint.Style.STROKE);
                float strokeWidth = DensityUtils.dpToPx(3f);
                paint.setStrokeWidth(strokeWidth);
                paint.setStrokeCap(Paint.Cap.ROUND);
                // Square bitmap, 36 dp on each side, that the ring is drawn onto.
                Bitmap bmp = Bitmap.createBitmap(DensityUtils.dpToPx(36f), DensityUtils.dpToPx(36f), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bmp);

                int color;

                // Up to 25% is red, 75% or more uses the normal battery color, and anything
                // between is orange, so 50% is orange.
                if (f <= 25f) {
                    color = ContextCompat.getColor(context, R.color.widget_percent_red);

                    paint.setColor(color);
                } else if (f >= 75f) {
                    color = ContextCompat.getColor(context, R.color.widget_battery_percent);
                    paint.setColor(color);
                } else {
                    color = ContextCompat.getColor(context, R.color.widget_percent_orange);
                    paint.setColor(color);
                }

                // Bounds are inset by half the stroke so the ring is not clipped. The arc starts
                // at the top (-90°) and sweeps in proportion to the charge, so 50% sweeps 180°.
                canvas.drawArc(paint.getStrokeWidth() / 2f,
                        paint.getStrokeWidth() / 2f,
                        bmp.getWidth() - paint.getStrokeWidth() / 2f,
                        bmp.getHeight() - paint.getStrokeWidth() / 2f,
                        -90, f * 360f / 100, false, paint);

                remoteViews.setImageViewBitmap(R.id.iv_battery_percent, bmp);

                // Tapping the widget opens the landing activity, with extras that name the
                // battery-info feature and the widget as the source.
                Intent jump = new Intent(context, LandingActivity.class);
                jump.setAction("jump_feature");
                jump.putExtra("from_ui", "Widget");
                jump.putExtra("to_feature", "battery_info");
                Bundle params = new Bundle();
                params.putString("widget_type", "BatteryEstimation");
                jump.putExtra("params", params);
                // 0x10000000 is FLAG_ACTIVITY_NEW_TASK, which is required when starting an
                // activity from a non-Activity context.
                if (!(context instanceof Activity)) {
                    jump.addFlags(0x10000000);
                }

                // A random request code gives each update its own PendingIntent; 0x4000000 is
                // FLAG_IMMUTABLE.
                int i = new Random().nextInt();
                PendingIntent pendingIntent2 = PendingIntent.getActivity(context, i, jump, 0x4000000);
                remoteViews.setOnClickPendingIntent(R.id.v_root, pendingIntent2);

                int appWidgetId = this.progress;
                // Pushes the finished views to the single widget whose id was passed as progress.
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                return;
            }
        }
    }
}
