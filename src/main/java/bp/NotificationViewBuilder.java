package bp;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import ora.lib.main.ui.activity.LandingActivity;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Builds the views of the toolbar notification: shortcut buttons to junk clean, antivirus,
 * battery info and the torch, each opening the feature through LandingActivity. Keeps the last
 * collapsed and expanded views so the torch icon can be changed on them.
 */
public final class NotificationViewBuilder {
    @SuppressLint("StaticFieldLeak")
    public static volatile NotificationViewBuilder instance;

    public final Context context;
    public RemoteViews collapsedView;
    public RemoteViews expandedView;

    private NotificationViewBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NotificationViewBuilder get(Context context) {
        if (instance == null) {
            synchronized (NotificationViewBuilder.class) {
                if (instance == null) {
                    instance = new NotificationViewBuilder(context);
                }
            }
        }
        return instance;
    }

    /**
     * The toolbar views of the given layout, the torch icon showing the torch state.
     */
    public RemoteViews createView(int layoutRes, boolean isTorchOn) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutRes);
        views.setOnClickPendingIntent(R.id.ll_toolbar_junk_clean, createFeatureIntent("junk_clean", 1));
        views.setOnClickPendingIntent(R.id.ll_toolbar_antivirus, createFeatureIntent("antivirus", 2));
        views.setOnClickPendingIntent(R.id.ll_toolbar_battery_info, createFeatureIntent("battery_info", 3));
        views.setOnClickPendingIntent(R.id.ll_toolbar_torch, createFeatureIntent("torch", 4));
        views.setImageViewResource(R.id.iv_switch_torch,
                isTorchOn ? R.drawable.keep_ic_vector_toolbar_torch_on : R.drawable.keep_ic_vector_toolbar_torch_off);
        return views;
    }

    /**
     * Opens the feature from the toolbar; each button has its own request code.
     */
    public PendingIntent createFeatureIntent(String feature, int requestCode) {
        Intent intent = new Intent(context, LandingActivity.class);
        intent.setAction("jump_feature");
        intent.putExtra("from_ui", "Toolbar");
        intent.putExtra("to_feature", feature);
        Bundle params = new Bundle();
        params.putString("source", "toolbar");
        intent.putExtra("params", params);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
