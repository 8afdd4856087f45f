/*
 * Launch screen that decides where a cold start goes. onCreate starts ad loading, checks whether
 * the intent is an external jump, and sends the user to AgreementActivity until the agreement flag
 * is set. onResume then does one of three things: for returning non-pro users it starts an ad
 * countdown timer; it forwards jump intents straight to the main activity with their extras; or,
 * after 2 seconds, it opens the init-engine screen on a first launch and the main activity
 * otherwise. currentIntent and isJumpActivity are shared state, updated in onCreate and
 * onNewIntent and read on resume and in afterAppOpenAd.
 */
package ora.lib.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import ads.AdsHelper;

import analytics.AnalyticsManager;

import app.base.ui.BaseFinishActivity;

import com.velvotra.core.AdsManager;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

import main.ui.LandingAdTimer;
import main.ui.LandingInterstitialTimer;

import app.core.LicenseStatusHandler;

import logging.Logger2;

import ora.lib.application.ApplicationDelegateManager;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

import config.RemoteConfig;

import app.util.AppUtils;

public class LandingActivity extends BaseFinishActivity<BasePresenter2> {

    public static final Logger2 LOG = new Logger2("LandingActivity");

    /**
     * Main-looper handler for the 2-second hand-off; its pending posts are cleared before each new
     * post.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * isShowingAd stops a second ad timer from starting when onResume runs again.
     */
    public volatile boolean isShowingAd = false;
    public volatile boolean appOpenAdShown = false;

    public CountDownTimer countDownTimer;

    /**
     * Both are refreshed in onCreate and onNewIntent, and currentIntent has to be set before
     * isJumpIntent runs because that method reads its flags.
     */
    public boolean isJumpActivity;
    public Intent currentIntent;
    public ProgressBar loadingProgressBar;

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsManager.getInstance().startLoading(this);
        setContentView(R.layout.activity_landing);
        loadingProgressBar = findViewById(R.id.pb_loading);

        Intent intent = getIntent();
        // Assigned before isJumpIntent is called, which dereferences currentIntent; swapping these
        // lines would throw on the first launch.
        currentIntent = intent;
        isJumpActivity = isJumpIntent(intent);
        String checkJumpLog = "check jump onCreate, isJumpActivity: " + isJumpActivity;
        LOG.debug(checkJumpLog);

        SharedPreferences mainPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
        // Until the agreement flag is true, or when the preferences are missing, the user is sent
        // to AgreementActivity. Calling finish inside onCreate takes the framework straight to
        // onDestroy, so the routing in onResume never runs.
        if (mainPrefs == null || !mainPrefs.getBoolean("is_agreement_agreed", false)) {
            Intent agreementIntent = new Intent(this, AgreementActivity.class);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, agreementIntent);
            finish();
            // Zero animations make the redirect look instant.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        currentIntent = intent;
        isJumpActivity = isJumpIntent(intent);
        String checkJumpLog = "check jump onNewIntent, isJumpActivity: " + isJumpActivity;
        LOG.debug(checkJumpLog);
    }

    @Override
    public final void onPause() {
        // The progress bar is hidden whenever the screen leaves the foreground, and onResume shows
        // it again if work remains.
        loadingProgressBar.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The ad path needs app-open ads enabled remotely (default true), at least one recorded
        // launch and no pro license; a launch_times of 0 always falls through to the timed path
        // below.
        if (!appOpenAdShown && RemoteConfig.getInstance().getBoolean("ads", "IsAppOpenAdEnabled", true)) {
            SharedPreferences mainPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
            int launchTimes = mainPrefs == null ? 0 : mainPrefs.getInt("launch_times", 0);
            if (launchTimes > 0 && !LicenseStatusHandler.isPro(this)) {
                loadingProgressBar.setVisibility(View.VISIBLE);

                // 如果是 Jump Intent, 使用插页广告但跳转时不展示插页, 就直接进入主页并 finish 当前页面
                if (isJumpActivity && AdsHelper.shouldShowInterstitialForAppOpen()
                        && !RemoteConfig.getInstance().getBoolean("ads", "ShowInterstitialForAppOpenWhenJump", true)) {
                    // Jump intents skip the interstitial when ShowInterstitialForAppOpenWhenJump
                    // is false and go straight to the main activity, carrying over the original
                    // intent's data.
                    startMainActivityWithIntent(currentIntent);
                    finish();
                    return;
                }

                // Checked after the jump shortcut, so an onResume repeated while a timer runs
                // returns here without starting another one.
                if (isShowingAd) {
                    return;
                }
                isShowingAd = true;

                // Both branches log show_aod_cold_start with the ad kind and start a countdown
                // bounded by getAppOpenAdTimeout, and each timer is given this activity.
                if (AdsHelper.shouldShowInterstitialForAppOpen()) {
                    HashMap<String, Object> eventParams = new HashMap<>();
                    eventParams.put("content_type", "Interstitial");
                    AnalyticsManager.getInstance().sendEvent("show_aod_cold_start", eventParams);
                    countDownTimer = new LandingInterstitialTimer(this, AdsHelper.getAppOpenAdTimeout());
                    countDownTimer.start();
                } else {
                    HashMap<String, Object> eventParams = new HashMap<>();
                    eventParams.put("content_type", "AppOpen");
                    AnalyticsManager.getInstance().sendEvent("show_aod_cold_start", eventParams);
                    countDownTimer = new LandingAdTimer(this, AdsHelper.getAppOpenAdTimeout());
                    countDownTimer.start();
                }
                return;
            }
        }

        // Fallback when no ad is shown: jump intents go to the main activity at once, and other
        // launches wait 2 seconds.
        if (isJumpActivity) {
            startMainActivityWithIntent(currentIntent);
            finish();
        } else {
            loadingProgressBar.setVisibility(View.VISIBLE);
            // Clearing pending posts first means a pause and resume within the 2 seconds schedules
            // one hand-off instead of queuing two.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> {
                // Skips navigation if the activity is already finishing.
                if (isFinishing()) {
                    return;
                }
                startInitialScreen();
                finish();
            }, 2000);
        }
    }

    /**
     * Continuation after the app-open ad: it re-checks the current intent and routes the same way
     * as the no-ad fallback, unless the activity is already finishing.
     */
    public final void afterAppOpenAd() {
        LOG.debug("==> afterShowAppOpenAd");
        if (isFinishing()) {
            return;
        }
        if (isJumpIntent(currentIntent)) {
            startMainActivityWithIntent(currentIntent);
        } else {
            startInitialScreen();
        }
        finish();
    }

    //判断Intent是否是外部Intent（从Push/别名/跳转功能等地方跳转过来时的Intent，以及DeepLink跳转过来的Intent）
    public final boolean isJumpIntent(Intent intent) {
        // Reads currentIntent rather than the argument, so currentIntent must be assigned first.
        // Intents restored from Recents carry FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY and replay their
        // old action and extras, so returning false keeps a past jump from running again.
        if ((currentIntent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            //防止从Recent里恢复的Intent被识别为跳转Intent
            return false;
        }

        Uri data = intent == null ? null : intent.getData();
        // Any one of four markers counts as a jump: the jump_feature action, a component whose
        // short class name starts with ora.lib.alias, data whose host is open.app.ace ignoring
        // case, or a non-empty google.message_id extra.
        if ((intent != null && "jump_feature".equals(intent.getAction())) ||
                (intent != null && intent.getComponent() != null
                        && intent.getComponent().getShortClassName().startsWith("ora.lib.alias")) ||
                (data != null && "open.app.ace".equalsIgnoreCase(data.getHost())) ||
                (intent != null && !TextUtils.isEmpty(intent.getStringExtra("google.message_id")))) {
            return true;
        }

        return false;
    }

    public final void startMainActivityWithIntent(Intent oldIntent) {
        // oldIntent must be non-null; its action, data and component are copied so the main
        // activity from the application config can act on them.
        Intent mainActivityIntent = new Intent(this, ApplicationDelegateManager.instance.config.mainActivityClass);

        mainActivityIntent.setAction(oldIntent.getAction());
        mainActivityIntent.setData(oldIntent.getData());

        mainActivityIntent.putExtra("originalComponent", oldIntent.getComponent());
        // CLEAR_TOP reuses an existing main activity in the task and removes the activities above
        // it.
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The whole extras bundle, null if there is none, is forwarded under original_extra, as
        // well as the keys copied one by one below.
        mainActivityIntent.putExtra("original_extra", oldIntent.getExtras());

        Bundle extras = oldIntent.getExtras();
        if (extras == null) {
            AppUtils.LOG.debug("bundle is null");
        } else {
            AppUtils.LOG.debug("print bundle");
            for (String key : extras.keySet()) {
                // Bundle.getString returns null for values that are not Strings, so those entries
                // are logged as null.
                AppUtils.LOG.debug(key + ": " + extras.getString(key));
            }
        }

        String fromUi = oldIntent.getStringExtra("from_ui");
        // Only non-empty strings and a non-null params bundle are copied, so absent keys stay
        // absent in the new intent.
        if (!TextUtils.isEmpty(fromUi)) {
            mainActivityIntent.putExtra("from_ui", fromUi);
        }
        String toFeature = oldIntent.getStringExtra("to_feature");
        if (!TextUtils.isEmpty(toFeature)) {
            mainActivityIntent.putExtra("to_feature", toFeature);
        }

        Bundle extraBundle = oldIntent.getBundleExtra("params");
        if (extraBundle != null) {
            mainActivityIntent.putExtra("params", extraBundle);
        }

        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, mainActivityIntent);
    }

    public final void startInitialScreen() {
        SharedPreferences mainPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
        // First-launch test: the init-engine screen opens only while should_show_init_engine is
        // true (default true) and launch_times is 0. For example, a fresh install with empty
        // preferences reaches InitEngineActivity, while a flag already set to false leads to the
        // main activity even if launch_times is still 0.
        boolean shouldShowInitEngine = mainPrefs == null || mainPrefs.getBoolean("should_show_init_engine", true);
        SharedPreferences launchPrefs = shouldShowInitEngine ? getSharedPreferences("main", Context.MODE_PRIVATE) : null;
        if (shouldShowInitEngine && (launchPrefs == null ? 0 : launchPrefs.getInt("launch_times", 0)) == 0) {
            Intent initEngineIntent = new Intent(this, InitEngineActivity.class);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, initEngineIntent);
            SharedPreferences mainPrefs2 = getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs2 == null ? null : mainPrefs2.edit();
            if (editor == null) {
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                return;
            }
            // The flag is cleared after the screen starts, so later cold starts skip it; when no
            // editor is available the flag stays set.
            editor.putBoolean("should_show_init_engine", false);
            editor.apply();

            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return;
        }

        Intent mainActivityIntent = new Intent(this, ApplicationDelegateManager.instance.config.mainActivityClass);
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, mainActivityIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Logs the call, returns without action on a null intent, and otherwise hands the intent to
     * Context.startActivity.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
