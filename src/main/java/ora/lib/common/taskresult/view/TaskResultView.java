package ora.lib.common.taskresult.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.core.FeatureRouter;
import app.model2.ItemInfo;
import app.notification.AppPrefs;
import app.taskresult.ui.TaskResultCardView;
import app.taskresult.ui.TaskResultMessageCardView;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * A column of result cards. On the home page (type 100) it recommends the features the user has
 * not used for two days; each card's button opens its feature.
 */
public class TaskResultView extends LinearLayout {
    public static final int TYPE_HOME = 100;
    private static final long RECOMMEND_AFTER = 172800000L;

    public final List<TaskResultCardView<?>> cardViews = new ArrayList<>();

    public TaskResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void showResult(int type, @Nullable Object data) {
        for (TaskResultCardView<?> cardView : cardViews) {
            cardView.release();
        }
        cardViews.clear();
        removeAllViews();
        if (type != TYPE_HOME) {
            return;
        }
        Context context = getContext();
        long now = System.currentTimeMillis();
        if (notUsedSince(now, AppPrefs.getLastCleanTime(context))) {
            addCard("junk_clean", R.string.title_junk_clean, R.string.dialog_msg_app_exit_reminder_junk_clean,
                    R.drawable.img_vector_exit_dialog_junk_clean);
        }
        long lastThreatsClean = context.getSharedPreferences("antivirus", Context.MODE_PRIVATE)
                .getLong("last_clean_threats_time", 0L);
        if (notUsedSince(now, lastThreatsClean)) {
            addCard("antivirus", R.string.title_antivirus, R.string.dialog_msg_app_exit_reminder_antivirus,
                    R.drawable.img_vector_exit_dialog_antivirus);
        }
        long lastTrafficScan = context.getSharedPreferences("network_traffic", Context.MODE_PRIVATE)
                .getLong("last_network_traffic_scan_time", 0L);
        if (notUsedSince(now, lastTrafficScan)) {
            addCard("network_traffic", R.string.title_network_traffic, R.string.dialog_msg_app_exit_reminder_network_traffic,
                    R.drawable.img_vector_exit_dialog_network_traffic);
        }
    }

    private static boolean notUsedSince(long now, long lastTime) {
        return !(now > lastTime && now - lastTime < RECOMMEND_AFTER);
    }

    private void addCard(String featureKey, int titleRes, int summaryRes, int iconRes) {
        Context context = getContext();
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.expanded = true;
        itemInfo.title = context.getString(titleRes);
        itemInfo.subtitle = context.getString(summaryRes);
        itemInfo.iconRes = iconRes;
        itemInfo.color = ContextCompat.getColor(context, com.ironsource.sdk.mediation.R.color.colorPrimary);
        itemInfo.packageName = context.getString(R.string.try_now);
        itemInfo.detail2 = view -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                FeatureRouter.routeFeature(activity, featureKey, null);
            }
        };
        TaskResultMessageCardView cardView = new TaskResultMessageCardView(context);
        cardView.setData(itemInfo);
        cardView.bind();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) (8 * context.getResources().getDisplayMetrics().density);
        addView(cardView, params);
        cardViews.add(cardView);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
