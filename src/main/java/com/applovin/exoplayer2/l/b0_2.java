/*
 * Runs one of four deferred tasks picked by the type field: passing its arguments on to p_2.b,
 * reporting one antivirus scan step to the scan screen, compressing a list of photos in place, or
 * rebuilding the battery-info home-screen widget. Both constructors only store two objects, an int
 * and the type. run() then casts these to whatever the chosen case expects, so a caller must pair
 * each type value with arguments of matching types. The scan and compression cases report to a
 * presenter's view; compression posts its view calls through the presenter's main handler.
 */
package com.applovin.exoplayer2.l;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;

import antivirus.VirusScanner;
import async.TaskRunner;
import battery.BatteryInfoManager;
import battery.BatteryStatsTracker;
import graphics.SparkLineDrawable;
import app.util.CollectionUtils2;
import utils.StyledTextBuilder;
import app.elvifen.callback.FileListCallback;
import compressresult.CompressFinishTask;
import compress.CompressUtils;
import ora.lib.antivirus.model.AppVirusRiskThreatData;
import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter;
import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter.ScanCallbackHolder;
import ora.lib.common.avengine.model.ScanResult;
import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.jalrivia.ui.presenter.PhotoCompressingPresenter;
import ora.lib.widget.provider.BatteryInfoWidgetProvider;
import ora.lib.widget.view.BatteryInfoWidgetView;
import photomodel.ImageItem;
import app.scan.view.ThreatScanView;
import utils.DensityUtils;
import fileutil.FileUtils;
import utils.SystemProperties;
import widgetoptions.OptionMapper;

import phone.master.clean.battery.antivirus.ora.R;

public final class b0_2 implements Runnable {
    // Selects which task run() performs.
    public final int type;
    /**
     * First object argument, cast per case: the listener set for type 0, the scan callback for
     * type 1, the compressing presenter for type 2, and the AppWidgetManager for any other type.
     */
    public final Object arg1;
    /**
     * Integer argument, read per case: passed on for type 0, the scan progress for type 1, the
     * save quality for type 2, and the widget id otherwise.
     */
    public final int intArg;
    /**
     * Second object argument: the item passed on for type 0, the ScanResult for type 1 (it may be
     * null), the photo list for type 2, and the Context for the widget case.
     */
    public final Object arg2;

    /**
     * Stores the same four fields as the second constructor; the two differ only in parameter
     * order.
     */
    public b0_2(Object obj, int i, Object obj2, int i2) {
        this.type = i2;
        this.arg1 = obj;
        this.intArg = i;
        this.arg2 = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Type 0 goes to p_2.b, 1 to the scan step, 2 to compression, and every other value to the
        // widget refresh.
        switch (this.type) {
            case 0:
                p_2.b((CopyOnWriteArraySet) this.arg1, this.intArg, (p_2.a_2) this.arg2);
                return;
            case 1: {
                String displayName = null;
                VirusScanner.ScanCallback scanCallback = (VirusScanner.ScanCallback) this.arg1;
                ScanResult scanResult = (ScanResult) this.arg2;
                int progress = this.intArg;
                VirusScanner virusScanner = scanCallback.scanner;
                // Nothing is counted or shown while the scanner has no listener; the listener is
                // always cast to ScanCallbackHolder to reach the presenter's view.
                if (virusScanner.listener != null) {
                    List<AppVirusRiskThreatData> virusApps = virusScanner.virusApps;
                    List<AppVirusRiskThreatData> installedApps = virusScanner.installedApps;
                    // A null result still updates the progress display below, but with no current
                    // path shown, because displayName stays null.
                    if (scanResult != null) {
                        String packageName = scanResult.packageName;
                        String appLabel = SystemProperties.getAppLabel(virusScanner.context, packageName);
                        // Shows "Label: package" when the app has a label; otherwise the bare
                        // package name is shown.
                        if (!TextUtils.isEmpty(appLabel)) {
                            displayName = appLabel.concat(": ").concat(packageName);
                        } else {
                            displayName = packageName;
                        }
                        if (scanResult.type == 2) {
                            int score = scanResult.score;
                            // Only results of type 2 with a score above 6 are recorded as threats;
                            // for example, score 7 is counted and score 6 is ignored.
                            if (score > 6) {
                                VirusScanner.LOG.debug("find threat virus or malware, score: " + score);
                                AppVirusRiskThreatData appVirusRiskThreatData = new AppVirusRiskThreatData(packageName, scanResult.virusName, scanResult.virusType);
                                // The progress value sorts each threat into a list: up to 50 it
                                // goes to installedApps and the total count is shown; above 50 it
                                // goes to virusApps and the threat count is shown.
                                if (progress <= 50) {
                                    installedApps.add(appVirusRiskThreatData);
                                    int count = installedApps.size();
                                    ThreatScanView threatScanView = (ThreatScanView) ((ScanCallbackHolder) virusScanner.listener).presenter.view;
                                    if (threatScanView != null) {
                                        threatScanView.showTotalCount(count);
                                    }
                                } else {
                                    virusApps.add(appVirusRiskThreatData);
                                    int count = virusApps.size();
                                    ThreatScanView threatScanView = (ThreatScanView) ((ScanCallbackHolder) virusScanner.listener).presenter.view;
                                    if (threatScanView != null) {
                                        threatScanView.showThreatCount(count);
                                    }
                                }
                                int percentage = virusScanner.scanResults.getCount();
                                AntivirusMainPresenter antivirusMainPresenter = ((ScanCallbackHolder) virusScanner.listener).presenter;
                                ThreatScanView threatScanView = antivirusMainPresenter.view;
                                if (threatScanView != null) {
                                    antivirusMainPresenter.showPercentage(percentage);
                                    threatScanView.showCleanStart(percentage);
                                }
                            }
                        }
                    }
                    ScanCallbackHolder scanCallbackHolder = (ScanCallbackHolder) virusScanner.listener;
                    ThreatScanView threatScanView = (ThreatScanView) scanCallbackHolder.presenter.view;
                    if (threatScanView != null) {
                        // Runs for every step, threat or not, and passes the raw progress to the
                        // config's calculateProgress with stage 2.
                        threatScanView.showDeletedCount(scanCallbackHolder.config.calculateProgress(2, progress));
                        if (!TextUtils.isEmpty(displayName)) {
                            threatScanView.showCurrentPath(displayName);
                        }
                    }
                    // Exactly 50 ends the first half, showing the risk count and the completion
                    // dialog. Any value from 100 up reports the result count and the progress for
                    // 100.
                    if (progress == 50) {
                        VirusScanner.LOG.debug("found virus size: " + installedApps.size());
                        int count = installedApps.size();
                        ThreatScanView riskView = (ThreatScanView) ((ScanCallbackHolder) virusScanner.listener).presenter.view;
                        if (riskView != null) {
                            riskView.showRiskCount(count);
                        }
                        ThreatScanView completeView = (ThreatScanView) ((ScanCallbackHolder) virusScanner.listener).presenter.view;
                        if (completeView != null) {
                            completeView.showCompleteDialog();
                        }
                    } else if (progress >= 100) {
                        VirusScanner.LOG.debug("found malware size: " + virusApps.size());
                        int count = virusApps.size();
                        ScanCallbackHolder resultHolder = (ScanCallbackHolder) virusScanner.listener;
                        ThreatScanView resultView = (ThreatScanView) resultHolder.presenter.view;
                        if (resultView != null) {
                            resultView.showResultCount(count);
                            resultView.showDeletedCount(resultHolder.config.calculateProgress(2, 100));
                        }
                    }
                }
                return;
            }
            case 2: {
                PhotoCompressingPresenter photoCompressingPresenter = (PhotoCompressingPresenter) this.arg1;
                List photoList = (List) this.arg2;
                TaskRunner taskRunner = photoCompressingPresenter.model;
                // The flag is reset before the loop and checked before each item, so setting it to
                // true stops the run after the current photo.
                taskRunner.initialized = false;
                int size = photoList.size();
                ArrayList<String> scanPaths = new ArrayList<>();
                // Iterates a copy, so the caller's list can change without disturbing the loop.
                ArrayList items = new ArrayList(photoList);
                Iterator it = items.iterator();
                long originalSize = 0;
                long compressedSize = 0;
                int compressedCount = 0;
                while (it.hasNext()) {
                    ImageItem imageItem = (ImageItem) it.next();
                    if (taskRunner.initialized) {
                        break;
                    }
                    // A null item ends the task at once, without the final media scan or the
                    // finish callback.
                    if (imageItem == null) {
                        return;
                    }
                    String path = imageItem.path;
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    // Files that cannot be decoded are skipped without being counted.
                    if (bitmap != null) {
                        int rotation = CompressUtils.getRotation(path);
                        // Turns the pixels by the angle CompressUtils.getRotation reports for the
                        // file, about the bitmap's centre.
                        if (rotation != 0) {
                            bitmap = CompressUtils.rotate(bitmap, rotation, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                        }
                        File file = new File(path);
                        File parentFile = file.getParentFile();
                        File compressedFile;
                        boolean saved;
                        // Bitmaps with alpha are saved as PNG and the rest as JPEG, with intArg as
                        // quality. The millisecond timestamp in the name keeps the new file apart
                        // from the original in the same folder.
                        if (bitmap.hasAlpha()) {
                            compressedFile = new File(parentFile, imageItem.name + "-" + System.currentTimeMillis() + ".png");
                            saved = CompressUtils.saveBitmap(bitmap, compressedFile, Bitmap.CompressFormat.PNG, this.intArg);
                        } else {
                            compressedFile = new File(parentFile, imageItem.name + "-" + System.currentTimeMillis() + ".jpg");
                            saved = CompressUtils.saveBitmap(bitmap, compressedFile, Bitmap.CompressFormat.JPEG, this.intArg);
                        }
                        // The decoded bitmap is released whether or not the save worked.
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        if (saved) {
                            long newSize = CompressUtils.getFileSize(compressedFile);
                            // Swap through a backup: the original is renamed with a random UUID
                            // suffix, and then the compressed file is moved into the original
                            // path.
                            File backupFile = new File(file.getParentFile(), file.getName() + "_" + UUID.randomUUID().toString());
                            if (FileUtils.move(file, backupFile)) {
                                if (FileUtils.move(compressedFile, file)) {
                                    compressedCount++;
                                    // The saving is reported as the item's recorded size against
                                    // the measured size of the new file.
                                    originalSize += imageItem.size;
                                    compressedSize += newSize;
                                    backupFile.delete();
                                    int total = items.size();
                                    FileListCallback progressView = (FileListCallback) photoCompressingPresenter.view;
                                    if (progressView != null) {
                                        // Copies the count into a local because the lambda can
                                        // capture only an effectively final value.
                                        int done = compressedCount;
                                        photoCompressingPresenter.mainHandler.post(() -> progressView.onMoved(done, total));
                                    }
                                    // Every 100 compressions, the paths gathered since the last
                                    // flush are sent to the media scanner and cleared. The current
                                    // file is added only after this check.
                                    if (compressedCount % 100 == 0) {
                                        MediaScannerConnection.scanFile(taskRunner.appContext, (String[]) scanPaths.toArray(new String[0]), null, null);
                                        scanPaths.clear();
                                    }
                                    scanPaths.add(file.getPath());
                                } else {
                                    // The second move failed, so the original is moved back from
                                    // the backup and the compressed copy is deleted.
                                    FileUtils.move(backupFile, file);
                                    compressedFile.delete();
                                }
                            } else {
                                compressedFile.delete();
                            }
                        }
                    }
                }
                // Scans whatever paths remain after the loop, including after an early stop
                // through the flag.
                MediaScannerConnection.scanFile(taskRunner.appContext, (String[]) scanPaths.toArray(new String[0]), null, null);
                FileListCallback fileListCallback = (FileListCallback) photoCompressingPresenter.view;
                if (fileListCallback != null) {
                    // The finish task gets the compressed count, the requested count, and the size
                    // totals before and after.
                    photoCompressingPresenter.mainHandler.post(new CompressFinishTask(fileListCallback, compressedCount, size, originalSize, compressedSize));
                }
                return;
            }
            default: {
                AppWidgetManager appWidgetManager = (AppWidgetManager) this.arg1;
                int widgetId = this.intArg;
                Context context = (Context) this.arg2;
                int providerDefault = BatteryInfoWidgetProvider.DEFAULT_VALUE;
                // Widget width comes from the options bundle through OptionMapper; it is 0 when
                // the bundle is null or the mapper returns null.
                int widgetWidth = (Integer) Optional.ofNullable(appWidgetManager.getAppWidgetOptions(widgetId)).map(new OptionMapper(1)).orElse(0);
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.keep_widget_battery_info);
                int viewDefault = BatteryInfoWidgetView.DEFAULT_VALUE;
                TextView textView = new TextView(context);
                BatteryInfoManager batteryInfoManager = BatteryInfoManager.getInstance(context);
                boolean charging = batteryInfoManager.isCharging();
                // The label and the time source both follow the charging state: time to full while
                // charging, otherwise the stored battery life.
                remoteViews.setTextViewText(R.id.tv_battery_label, context.getString(charging ? R.string.keep_text_tip_charging : R.string.keep_text_tip_not_charging));
                long remainingTime;
                if (charging) {
                    remainingTime = batteryInfoManager.getChargingTimeLeft();
                } else {
                    remainingTime = batteryInfoManager.batteryLife;
                }
                Locale locale = Locale.US;
                // Splits the millisecond value into two-digit hours and minutes; for example,
                // 5,400,000 ms gives "01" and "30". Locale.US keeps the digits Latin.
                String hours = String.format(locale, "%02d", Long.valueOf(remainingTime / 3600000L));
                String minutes = String.format(locale, "%02d", Long.valueOf(remainingTime % 3600000L / 60000L));
                // Number parts are styled at size 18 and the unit parts at 12; each setTextSize
                // and bold call follows the append it applies to.
                StyledTextBuilder timeBuilder = new StyledTextBuilder(textView);
                timeBuilder.append(hours);
                timeBuilder.setTextSize(18);
                timeBuilder.bold = true;
                timeBuilder.append(" h  ");
                timeBuilder.setTextSize(12);
                timeBuilder.append(minutes);
                timeBuilder.setTextSize(18);
                timeBuilder.bold = true;
                timeBuilder.append(" m");
                timeBuilder.setTextSize(12);
                remoteViews.setTextViewText(R.id.tv_battery_time, timeBuilder.build());
                List<Float> recordValues = BatteryStatsTracker.getInstance().getRecordValues(0);
                // With no recorded values, the current text, battery image and chart are left
                // untouched, and only the click intent is set.
                if (recordValues != null) {
                    List<Float> recentValues;
                    if (recordValues.size() > 15) {
                        // Keeps only the last 15 readings to pick the latest one; the chart
                        // further down still gets the full list.
                        recentValues = recordValues.subList(recordValues.size() - 15, recordValues.size());
                    } else {
                        recentValues = recordValues;
                    }
                    // The newest reading, cut to an int, is shown as the real-time current, or 0
                    // when the list is empty.
                    float current = CollectionUtils2.isEmpty(recentValues) ? 0.0f : recentValues.get(recentValues.size() - 1).floatValue();
                    StyledTextBuilder currentBuilder = new StyledTextBuilder(textView);
                    currentBuilder.append(String.valueOf((int) current));
                    currentBuilder.bold = true;
                    currentBuilder.setTextSize(18);
                    currentBuilder.append(" mA");
                    currentBuilder.setTextSize(12);
                    remoteViews.setTextViewText(R.id.tv_realtime_ma, currentBuilder.build());
                    Paint paint = new Paint();
                    int batteryWidth = DensityUtils.dpToPx(97.0f);
                    int batteryHeight = DensityUtils.dpToPx(40.0f);
                    Bitmap levelBitmap = Bitmap.createBitmap(batteryWidth, batteryHeight, Bitmap.Config.ARGB_4444);
                    float percent = batteryInfoManager.getBatteryPercent();
                    // Fill colour by level: 25 or less is red, 75 or more uses the battery colour,
                    // and anything between is orange.
                    if (percent <= 25.0f) {
                        paint.setColor(ContextCompat.getColor(context, R.color.widget_percent_red));
                    } else if (percent >= 75.0f) {
                        paint.setColor(ContextCompat.getColor(context, R.color.widget_battery_percent));
                    } else {
                        paint.setColor(ContextCompat.getColor(context, R.color.widget_percent_orange));
                    }
                    // Fills the left part of the bitmap in proportion to the level; at 40 percent
                    // of a 291 px wide bitmap, the fill ends at 116.4 px.
                    new Canvas(levelBitmap).drawRect(0.0f, 0.0f, (levelBitmap.getWidth() * percent) / 100.0f, levelBitmap.getHeight(), paint);
                    Bitmap batteryBitmap = Bitmap.createBitmap(levelBitmap.getWidth(), levelBitmap.getHeight(), levelBitmap.getConfig());
                    Canvas canvas = new Canvas(batteryBitmap);
                    paint.reset();
                    canvas.drawBitmap(levelBitmap, 0.0f, 0.0f, paint);
                    // With DST_ATOP, the icon drawn next keeps the level fill only where the icon
                    // has pixels, and draws the icon where the fill is absent.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
                    try {
                        com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(context).asBitmap().load(R.drawable.ic_vector_battery_widget);
                        com.bumptech.glide.request.FutureTarget<Bitmap> futureTarget = requestBuilder.submit();
                        // get() blocks this thread until the drawable loads; the result is scaled
                        // to the same 97 by 40 dp box before compositing.
                        canvas.drawBitmap(Bitmap.createScaledBitmap((Bitmap) futureTarget.get(), batteryWidth, batteryHeight, true), 0.0f, 0.0f, paint);
                        com.bumptech.glide.Glide.with(context).clear(futureTarget);
                        remoteViews.setImageViewBitmap(R.id.iv_battery, batteryBitmap);
                    } catch (ExecutionException | InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    int chartWidth;
                    // A known width has 48 subtracted, and the chart gets the rest minus 130, but
                    // never less than 114 dp; for example, 300 gives 252, then 122 dp. An unknown
                    // width uses 114 dp.
                    if (widgetWidth > 0) {
                        widgetWidth -= 48;
                        chartWidth = Math.max(DensityUtils.dpToPx(widgetWidth - 130), DensityUtils.dpToPx(114.0f));
                    } else {
                        chartWidth = DensityUtils.dpToPx(114.0f);
                    }
                    int chartHeight = DensityUtils.dpToPx(61.0f);
                    Bitmap chartBitmap = Bitmap.createBitmap(chartWidth, chartHeight, Bitmap.Config.ARGB_4444);
                    Canvas chartCanvas = new Canvas(chartBitmap);
                    SparkLineDrawable chartView = new SparkLineDrawable(context);
                    chartView.setViewSize(chartWidth, chartHeight);
                    // Draws the full history, not only the last 15 readings, into an offscreen
                    // bitmap, because RemoteViews can only carry an image.
                    chartView.setData(recordValues);
                    chartView.draw(chartCanvas);
                    remoteViews.setImageViewBitmap(R.id.iv_current, chartBitmap);
                    remoteViews.setTextViewText(R.id.tv_realtime_current, context.getResources().getString(R.string.real_time_current));
                }
                // Tapping the widget opens LandingActivity with extras that name the source as the
                // widget and the target feature as battery info.
                Intent intent = new Intent(context, LandingActivity.class);
                intent.setAction("jump_feature");
                intent.putExtra("from_ui", "Widget");
                intent.putExtra("to_feature", "battery_info");
                Bundle bundle = new Bundle();
                bundle.putString("widget_type", "BatteryInfo");
                intent.putExtra("params", bundle);
                // The extra flag is added only when the context is not an Activity.
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                // A random request code gives each update its own PendingIntent and keeps it from
                // matching an earlier one.
                remoteViews.setOnClickPendingIntent(R.id.v_root, PendingIntent.getActivity(context, new Random().nextInt(), intent, 67108864));
                appWidgetManager.updateAppWidget(widgetId, remoteViews);
                return;
            }
        }
    }

    /**
     * Same field set as the first constructor, with the int and second object swapped in the
     * parameter order.
     */
    public b0_2(Object obj, Object obj2, int i, int i2) {
        this.type = i2;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.intArg = i;
    }
}
