/*
 * Shows previews of four home-screen widgets, each with an add button. onCreate inflates the
 * screen, gives each preview and its add button one shared click listener, and registers with
 * EventBus so a widget-enabled event raises a toast. refreshWidgets redraws the estimated-battery,
 * battery-current and battery-info previews into small bitmaps from BatteryInfoManager and
 * BatteryStatsTracker, then posts a runnable on handler five seconds later. requestPinWidget runs
 * a pin action where the platform and launcher allow it and otherwise opens the manual guide.
 * addWidget builds a broadcast PendingIntent tagged with a widget type for
 * AddWidgetBroadcastReceiver. onDestroy drops pending posts and unregisters.
 */
package ora.lib.widget.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.c_2;

import app.base.ui.BaseFinishActivity;

import battery.BatteryInfoManager;
import battery.BatteryStatsTracker;

import app.ui.clickactions.ActivityActionClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.safedk.android.utils.Logger;
import com.welvelix.common.ui.view.TitleBar;

import ui.listener.ClickDispatcher;

import utils.DensityUtils;

import app.model.TextHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import graphics.BatteryIconTarget;
import graphics.SparkLineDrawable;

import app.ui.dialog.ClickHandler;

import java.util.List;
import java.util.Locale;
import java.util.Random;

import layoutlistener.WidgetLayoutListener;

import menus.MoreClickListener;

import presenter.BasePresenter2;

import ora.lib.videocompress.ui.activity.MultiActionClickListener;
import ora.lib.widget.receiver.AddWidgetBroadcastReceiver;
import ora.lib.widget.view.BatteryCurrentWidgetView;
import ora.lib.widget.view.BatteryInfoWidgetView;
import ora.lib.widget.view.EstimatedBatteryWidgetView;
import ora.lib.widget.view.StorageUsageWidgetView;

import org.greenrobot.eventbus.ThreadMode;

import phone.master.clean.battery.antivirus.ora.R;

import app.ui.task.MultiTaskRunnable;

import app.util.CollectionUtils2;
import utils.StyledTextBuilder;

import widgetclick.WidgetClickListener;

public class WidgetFunctionActivity extends BaseFinishActivity<BasePresenter2> {

    public static final int DEFAULT_VALUE = 0;

    public StorageUsageWidgetView storageUsageWidgetView;
    public BatteryInfoWidgetView batteryInfoWidgetView;
    public BatteryCurrentWidgetView batteryCurrentWidgetView;
    public EstimatedBatteryWidgetView estimatedBatteryWidgetView;

    /**
     * Bound to the main looper, so posted runnables run on the UI thread; onDestroy clears it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getDelegate().setLocalNightMode(-1);
        setContentView(R.layout.activity_widget_function);
        // Paired with unregister in onDestroy; onWidgetEvent only receives events between the two.
        EventBus.getDefault().register(this);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(R.string.title_widget);
        configure.g(new ActivityActionClickListener(this, 8));
        configure.a();

        findViewById(R.id.btn_more).setOnClickListener(new MoreClickListener(this, 7));

        this.estimatedBatteryWidgetView = (EstimatedBatteryWidgetView)findViewById(R.id.v_estimated_battery_widget);
        this.batteryCurrentWidgetView = (BatteryCurrentWidgetView)findViewById(R.id.v_battery_current_widget);
        this.batteryInfoWidgetView = (BatteryInfoWidgetView)findViewById(R.id.v_battery_info_widget);
        this.storageUsageWidgetView = (StorageUsageWidgetView)findViewById(R.id.v_storage_usage_widget_preview);
        View view1 = findViewById(R.id.btn_add_clean_widget);
        View view2 = findViewById(R.id.btn_add_battery_info_widget);
        View view3 = findViewById(R.id.btn_add_battery_current_widget);
        View view4 = findViewById(R.id.btn_add_estimated_battery_widget);
        // Each add button and its preview share one listener, so tapping either has the same
        // effect.
        MultiActionClickListener l = new MultiActionClickListener(this, 2);
        view1.setOnClickListener(l);
        this.storageUsageWidgetView.setOnClickListener(l);
        WidgetClickListener batteryInfoWidget = new WidgetClickListener(this, 3);
        view2.setOnClickListener(batteryInfoWidget);
        this.batteryInfoWidgetView.setOnClickListener(batteryInfoWidget);
        ClickDispatcher clickDispatcher = new ClickDispatcher(this, 11);
        view3.setOnClickListener(clickDispatcher);
        this.batteryCurrentWidgetView.setOnClickListener(clickDispatcher);
        ClickHandler clickHandler = new ClickHandler(this, 6);
        view4.setOnClickListener(clickHandler);
        this.estimatedBatteryWidgetView.setOnClickListener(clickHandler);
        this.estimatedBatteryWidgetView.getViewTreeObserver().addOnGlobalLayoutListener(new WidgetLayoutListener(this));

    }

    @Override
    public final void onDestroy() {
        // removeCallbacksAndMessages(null) drops every pending post, including the one
        // refreshWidgets schedules five seconds ahead, so nothing it posted runs after destroy.
        this.handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the Toast below is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWidgetEvent(TextHolder paramString) {
        int i;
        // The string switch compares hash codes first and confirms with equals: APPWIDGET_ENABLED
        // gives 0, APPWIDGET_DELETED gives 1 and anything else gives -1. Only 0 continues, so a
        // DELETED event ends at the return below with no toast.
        switch (paramString.text.hashCode()) {
            case 1587081399:
                if (paramString.text.equals("android.appwidget.action.APPWIDGET_ENABLED")) {
                    i = 0;
                    break;
                }
                i = -1;
                break;
            case 452171151:
                if (paramString.text.equals("android.appwidget.action.APPWIDGET_DELETED")) {
                    i = 1;
                    break;
                }
                i = -1;
                break;
            default:
                i = -1;
                break;
        }
        if (i != 0)
            return;
        Toast.makeText(this, getString(R.string.toast_added_successfully), Toast.LENGTH_SHORT).show();
    }

    public final void requestPinWidget(Runnable r) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        // Pinning needs API 26 or later and a launcher that supports it. The && short-circuits, so
        // isRequestPinAppWidgetSupported, which exists only from API 26, is never called on older
        // devices.
        if ((Build.VERSION.SDK_INT >= 26) && (appWidgetManager.isRequestPinAppWidgetSupported())) {
            r.run();
            return;
        }
        // Otherwise the user is sent to the guide screen for adding the widget by hand.
        safedkStartActivity(this, new Intent(this, WidgetManualGuideActivity.class));
    }

    @SuppressLint("NewApi")
    public final void addWidget(Class acls, String paramString) {
        // No API-level check is made here; the NewApi lint warning is suppressed instead.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        Intent intent = new Intent(this, AddWidgetBroadcastReceiver.class);
        // The type string travels in the intent extras to AddWidgetBroadcastReceiver when the
        // broadcast fires.
        intent.putExtra("type", paramString);
        // A random request code keeps each call's PendingIntent separate. Intents that are equal
        // apart from extras, sent with equal request codes, would otherwise match one
        // PendingIntent and share one set of extras.
        c_2.o(appWidgetManager, new ComponentName(this, acls), PendingIntent.getBroadcast(this, new Random().nextInt(), intent, 201326592));
    }

    /**
     * onCreate must have bound the preview fields first, since each block writes into their child
     * views.
     */
    public final void refreshWidgets() {
        EstimatedBatteryWidgetView estimatedBatteryWidgetView = (EstimatedBatteryWidgetView)this.estimatedBatteryWidgetView;
        BatteryInfoManager batteryInfoManager = BatteryInfoManager.getInstance(estimatedBatteryWidgetView.getContext());
        // While charging, the label and the time use the remaining charge time; otherwise they use
        // batteryLife. Both are in milliseconds, as the divisions below assume.
        boolean bool = batteryInfoManager.isCharging();
        estimatedBatteryWidgetView.batteryLabel.setText(estimatedBatteryWidgetView.getContext().getString(bool ? R.string.keep_text_tip_charging : R.string.keep_text_tip_not_charging));
        long l;
        if (bool)
            l = batteryInfoManager.getChargeTimeRemaining();
        else
            l = batteryInfoManager.batteryLife;

        // remaining time as hours and minutes
        String s1 = String.format(Locale.US, "%02d", new Object[] { Long.valueOf(l / 3600000L) });
        // Example: l = 5,400,000 ms gives 5,400,000 / 3,600,000 = 1 hour, shown as 01, and
        // (5,400,000 % 3,600,000) / 60,000 = 30 minutes, so the preview reads 01 h  30 m. %02d
        // pads to two digits but does not cut longer hour counts.
        String s2 = String.format(Locale.US, "%02d", new Object[] { Long.valueOf(l % 3600000L / 60000L) });
        StyledTextBuilder textBuilder = new StyledTextBuilder(estimatedBatteryWidgetView.batteryTime);
        textBuilder.append(s1);
        textBuilder.setTextSize(18);
        textBuilder.bold = true;
        textBuilder.append(" h  ");
        textBuilder.setTextSize(12);
        textBuilder.append(s2);
        textBuilder.setTextSize(18);
        textBuilder.bold = true;
        textBuilder.append(" m");
        textBuilder.setTextSize(12);
        textBuilder.apply();

        // circle stuff
        float tmp = batteryInfoManager.getBatteryPercent();
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float)DensityUtils.dpToPx(3.0f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        // A 36 dp square bitmap holds the percentage ring.
        Bitmap bitmap = Bitmap.createBitmap(DensityUtils.dpToPx(36.0f), DensityUtils.dpToPx(36.0f), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // Thresholds: 25 or below is red, 75 or above uses the battery-percent color, and anything
        // in between is orange; 25.0 itself is red and 75.0 takes the battery-percent color.
        if (tmp <= 25.0f) {
            paint.setColor(ContextCompat.getColor(estimatedBatteryWidgetView.getContext(), R.color.widget_percent_red));
        } else if (tmp >= 75.0f){
            paint.setColor(ContextCompat.getColor(estimatedBatteryWidgetView.getContext(), R.color.widget_battery_percent));
        } else {
            paint.setColor(ContextCompat.getColor(estimatedBatteryWidgetView.getContext(), R.color.widget_percent_orange));
        }
        // Insetting the oval by half the stroke width keeps the stroke inside the bitmap. The arc
        // starts at -90 degrees, the top, and sweeps clockwise percent × 3.6 degrees, so 40% draws
        // 144 degrees and 100% a full ring.
        canvas.drawArc(paint.getStrokeWidth() / 2.0f,
                    paint.getStrokeWidth() / 2.0f,
                    bitmap.getWidth() - (paint.getStrokeWidth() / 2.0f),
                    bitmap.getHeight() - (paint.getStrokeWidth() / 2.0f),
                    -90.0f,
                    tmp * 360.0f / 100.0f,
                    false,
                    paint);
        estimatedBatteryWidgetView.batteryPercentIcon.setImageBitmap(bitmap);


        // battery current widget
        BatteryCurrentWidgetView batteryCurrentWidgetView = (BatteryCurrentWidgetView)this.batteryCurrentWidgetView;
        // A null record list skips the whole current block, leaving the previous text and graph in
        // place.
        List<Float> list = BatteryStatsTracker.getInstance().getRecordValues(0);
        if (list != null) {
            // trim and grab last value
            float f2;
            StyledTextBuilder textBuilder2;
            List<Float> recentList = list;
            // Only the last 15 readings matter for the number: with 20 readings, subList(5, 20)
            // keeps 15 and the value shown is the one at index 19. The sparkline below still gets
            // the full list.
            if (list.size() > 15) {
                recentList = list.subList(list.size() - 15, list.size());
            }
            // An empty list shows 0 instead of indexing at -1.
            if (CollectionUtils2.isEmpty(recentList)) {
                f2 = 0.0f;
            } else {
                f2 = recentList.get(-1 + recentList.size()).floatValue();
            }

            // the mA value stuff
            textBuilder2 = new StyledTextBuilder(batteryCurrentWidgetView.realtimeMaText);
            // The cast truncates toward zero, so -312.7 shows as -312 mA.
            textBuilder2.append(String.valueOf((int) f2));
            textBuilder2.bold = true;
            textBuilder2.setTextSize(18);
            textBuilder2.append(" mA");
            textBuilder2.setTextSize(12);
            textBuilder2.apply();

            // get its dp sizes
            int dpWidth = DensityUtils.dpToPx(40.0f);
            int dpHeight = DensityUtils.dpToPx(31.0f);

            // create graph
            Bitmap bitmap2 = Bitmap.createBitmap(dpWidth, dpHeight, Bitmap.Config.ARGB_4444);
            // The graph bitmap is 40 × 31 dp, and the drawable is sized to match before it draws
            // into it.
            Canvas canvas2 = new Canvas(bitmap2);
            SparkLineDrawable sparkLineDrawable = new SparkLineDrawable(batteryCurrentWidgetView.getContext());
            sparkLineDrawable.setSize(dpWidth, dpHeight);
            sparkLineDrawable.setData(list);
            sparkLineDrawable.draw(canvas2);
            batteryCurrentWidgetView.currentIcon.setImageBitmap(bitmap2);
        }

        // battery info widget
        BatteryInfoWidgetView batteryInfoWidgetView = this.batteryInfoWidgetView;
        // The battery-info preview repeats the label, time and current steps above for its own
        // views, reading the manager and the record list again.
        BatteryInfoManager infoManager = BatteryInfoManager.getInstance(batteryInfoWidgetView.getContext());
        boolean charging = infoManager.isCharging();
        batteryInfoWidgetView.batteryLabel.setText(batteryInfoWidgetView.getContext().getString(charging ? R.string.keep_text_tip_charging : R.string.keep_text_tip_not_charging));
        long time;
        if (charging)
            time = infoManager.getChargeTimeRemaining();
        else
            time = infoManager.batteryLife;
        String s3 = String.format(Locale.US, "%02d", new Object[] { Long.valueOf(time / 3600000L) });
        String s4 = String.format(Locale.US, "%02d", new Object[] { Long.valueOf(time % 3600000L / 60000L) });
        StyledTextBuilder textBuilder3 = new StyledTextBuilder(batteryInfoWidgetView.batteryTime);
        textBuilder3.append(s3);
        textBuilder3.setTextSize(18);
        textBuilder3.bold = true;
        textBuilder3.append(" h  ");
        textBuilder3.setTextSize(12);
        textBuilder3.append(s4);
        textBuilder3.setTextSize(18);
        textBuilder3.bold = true;
        textBuilder3.append(" m");
        textBuilder3.setTextSize(12);
        textBuilder3.apply();
        List<Float> list2 = BatteryStatsTracker.getInstance().getRecordValues(0);
        if (list2 != null) {
            // trim and grab last value
            List<Float> recentList2 = list2;
            if (list2.size() > 15) {
                recentList2 = list2.subList(list2.size() - 15, list2.size());
            }
            float f3 = CollectionUtils2.isEmpty(recentList2) ? 0.0f : recentList2.get(recentList2.size() - 1).floatValue();
            StyledTextBuilder textBuilder4 = new StyledTextBuilder(batteryInfoWidgetView.realtimeMaText);
            textBuilder4.append(String.valueOf((int) f3));
            textBuilder4.bold = true;
            textBuilder4.setTextSize(18);
            textBuilder4.append(" mA");
            textBuilder4.setTextSize(12);
            textBuilder4.apply();

            // battery level bar, masked by the battery icon once it is loaded
            Paint paint2 = new Paint();
            // The bar fills percent/100 of a 97 × 40 dp bitmap from the left; at 3 px per dp the
            // bitmap is 291 px wide, and 60% fills 174.6 px in orange.
            int barWidth = DensityUtils.dpToPx(97.0f);
            int barHeight = DensityUtils.dpToPx(40.0f);
            Bitmap barBitmap = Bitmap.createBitmap(barWidth, barHeight, Bitmap.Config.ARGB_4444);
            float percent = infoManager.getBatteryPercent();
            if (percent <= 25.0f) {
                paint2.setColor(ContextCompat.getColor(batteryInfoWidgetView.getContext(), R.color.widget_percent_red));
            } else if (percent >= 75.0f) {
                paint2.setColor(ContextCompat.getColor(batteryInfoWidgetView.getContext(), R.color.widget_battery_percent));
            } else {
                paint2.setColor(ContextCompat.getColor(batteryInfoWidgetView.getContext(), R.color.widget_percent_orange));
            }
            new Canvas(barBitmap).drawRect(0.0f, 0.0f, barBitmap.getWidth() * percent / 100.0f, barBitmap.getHeight(), paint2);
            // The bar is copied onto a fresh bitmap of the same size and config using a reset
            // paint, so the color set above does not tint the copy.
            Bitmap maskedBitmap = Bitmap.createBitmap(barBitmap.getWidth(), barBitmap.getHeight(), barBitmap.getConfig());
            Canvas maskedCanvas = new Canvas(maskedBitmap);
            paint2.reset();
            maskedCanvas.drawBitmap(barBitmap, 0.0f, 0.0f, paint2);
            // paint2 is handed on in DST_ATOP mode, so anything drawn through it onto maskedCanvas
            // takes the drawn image's alpha, with the bar's pixels kept on top where both overlap.
            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
            // Glide loads the icon asynchronously; the target receives the bar size, canvas, paint
            // and bitmap it needs to finish the image later.
            RequestBuilder<Bitmap> request = Glide.with(batteryInfoWidgetView.getContext()).asBitmap().load(R.drawable.ic_vector_battery_widget);
            request.into(new BatteryIconTarget(batteryInfoWidgetView, barWidth, barHeight, maskedCanvas, paint2, maskedBitmap));

            // graph width follows the measured view width
            int chartWidth;
            // Before the first layout the measured width is 0 and a fixed 114 dp is used. Once
            // measured, the graph takes the width minus 178 dp; for example, 1080 px at 3 px per
            // dp gives 1080 − 534 = 546 px.
            if (batteryInfoWidgetView.getMeasuredWidth() > 0) {
                chartWidth = batteryInfoWidgetView.getMeasuredWidth() - DensityUtils.dpToPx(178.0f);
            } else {
                chartWidth = DensityUtils.dpToPx(114.0f);
            }
            int chartHeight = DensityUtils.dpToPx(61.0f);
            Bitmap chartBitmap = Bitmap.createBitmap(chartWidth, chartHeight, Bitmap.Config.ARGB_4444);
            Canvas chartCanvas = new Canvas(chartBitmap);
            SparkLineDrawable chartDrawable = new SparkLineDrawable(batteryInfoWidgetView.getContext());
            chartDrawable.setSize(chartWidth, chartHeight);
            chartDrawable.setData(list2);
            chartDrawable.draw(chartCanvas);
            batteryInfoWidgetView.currentIcon.setImageBitmap(chartBitmap);
        }

        // The runnable is posted five seconds ahead on the main-thread handler, and onDestroy
        // removes it if it is still pending.
        this.handler.postDelayed(new MultiTaskRunnable(this, 7), 5000L);
    }

    /**
     * The log call runs before the null check, so a null intent is logged and then ignored.
     */
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
