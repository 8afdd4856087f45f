/*
 * Renders the storage usage widget into RemoteViews: onUpdate calls updateWidget for each id,
 * which reads internal storage figures from StorageUtils, formats them with
 * StorageUsageWidgetView's helpers, draws a progress view off-screen into a bitmap, and wires the
 * clean button to open LandingActivity at the junk clean feature. The other callbacks call their
 * superclass first and then log, and enable or disable also record analytics events. Unlike the
 * battery providers, nothing is posted to the handler; all work runs inside the callback.
 */
package ora.lib.widget.provider;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import analytics.AnalyticsManager;

import logging.Logger2;

import utils.StyledTextBuilder;

import java.util.Random;

import device.StorageUtils;

import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.widget.view.StorageUsageWidgetView;
import ora.lib.widget.view.WidgetHorizontalProgressBar;

import phone.master.clean.battery.antivirus.ora.R;

import widget.MainThreadExecutor;

public class StorageUsageWidgetProvider extends MainThreadExecutor {

    public static final Logger2 LOGGER;


    @Override
    public final String getWidgetName() {
        return "storage_usage_widget";
    }


    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager manager, int appWidgetId, Bundle options) {
        super.onAppWidgetOptionsChanged(context , manager , appWidgetId , options);
        StorageUsageWidgetProvider.LOGGER.debug("==> onAppWidgetOptionsChanged");
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);
        StorageUsageWidgetProvider.LOGGER.debug("==> onDisabled");
        AnalyticsManager.getInstance().logEvent("disable_storage_usage_widget" , null);
    }

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        StorageUsageWidgetProvider.LOGGER.debug("==> onEnabled");
        AnalyticsManager.getInstance().logEvent("enable_storage_usage_widget" , null);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context , intent);
        StorageUsageWidgetProvider.LOGGER.debug("==> onReceive");
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        StorageUsageWidgetProvider.LOGGER.debug("==> onUpdate");

        // Each id gets its own freshly built RemoteViews and PendingIntent; an empty array updates
        // nothing.
        for (int appWidgetId : appWidgetIds) {
            StorageUsageWidgetProvider.updateWidget(appWidgetId , manager , context);
        }
    }

    /**
     * Builds a complete RemoteViews for one widget id and pushes it with updateAppWidget; being
     * static, it needs no provider instance, only the id, manager and context.
     */
    public static void updateWidget(int appWidgetId, AppWidgetManager manager, Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName() , R.layout.keep_widget_storage_usage);
        Intent intent = new Intent(context , LandingActivity.class);
        // The action and extras route the tap to the junk_clean feature, tagged as coming from the
        // Widget UI, with the StorageUsage widget type inside the params bundle.
        intent.setAction("jump_feature");
        intent.putExtra("from_ui" , "Widget");
        intent.putExtra("to_feature" , "junk_clean");
        Bundle bundle = new Bundle();
        bundle.putString("widget_type" , "StorageUsage");
        intent.putExtra("params" , bundle);
        // Starting an activity from a non-Activity context, such as the one a widget callback
        // gets, needs FLAG_ACTIVITY_NEW_TASK. The PendingIntent below uses a random request code,
        // so each update produces a separate PendingIntent instead of matching an earlier one for
        // the same intent.
        if(!(context instanceof Activity)) {
            // FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(268435456);
        }
        // FLAG_IMMUTABLE
        PendingIntent pendingIntent = PendingIntent.getActivity(context , new Random().nextInt() , intent , 67108864);
        int viewDefaultValue = StorageUsageWidgetView.DEFAULT_VALUE;
        // The progress bar is rendered off-screen and passed to the widget as a bitmap
        View progressView = LayoutInflater.from(context).inflate(R.layout.keep_widget_progress , null , false);
        ((WidgetHorizontalProgressBar) progressView.findViewById(com.ironsource.sdk.mediation.R.id.progressBar)).setDrawables(StorageUtils.getInternalUsedPercent() , ContextCompat.getDrawable(context , R.drawable.widget_progress_bar_red) , ContextCompat.getDrawable(context , R.drawable.widget_progress_bar_orange) , ContextCompat.getDrawable(context , R.drawable.keep_widget_progress_bar_green));
        // UNSPECIFIED specs (mode 0) let the progress layout take its own preferred size; without
        // measure and layout it would have zero size and the drawing cache would hold no bitmap.
        // The progress bar was given the used percent and the red, orange and green drawables just
        // above.
        progressView.measure(View.MeasureSpec.makeMeasureSpec(0 , 0) , View.MeasureSpec.makeMeasureSpec(0 , 0));
        progressView.layout(0 , 0 , progressView.getMeasuredWidth() , progressView.getMeasuredHeight());
        progressView.buildDrawingCache();
        // Used bytes are total minus available. Number and unit are joined without a space, e.g.
        // 12,300,000,000 bytes gives "12.3" and "G", so "12.3G", while formatBytes keeps the space
        // in the total, as in "64.0 G".
        Pair usedParts = StorageUsageWidgetView.formatBytesParts(StorageUtils.getInternalTotalBytes() - StorageUtils.getInternalAvailableBytes());
        String usedText = (String) usedParts.first + (String) usedParts.second;
        String totalText = StorageUsageWidgetView.formatBytes(StorageUtils.getInternalTotalBytes());
        // The TextView only serves to construct StyledTextBuilder and is never shown; the built
        // text goes to tv_storage_usage.
        TextView textView = new TextView(context);
        StyledTextBuilder spanBuilder = new StyledTextBuilder(textView);
        // Settings are assigned right after each append: size 16, bold and widget_text_main follow
        // the used amount, size 12 and #76767A follow the "/total" part.
        spanBuilder.append(usedText);
        spanBuilder.setSize(16);
        spanBuilder.bold = true;
        spanBuilder.color = ContextCompat.getColor(context , R.color.widget_text_main);
        spanBuilder.append("/" + totalText);
        spanBuilder.setSize(12);
        spanBuilder.color = Color.parseColor("#76767A");
        views.setTextViewText(R.id.tv_storage_usage , spanBuilder.build());
        views.setTextViewText(R.id.btn_clean , context.getString(R.string.clean));
        views.setTextViewText(com.applovin.mediation.adapters.google.R.id.tv_title , context.getString(R.string.storage));
        // The bitmap from the off-screen progress view fills the progress_bar ImageView, and only
        // the clean button carries the click intent.
        views.setImageViewBitmap(com.ironsource.sdk.mediation.R.id.progress_bar , progressView.getDrawingCache());
        views.setOnClickPendingIntent(R.id.btn_clean , pendingIntent);
        manager.updateAppWidget(appWidgetId , views);
    }

    static {
        LOGGER = new Logger2("StorageUsageWidgetProvider");
    }
}
