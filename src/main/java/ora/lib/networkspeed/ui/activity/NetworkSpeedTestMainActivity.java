/*
 * Screen for a network speed test that the presenter drives through ActionView callbacks. update
 * and hideAll prepare the download and upload phases. setDelay and setDuration take live download
 * and upload speeds, showAfterDelay and setInterval take the final results, and reset handles a
 * failed upload. Each speed callback writes the formatted value to a text view and adds a chart
 * point; the live callbacks also feed the gauge and the final ones reset it. The last speeds and
 * the two success flags are shared with reportSpeedTestDone, which sends them to analytics.
 * setEnabled(true) must run before any gauge use, and finish shows an interstitial before actually
 * closing.
 */
package ora.lib.networkspeed.ui.activity;

import app.listener.MultiViewAnimatorUpdateListener;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.base.ui.BaseFinishActivity;
import app.callback2.DispatchingDialogClickListener;
import clicklisteners.SwitchClickListener;
import app.common.util.UiUtils;
import app.model2.NamePair;
import app.view2.ActionView;
import app.view2.CleanerView;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.exoplayer2.ui.m_2;
import com.facebook.internal.h0_2;
import com.github.mikephil.charting.charts.LineChart;
import com.welvelix.common.ui.dialog.c_2;
import com.welvelix.common.ui.view.TitleBar;

import app.gauge.ui.GaugeResetListener;

import core.ContextProvider;

import analytics.AnalyticsManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import network.speed.NetworkSpeedUtils;

import ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;
import ora.lib.networkspeed.ui.view.GaugeAlphaAnimListener;
import ora.lib.networkspeed.ui.view.GaugeView;

import phone.master.clean.battery.antivirus.ora.R;

import mvp.RequiresPresenter;

import util.LocaleUtils;

import app.networkspeed.GaugeViewListener;

import speedchart.SpeedChartHelper;

/**
 * This class is used to display the network speed test interface for users to test network performance.
 */
@RequiresPresenter(NetworkSpeedTestPresenter.class)
public class NetworkSpeedTestMainActivity extends BaseFinishActivity<CleanerView> implements ActionView, ContextProvider {

    /**
     * The dialog used by onBackPressed while the presenter is visible; its onStart recolours the
     * negative button grey.
     */
    public static class ExitConfirmDialogFragment extends c_2.b<NetworkSpeedTestMainActivity> {

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            c_2.a_2 builder = new c_2.a_2(getActivity());
            builder.g(R.string.dialog_title_exit_network_speed_test);
            builder.c(R.string.dialog_msg_exit_network_speed_test);
            builder.e(R.string.th_continue, null);
            builder.d(R.string.exit, new DispatchingDialogClickListener(this, 12));
            return builder.a();
        }

        // Tints the negative button; a missing dialog is ignored.
        @Override
        public void onStart() {
            super.onStart();
            Context context = getContext();
            // A fragment that is not attached returns null here, so there is nothing to tint.
            if (context == null) {
                return;
            }
            try {
                Dialog dialog = getDialog();
                // A missing dialog throws NullPointerException here, which the catch below
                // swallows, just as it does a null button.
                Objects.requireNonNull(dialog);
                Button cancel = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
                cancel.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            } catch (NullPointerException e) {
                // ignored
            }
        }
    }

    public TextView subTextView;
    public TextView errorTextView;
    public TextView downloadSpeedView;
    public TextView uploadSpeedView;
    public TextView locateInfoView;
    public TextView ipInfoView;
    public LottieAnimationView lottieAnimation;
    public View lottieContainer;

    public GaugeView gaugeView;

    public SpeedChartHelper speedChart;

    /**
     * Holds the last download speed received from setDelay or showAfterDelay; reportSpeedTestDone
     * turns it into a range value.
     */
    public long downloadSpeed;

    /**
     * Holds the last upload speed received from setDuration, setInterval or nothing, and is
     * reported the same way.
     */
    public long uploadSpeed;

    /**
     * Bound to the main looper so the delayed tasks posted by setInterval and reset run on the UI
     * thread; onDestroy drops every pending task.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set by showAfterDelay and cleared by onDismiss; it is reported as "success" or "failure" for
     * the download.
     */
    public boolean downloadSucceeded = false;

    /**
     * Set by setInterval and cleared by reset; it is reported as "success" or "failure" for the
     * upload.
     */
    public boolean uploadSucceeded = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_speed_test);
        TitleBar titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.f(getString(R.string.title_speed_test));
        configure.g(new h0_2(this, 25));
        configure.a();

        // Find and initialize views
        errorTextView = findViewById(R.id.error_text);
        lottieContainer = findViewById(R.id.lottie_container);
        subTextView = findViewById(R.id.sub_text);
        // The prompt text is in place from the start, but the view stays fully transparent until
        // its alpha is raised.
        subTextView.setAlpha(0f);
        subTextView.setText(getString(R.string.text_test_download_speed));
        lottieAnimation = findViewById(R.id.lottie_animation);
        downloadSpeedView = findViewById(R.id.download_speed);
        uploadSpeedView = findViewById(R.id.upload_speed);
        locateInfoView = findViewById(R.id.locate_info);
        ipInfoView = findViewById(R.id.ip_info);
        LineChart chart = findViewById(R.id.SpeedChart);
        speedChart = new SpeedChartHelper(this, chart);

        lottieContainer.setOnClickListener(new SwitchClickListener(this, 24));
        // Only a fresh start shows the presenter and sends the start event, so recreating the
        // activity from saved state neither restarts the test nor counts a second start.
        if (savedInstanceState == null) {
            getPresenter().show();
            AnalyticsManager.getInstance().sendEvent("ACT_NetworkSpeedTestStart", null);
        }
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending callback and message, including the delayed tasks
            // from setInterval and reset.
            handler.removeCallbacksAndMessages(null);
        }
        lottieAnimation.cancelAnimation();
        getPresenter().dismiss();
        super.onDestroy();
    }

    @Override
    public void update() {
        subTextView.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);
        subTextView.setText(getString(R.string.text_test_download_speed));
        gaugeView.reset();
    }

    @Override
    public void setDelay(long delay) {
        downloadSpeed = delay;
        // formatSpeed returns a value and unit pair, which formatSpeedText joins with a space.
        downloadSpeedView.setText(formatSpeedText(NetworkSpeedUtils.formatSpeed(delay)));
        // The chart gets the speed divided by 1024 twice; for example, 5242880 becomes 5.0.
        speedChart.addDownloadPoint(delay / 1024f / 1024f);
        // Live download values go to the gauge with 1, while setDuration passes 2 for upload.
        gaugeView.setSpeed(delay, 1);
    }

    @Override
    public void setDuration(long duration) {
        uploadSpeed = duration;

        uploadSpeedView.setText(formatSpeedText(NetworkSpeedUtils.formatSpeed(duration)));
        speedChart.addUploadPoint(duration / 1024f / 1024f);
        gaugeView.setSpeed(duration, 2);
    }

    @Override
    public void setInterval(long interval) {
        // The final upload result marks the upload as succeeded before the report, so the event
        // carries this value and flag.
        uploadSucceeded = true;
        uploadSpeed = interval;
        speedChart.addUploadPoint(interval / 1024f / 1024f);
        reportSpeedTestDone();

        uploadSpeedView.setText(formatSpeedText(NetworkSpeedUtils.formatSpeed(interval)));
        // Runs the posted task one second later unless onDestroy removes it first.
        handler.postDelayed(new androidx.appcompat.widget.g_2(this, 29), 1000);
        gaugeView.reset();
        subTextView.setVisibility(View.GONE);

        long currentTime = System.currentTimeMillis();
        // Only a successful upload records this time, in the private "network_speed_test"
        // preferences; apply writes it asynchronously.
        SharedPreferences networkSpeedTestData = getSharedPreferences("network_speed_test", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = (networkSpeedTestData == null) ? null : networkSpeedTestData.edit();
        if (editor != null) {
            editor.putLong("last_network_speed_test_time", currentTime);
            editor.apply();
        }
    }

    @Override
    public void reset() {
        // The failure path sends the same report with the upload marked failed and posts the same
        // delayed task, but stores no time.
        uploadSucceeded = false;
        reportSpeedTestDone();

        gaugeView.reset();
        subTextView.setVisibility(View.GONE);

        handler.postDelayed(new androidx.appcompat.widget.g_2(this, 29), 1000);
    }

    @Override
    public void showAfterDelay(long delay) {
        // The final download result sets the success flag and the last speed that
        // reportSpeedTestDone will use.
        downloadSucceeded = true;
        downloadSpeed = delay;
        downloadSpeedView.setText(formatSpeedText(NetworkSpeedUtils.formatSpeed(delay)));
        speedChart.addDownloadPoint(delay / 1024f / 1024f);
        gaugeView.reset();
    }

    @Override
    public void onBackPressed() {
        // While the presenter reports itself visible, back is handled here with the exit
        // confirmation fragment instead of the default behaviour.
        if (getPresenter().isVisible()) {
            ExitConfirmDialogFragment exitConfirmDialogFragment = new ExitConfirmDialogFragment();
            exitConfirmDialogFragment.U(this, "ConfirmExitSpeedTestDialogFragment");
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Both callbacks end in finishActivity, so the activity closes whether the ad was shown or
        // skipped.
        UiUtils.showInterstitialAd(NetworkSpeedTestMainActivity.this, "I_NetworkSpeedTest",
                new UiUtils.AdShowCallback() {
                    @Override
                    public void onAdShown(Activity activity, String placementName) {
                        com.velvotra.core.d_2.b().g(activity, placementName, null);
                        finishActivity();
                    }

                    @Override
                    public void onAdSkipped(Activity activity) {
                        finishActivity();
                    }
                });
    }

    @Override
    public void hideAll() {
        // This mirrors update but shows the upload prompt, preparing the upload phase.
        subTextView.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);
        subTextView.setText(getString(R.string.text_test_upload_speed));
        gaugeView.reset();
    }

    @Override
    public void setTitleAndMessage(String message, String countryCode) {
        // The country name is rendered in the default display locale. For example, country code
        // "DE" shows "Germany" when that locale is English.
        Locale locale = new Locale(LocaleUtils.getCurrentLocale().getLanguage(), countryCode);
        locateInfoView.setText(locale.getDisplayCountry());
        ipInfoView.setText(message);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {

            // gaugeView is assigned only here, so every other method that touches the gauge relies
            // on this call having run first.
            gaugeView = findViewById(R.id.gaugeView);
            gaugeView.setListener(new GaugeViewListener(this));

            // Play the gauge's intro animation: sweep first, then the fade driven by the second animator
            GaugeView gauge = gaugeView;
            // With an animationDuration of 1000, the sweep takes 1000 ms and the alpha 500 ms,
            // since integer division halves it.
            ValueAnimator sweepAnimator = ValueAnimator.ofFloat(0.0f, 270.0f);
            ValueAnimator alphaAnimator = ValueAnimator.ofInt(0, 255);
            sweepAnimator.setDuration(gauge.animationDuration).addUpdateListener(new m_2(gauge, 2));
            sweepAnimator.addListener(new GaugeResetListener(gauge, alphaAnimator));
            alphaAnimator.setDuration(gauge.animationDuration / 2).addUpdateListener(new MultiViewAnimatorUpdateListener(gauge, 1));
            alphaAnimator.addListener(new GaugeAlphaAnimListener(gauge));
            sweepAnimator.start();
        } else {
            // A disabled state closes the screen through the overridden finish, so the
            // interstitial step still runs.
            finish();
        }
    }

    @Override
    public void onDismiss() {
        gaugeView.reset();
        // A dismissal clears the download success flag, so a later report counts the download as
        // failed unless showAfterDelay runs again.
        downloadSucceeded = false;
    }

    @Override
    public void onCancel() {
        // Both the location and the IP info fall back to the "unknown" text.
        locateInfoView.setText(getString(R.string.text_unknown));
        ipInfoView.setText(getString(R.string.text_unknown));
    }

    public static String formatSpeedText(NamePair pair) {
        // For example, a pair of "12.3" and "MB/s" gives "12.3 MB/s".
        return String.format("%s %s", pair.first, pair.second);
    }

    public final void reportSpeedTestDone() {
        String downloadStatus = downloadSucceeded ? "success" : "failure";
        String uploadStatus = uploadSucceeded ? "success" : "failure";
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        HashMap<String, String> params = androidx.appcompat.widget.f_2.i(
                "speed_test_status_download", downloadStatus, "speed_test_status_upload", uploadStatus);
        // The speeds are the last ones stored, so a failed phase still reports whatever value it
        // last received, or 0 if none came.
        params.put("speed_test_download", NetworkSpeedUtils.getSpeedRange(downloadSpeed));
        params.put("speed_test_upload", NetworkSpeedUtils.getSpeedRange(uploadSpeed));
        analyticsManager.sendEvent("network_speed_test_done", params);
    }

    @Override
    public Context getContext() {
        // The activity itself satisfies ContextProvider.
        return this;
    }
}
