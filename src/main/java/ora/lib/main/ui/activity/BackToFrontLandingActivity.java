/*
 * Short-lived landing screen. onResume either starts an ad timer, interstitial or app-open, or
 * posts a delayed task to the main thread 2 seconds later. finishAfterAdShown closes the screen
 * without animation. The volatile flags adRequested and adDisplayed decide what a repeated resume
 * does.
 */
package ora.lib.main.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import app.base.ui.BaseFinishActivity;
import app.core.LicenseStatusHandler;

import analytics.AnalyticsManager;

import logging.Logger2;

import main.ui.BackToFrontAdTimer;
import main.ui.BackToFrontInterstitialTimer;

import java.util.HashMap;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

import ads.AdHelper;

import config.RemoteConfig;

/**
 * The Landing Activity displayed for only a short period of time when the app is back from background to foreground,
 * then tries to display an ad before closing itself.
 */
public class BackToFrontLandingActivity extends BaseFinishActivity<BasePresenter2> {
    public static final Logger2 LOGGER = new Logger2("BackToFrontLandingActivity");

    /**
     * Bound to the main looper, so the task posted from onResume runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ProgressBar loadingProgressBar;

    /**
     * Timer for the chosen ad kind, built from this activity and the ad unit id.
     */
    public CountDownTimer adTimer;

    // Used to avoid requesting the ad more than once
    public volatile boolean adRequested = false;
    /**
     * When true, onResume skips the ad path and only posts the delayed task. onCreate sets it to
     * false.
     */
    public volatile boolean adDisplayed = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.velvotra.core.d_2.b().h(this);
        setContentView(R.layout.activity_landing);
        loadingProgressBar = findViewById(R.id.pb_loading);
        adDisplayed = false;
    }

    /**
     * Empty and without a call to super, so back doesn't leave this screen.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        LOGGER.debug("==> onResume");
        loadingProgressBar.setVisibility(View.VISIBLE);

        // The ad path runs only when all of these hold: no ad displayed yet, the remote
        // "IsAppOpenAdForBackToFrontEnabled" flag (default true), at least one recorded launch,
        // and a non-Pro license. If any check fails, control falls through to the delayed post.
        if (!adDisplayed) {
            Logger2 logger = AdHelper.LOGGER;
            if (RemoteConfig.getInstance().getBoolean("ads", "IsAppOpenAdForBackToFrontEnabled", true)) {
                SharedPreferences prefs = getSharedPreferences("main", MODE_PRIVATE);
                if ((prefs != null ? prefs.getInt("launch_times", 0) : 0) > 0) {// If it is not the first time for the user to come into the app.
                    if (!LicenseStatusHandler.isPro(this)) {// Only try to display an ad for Basic users.
                        if (adRequested) {// only request the ad once
                            // Returning here also skips the delayed post, so a resume after the
                            // request leaves the screen waiting on the timer.
                            return;
                        }
                        adRequested = true;

                        // Uses an interstitial when AdHelper allows it and app-open otherwise.
                        // Each branch logs show_aod_back_to_front with its content_type before
                        // starting its timer.
                        if (AdHelper.shouldShowInterstitial()) {
                            AnalyticsManager a = AnalyticsManager.getInstance();
                            final HashMap<String, String> params = new HashMap<>();
                            params.put("content_type", "Interstitial");
                            a.sendEvent("show_aod_back_to_front", params);
                            adTimer = new BackToFrontInterstitialTimer(this, AdHelper.getAdUnitId());
                            adTimer.start();
                            return;
                        }

                        AnalyticsManager a = AnalyticsManager.getInstance();
                        final HashMap<String, String> params = new HashMap<>();
                        params.put("content_type", "AppOpen");
                        a.sendEvent("show_aod_back_to_front", params);
                        adTimer = new BackToFrontAdTimer(this, AdHelper.getAdUnitId());
                        adTimer.start();
                        return;
                    }
                }
            }
        }

        // Reached only when no ad timer was started; the task runs 2000 ms later on the main
        // thread.
        handler.postDelayed(new androidx.activity.a_2(this, 25), 2000L);
    }

    @Override
    public final void onPause() {
        LOGGER.debug("==> onPause");
        loadingProgressBar.setVisibility(View.GONE);
        super.onPause();
    }

    public final void finishAfterAdShown() {
        LOGGER.debug("==> afterShowAppOpenAd");
        finish();
        overridePendingTransition(0, 0);
    }
}
