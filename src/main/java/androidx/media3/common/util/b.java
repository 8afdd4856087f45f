/*
 * A Runnable whose work is chosen by a kind code fixed at construction, together with two objects
 * and an int. Kind 0 passes a listener set, the int and an event to ListenerSet.a. Kind 1 shows a
 * long toast comparing a list's size with the int. Any other kind rebuilds a battery-current
 * home-screen widget for the app widget id held in the int and pushes it through the
 * AppWidgetManager. The second constructor always sets kind 0.
 */
package androidx.media3.common.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import battery.BatteryStatsTracker;
import graphics.SparkLineDrawable;
import utils.DensityUtils;
import app.util.CollectionUtils2;
import utils.StyledTextBuilder;
import app.virusscan.VirusScanner;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArraySet;

import ora.lib.main.ui.activity.LandingActivity;

import phone.master.clean.battery.antivirus.ora.R;

public final class b implements Runnable {
    /**
     * Kind selector: 0 and 1 have their own branches, and every other value takes the widget
     * branch.
     */
    public final int c;
    public final Object e;
    public final Object f;
    /**
     * Its meaning depends on the kind: the int passed to ListenerSet.a, the total in the toast
     * text, or the app widget id to update.
     */
    public final int d;

    public b(Object target, Object data, int appWidgetId, int kind) {
        this.c = kind;
        this.e = target;
        this.f = data;
        this.d = appWidgetId;
    }

    public b(CopyOnWriteArraySet target, int appWidgetId, ListenerSet.Event data) {
        super();
        this.c = 0;
        this.e = target;
        this.d = appWidgetId;
        this.f = data;
    }

    @Override
    public final void run() {
        final int n = this.c;
        final int i = this.d;
        final Object target = this.e;
        final Object data = this.f;
        switch (n) {
            case 0: {
                ListenerSet.a((CopyOnWriteArraySet) target, i, (ListenerSet.Event) data);
                return;
            }
            case 1: {
                final VirusScanner virusScanner = (VirusScanner) target;
                final List list = (List) data;
                // With a 12-element list and d = 40 the toast reads "Find 12/40 apps from db".
                String message = "Find " + list.size() + "/" + i + " apps from db";
                Toast.makeText(virusScanner.context, message, Toast.LENGTH_LONG).show();
                return;
            }
            default: {
                final Context context = (Context) target;
                final AppWidgetManager appWidgetManager = (AppWidgetManager) data;
                final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.keep_battery_current_widget);
                final TextView textView = new TextView(context);
                final List<Float> values = BatteryStatsTracker.getInstance().getRecordValues(0);
                // When no records exist, the text and chart are left unset, but the click intent
                // is still attached and the widget is still updated.
                if (values != null) {
                    List<Float> subList;
                    // Only the last 15 samples are kept for the text. With 20 samples, indices 5
                    // to 19 are kept and the text shows sample 19.
                    if (values.size() > 15) {
                        subList = values.subList(values.size() - 15, values.size());
                    }
                    else {
                        subList = values;
                    }
                    // An empty sublist leaves the shown value at 0. The value is truncated, not
                    // rounded, so 123.7 is shown as "123".
                    float floatValue = 0.0f;
                    if (!CollectionUtils2.isEmpty(subList)) {
                        floatValue = subList.get(subList.size() - 1);
                    }
                    final StyledTextBuilder textBuilder = new StyledTextBuilder(textView);
                    textBuilder.append(String.valueOf((int) floatValue));
                    textBuilder.sizeInDp = true;
                    textBuilder.setFontSize(18);
                    textBuilder.append("");
                    textBuilder.setFontSize(12);
                    remoteViews.setTextViewText(R.id.tv_realtime_ma, textBuilder.create());
                    // The chart bitmap is 40 by 31 dp, converted to pixels, and uses the
                    // low-memory ARGB_4444 format.
                    final int a = DensityUtils.dpToPx(40.0f);
                    final int a2 = DensityUtils.dpToPx(31.0f);
                    final Bitmap bitmap = Bitmap.createBitmap(a, a2, Bitmap.Config.ARGB_4444);
                    final Canvas canvas = new Canvas(bitmap);
                    final SparkLineDrawable chartView = new SparkLineDrawable(context);
                    chartView.setSize(a, a2);
                    // The chart gets every recorded value, not just the 15-sample sublist used for
                    // the text.
                    chartView.setData(values);
                    chartView.draw(canvas);
                    remoteViews.setImageViewBitmap(R.id.iv_current, bitmap);
                    remoteViews.setTextViewText(R.id.tv_realtime_current, context.getResources().getString(R.string.real_time_current));
                }
                final Intent intent = new Intent(context, LandingActivity.class);
                intent.setAction("jump_feature");
                intent.putExtra("from_ui", "Widget");
                intent.putExtra("to_feature", "battery_info");
                final Bundle extras = new Bundle();
                extras.putString("widget_type", "BatteryCurrent");
                intent.putExtra("params", extras);
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed to start an activity from a
                // context that is not itself an Activity.
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                // 67108864 is FLAG_IMMUTABLE. Each update uses a random request code, so its
                // PendingIntent is created under a fresh request code and not matched to one made
                // by an earlier update.
                remoteViews.setOnClickPendingIntent(R.id.v_root, PendingIntent.getActivity(context, new Random().nextInt(), intent, 67108864));
                appWidgetManager.updateAppWidget(i, remoteViews);
                return;
            }
        }
    }
}
