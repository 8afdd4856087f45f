/*
 * Shows the junk-clean progress and result screen. It opens either with a flag meaning nothing
 * needs cleaning, which goes straight to the result, or with selected items left in DataHolder and
 * size extras that are handed to the presenter. setElapsedTime stores the cleaned size; when
 * cleanDone is true it shows the result at once, and otherwise it posts a step to the handler
 * after 200 ms. showResult records the clean time, writes the result text and starts the
 * completion animation. The end of that animation reaches onTaskComplete, which reveals the OK
 * icon.
 */
package ora.lib.junkclean.ui.activity;

import activityhost.ActivityHost;

import analytics.AnalyticsManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.ui.BaseInterstitialActivity;

import common.AppLogger;

import app.junk.ItemsByTypeIndex;

import jalrivia.view.ProgressView;
import jalrivia.view.ResultView;

import junk.CleanJunkListener;

import app.model2.NamePair;

import mvp.RequiresPresenter;

import ora.lib.junkclean.ui.presenter.CleanJunkPresenter;
import ora.lib.mireria.ui.view.JunkCleaningView;
import ora.lib.main.ui.view.TaskCompleteAnimView;

import phone.master.clean.battery.antivirus.ora.R;

import app.notification.ReminderManager;

import util.CurrencyUtils;
import common.DataHolder;
import utils.SystemProperties;

// 执行垃圾清理(缓存)
@RequiresPresenter(CleanJunkPresenter.class)
public class CleanJunkActivity extends BaseInterstitialActivity<ResultView> implements ProgressView, TaskCompleteAnimView.OnTaskCompleteListener, ActivityHost {
    public static final AppLogger logger = new AppLogger("CleanJunkActivity");
    /**
     * Main-looper handler for every delayed step; onDestroy removes all its pending callbacks and
     * messages.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final com.google.ads.mediation.applovin.b adTracker = new com.google.ads.mediation.applovin.b("N_TR_MireRia");
    /**
     * Set by setElapsedTime; showResult formats it into the result text only when it is greater
     * than 0.
     */
    public long cleanedSize = 0L;
    /**
     * setElapsedTime reads this flag to choose between showing the result at once and posting a
     * delayed step.
     */
    public boolean cleanDone = false;

    public ImageView okImageView;
    public JunkCleaningView cleaningView;
    public RelativeLayout mainLayout;
    public TextView resultText;
    public TaskCompleteAnimView taskCompleteView;
    /**
     * Title and message built by the latest showResult call and passed to showAdFragment in
     * onAdReturned.
     */
    public NamePair resultInfo;

    /**
     * Opens the screen in the already-clean state, with no window transition animation.
     */
    public static void startWithoutClean(Activity activity) {
        Intent intent = new Intent(activity, CleanJunkActivity.class);
        intent.putExtra("no_need_to_clean_junk", true);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * The items travel through the process-wide DataHolder under a fixed key rather than in the
     * intent. onCreate reads them back with the same key, but only on a fresh start.
     */
    public static void startWithCleanedItems(Activity activity, ItemsByTypeIndex items, long toClean, long cleaned) {
        Intent intent = new Intent(activity, CleanJunkActivity.class);
        DataHolder.getInstance().put("junk_clean://selected_junk_items", items);
        intent.putExtra("app_cache_to_clean", toClean);
        intent.putExtra("app_cache_cleaned", cleaned);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public final void onTaskComplete(TaskCompleteAnimView animView) {
        animView.setVisibility(View.INVISIBLE);
        okImageView.setVisibility(View.VISIBLE);
        handler.postDelayed(new androidx.appcompat.widget.g_2(this, 24), 500L);
    }

    @Override
    public final void hideProgress() {
        cleaningView.post(new androidx.core.widget.b(cleaningView, 27));
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void setElapsedTime(long elapsedTime) {
        String junkCleanedInfo = "junk cleaned: " + elapsedTime;
        logger.debug(junkCleanedInfo);
        // The parameter value is stored as the cleaned size and later formatted for the result
        // text.
        cleanedSize = elapsedTime;
        if (cleanDone) {
            showResult(false);
        } else {
            handler.postDelayed(new androidx.activity.a_2(this, 24), 200L);
        }
        // The clean_junk event is sent on every call, whichever branch ran.
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        analyticsManager.sendEvent("clean_junk", null);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_junk);
        cleaningView = findViewById(R.id.junk_cleaning);
        mainLayout = findViewById(R.id.main);
        taskCompleteView = findViewById(R.id.task_complete_anim_view);
        okImageView = findViewById(R.id.iv_ok);
        resultText = findViewById(R.id.tv_clean_result);
        if (taskCompleteView != null) {
            taskCompleteView.setTaskCompleteAnimViewListener(this);
        }
        cleaningView.setListener(new CleanJunkListener(this));
        // Only a fresh start picks the mode. After recreation neither showResult nor the presenter
        // call runs again.
        if (savedInstanceState == null) {
            if (getIntent().getBooleanExtra("no_need_to_clean_junk", false)) {
                mainLayout.setBackgroundColor(getResources().getColor(com.ironsource.sdk.mediation.R.color.colorPrimary, getTheme()));
                showResult(true);
            } else {
                // Can be null if nothing was stored under this key; it is handed to the presenter
                // as is.
                ItemsByTypeIndex junkItems = (ItemsByTypeIndex) DataHolder.getInstance().get("junk_clean://selected_junk_items");
                mainLayout.setBackgroundColor(Color.TRANSPARENT);
                // Both sizes default to 0 when the extras are missing.
                long toClean = getIntent().getLongExtra("app_cache_to_clean", 0);
                long cleaned = getIntent().getLongExtra("app_cache_cleaned", 0);
                getPresenter().showResult(junkItems, toClean, cleaned);
            }
        }
        ReminderManager.getInstance(this).cancelNotification(180813);
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Nullable
    @Override
    public final String getInterstitialAdScene() {
        return "I_TR_MireRia";
    }

    @Override
    public final void onAdReturned() {
        // Passes resultInfo as it was left by the latest showResult call.
        showAdFragment(1, R.id.main, resultInfo, adTracker, okImageView, 0x1f4);
    }

    /**
     * noInfo true shows the generic cleaned text with no size; the no-clean start uses this path.
     */
    public final void showResult(boolean noInfo) {
        SystemProperties.setupWindow(getWindow());
        SystemProperties.setWindowColor(getWindow(), getResources().getColor(com.ironsource.sdk.mediation.R.color.colorPrimary));
        // The last clean time is saved on every result, including the already-clean path.
        SharedPreferences sp = getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor != null) {
            editor.putLong("last_clean_junk_time", System.currentTimeMillis());
            editor.apply();
        }
        if (noInfo) {
            cleaningView.setVisibility(View.GONE);
            resultText.setText(R.string.text_junk_is_cleaned);
            resultText.setVisibility(View.VISIBLE);
            resultInfo = new NamePair(getString(R.string.title_junk_clean), getString(R.string.text_junk_is_cleaned));
        } else {
            // A size of 0 or less falls back to the generic text. For example, cleanedSize 0 shows
            // text_junk_is_cleaned, the same as the noInfo branch.
            if (cleanedSize > 0L) {
                String text = getString(R.string.text_junk_cleaned_size, CurrencyUtils.format(cleanedSize));
                resultText.setText(text);
                resultText.setVisibility(View.VISIBLE);
                resultInfo = new NamePair(getString(R.string.title_junk_clean), text);
            } else {
                resultText.setText(R.string.text_junk_is_cleaned);
                resultText.setVisibility(View.VISIBLE);
                resultInfo = new NamePair(getString(R.string.title_junk_clean), getString(R.string.text_junk_is_cleaned));
            }
        }
        // When the arc animation completes it calls onTaskComplete, registered in onCreate, which
        // hides this view and shows the OK icon.
        taskCompleteView.setVisibility(View.VISIBLE);
        taskCompleteView.startArcAnimation();
    }
}
