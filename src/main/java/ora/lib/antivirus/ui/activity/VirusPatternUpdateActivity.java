/*
 * Screen for updating the virus pattern definitions, driven by VirusPatternUpdatePresenter through
 * RefreshView callbacks. onCreate binds the views, creates a main-looper handler and calls the
 * presenter's onLoaded, which starts the update. The presenter then calls showRefreshing when the
 * update starts and one of showCompleted, showEmptyState or hideRefreshing for the result.
 * showRefreshing records startTime, which showEmptyState uses to keep the scanning animation up
 * for a minimum time before showNoNeedUpdate runs. Closing through finish goes through an
 * interstitial ad, and the activity closes whether the ad is shown or skipped.
 */
package ora.lib.antivirus.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base.ui.BaseInterstitialActivity;
import app.clicklistener.ActionClickListener;
import app.clicklistener.ActivityClickListener;
import app.clicklistener.OkClickListener;
import app.common.util.UiUtils;
import app.listener.MultiViewAnimatorUpdateListener;
import app.listener.SwitchAnimatorUpdateListener;
import app.listener.ViewAnimatorUpdateListener;
import app.scan.view.LoadingView;
import app.scan.view.RefreshView;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.exoplayer2.ui.m_2;
import com.ironsource.sdk.mediation.R;
import com.welvelix.common.ui.view.TitleBar;

import data.AppConfig;

import mvp.RequiresPresenter;

import ora.lib.antivirus.ui.presenter.VirusPatternUpdatePresenter;

import utils.DensityUtils;
import utils.SystemProperties;

@RequiresPresenter(VirusPatternUpdatePresenter.class)
public class VirusPatternUpdateActivity extends BaseInterstitialActivity<LoadingView> implements RefreshView {

    /**
     * Main-thread handler used only to delay showNoNeedUpdate; onDestroy clears all its pending
     * callbacks so none run after the activity is gone.
     */
    public Handler handler3;

    public LottieAnimationView lottieView;

    public ImageView okImageView;

    public TextView statusText;

    public TextView detailsText;

    public Button actionButton;

    public ImageView failedImageView;
    public View textAreaView;
    /**
     * Wall-clock millis set in showRefreshing and read by showEmptyState. If showEmptyState ran
     * without a prior showRefreshing, this stays 0, the elapsed time is huge, and showNoNeedUpdate
     * runs at once.
     */
    public long startTime;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showRefreshing() {

        SystemProperties.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.white));

        startTime = System.currentTimeMillis();

        // Hides the failure image and the button that an earlier failed attempt may have shown, so
        // a retry starts with only the scanning animation and status text.
        failedImageView.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        lottieView.setVisibility(View.VISIBLE);
        statusText.setText(R.string.updating);
        detailsText.setText(null);

        lottieView.setAnimation(phone.master.clean.battery.antivirus.ora.R.raw.lottie_virus_pattern_scan);
        // Loops until a result replaces it: showCompleted cancels it when its progress ends,
        // showNoNeedUpdate swaps in a one-shot animation, and hideRefreshing hides the view.
        lottieView.setRepeatCount(ValueAnimator.INFINITE);
        lottieView.playAnimation();
    }

    @Override
    public void hideRefreshing() {

        SystemProperties.setStatusBarColor(getWindow(),ContextCompat.getColor(this, R.color.white));

        // Failure state: the animation gives way to the failure image, and the button becomes a
        // retry that is built with this activity.
        failedImageView.setVisibility(View.VISIBLE);
        lottieView.setVisibility(View.GONE);
        statusText.setText(phone.master.clean.battery.antivirus.ora.R.string.text_pattern_update_failed_title);
        detailsText.setText(phone.master.clean.battery.antivirus.ora.R.string.text_pattern_update_failed_details);
        actionButton.setText(phone.master.clean.battery.antivirus.ora.R.string.retry);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(new com.facebook.login.d_2(this, 5));
    }

    @Override
    public void showCompleted() {

        SystemProperties.setStatusBarColor(getWindow(),ContextCompat.getColor(this, R.color.white));

        // The OK text and listener are set now, but the button stays hidden (showRefreshing set it
        // to GONE) until the 4-second progress animation ends.
        actionButton.setText(R.string.ok);
        actionButton.setOnClickListener(new OkClickListener(this,2));

        detailsText.setText(phone.master.clean.battery.antivirus.ora.R.string.text_update_virus_definitions);
        // Counts from 0 to 100 over 4000 ms with ease-in-out timing; ViewAnimatorUpdateListener
        // receives each value together with this activity.
        ValueAnimator valueAnimator1 = ValueAnimator.ofInt(0, 100);
        valueAnimator1.addUpdateListener(new ViewAnimatorUpdateListener(this, 0));
        valueAnimator1.setDuration(4000);
        valueAnimator1.setInterpolator(new AccelerateDecelerateInterpolator());

        // When the progress run ends, the looping scan animation is cancelled and hidden, and the
        // result text, the stored pattern version and the OK button appear.
        valueAnimator1.addListener(new UpdateAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lottieView.cancelAnimation();
                lottieView.setVisibility(View.GONE);

                actionButton.setVisibility(View.VISIBLE);

                statusText.setText(phone.master.clean.battery.antivirus.ora.R.string.text_update_complete);

                // The version name comes from stored config under "pattern_version_name", with "0"
                // when it is absent, and is put into HTML-formatted text.
                String version = AppConfig.host.getString(VirusPatternUpdateActivity.this, "pattern_version_name", "0");
                detailsText.setText(Html.fromHtml(getString(phone.master.clean.battery.antivirus.ora.R.string.text_pattern_version, version)));

                ValueAnimator translationXAnim = ValueAnimator.ofFloat(0, 1);
                // Here `this` is the end listener itself, not the activity; the update listeners
                // built in this method reach the activity through its activity field. The OK image
                // is made visible just before this 700 ms run starts.
                translationXAnim.addUpdateListener(new m_2(this, 1));
                translationXAnim.setDuration(700);
                translationXAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                okImageView.setVisibility(View.VISIBLE);
                translationXAnim.start();

                // The text area moves linearly up by 30 dp over 1000 ms.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textAreaView, View.TRANSLATION_Y, new float[]{0, -DensityUtils.dpToPx(30)});
                objectAnimator.setDuration(1000);
                objectAnimator.setInterpolator(new LinearInterpolator());
                objectAnimator.start();
                // The button starts 30 dp below its place and ends 50 dp above it, so halfway
                // through, at 500 ms, it sits at 30 − 40 = −10 dp.
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(actionButton, View.TRANSLATION_Y, new float[]{DensityUtils.dpToPx(30), -DensityUtils.dpToPx(50)});
                objectAnimator2.setDuration(1000);
                objectAnimator2.setInterpolator(new LinearInterpolator());
                objectAnimator2.start();
                // A 0-to-1 value over the same 1000 ms as the two translations is handed to
                // MultiViewAnimatorUpdateListener.
                ValueAnimator translationUpAnim = ValueAnimator.ofFloat(0, 1);
                translationUpAnim.addUpdateListener(new MultiViewAnimatorUpdateListener(this, 0));
                translationUpAnim.setDuration(1000);
                translationUpAnim.setInterpolator(new LinearInterpolator());
                translationUpAnim.start();
            }
        });
        valueAnimator1.start();
    }

    /**
     * End of the completion progress: shows the result, the version and the OK button.
     */
    public class UpdateAnimatorListener extends AnimatorListenerAdapter {
        /**
         * Exposes the enclosing activity to the listeners that are constructed with this object
         * inside onAnimationEnd.
         */
        public final VirusPatternUpdateActivity activity = VirusPatternUpdateActivity.this;
    }

    @Override
    public void showEmptyState() {
        SystemProperties.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.white));
        // Keep the scanning animation on screen for at least two seconds
        long elapsedMillis = System.currentTimeMillis() - this.startTime;
        // For example, a result after 800 ms waits another 1200 ms, while a result after 2500 ms
        // shows at once.
        if (elapsedMillis >= 2000) {
            showNoNeedUpdate();
        } else {
            // The delayed runnable is built with this activity and posted to handler3, so
            // onDestroy can remove it if the screen closes first.
            this.handler3.postDelayed(new androidx.constraintlayout.helper.widget.a_2(this, 23), 2000 - elapsedMillis);
        }
    }

    public void showNoNeedUpdate() {

        // A repeat count of 0 makes the no-update animation play once, instead of looping like the
        // scan animation set in showRefreshing.
        lottieView.setRepeatCount(0);
        lottieView.setVisibility(View.VISIBLE);

        statusText.setText(phone.master.clean.battery.antivirus.ora.R.string.text_no_need_update_pattern);
        String versionName = AppConfig.host.getString(this, "pattern_version_name", "0");
        detailsText.setText(Html.fromHtml(getString(phone.master.clean.battery.antivirus.ora.R.string.text_pattern_version, versionName)));
        lottieView.setAnimation(phone.master.clean.battery.antivirus.ora.R.raw.lottie_virus_pattern_no_need_update);
        lottieView.playAnimation();

        actionButton.setText(R.string.ok);
        // The OK button gets its listener and only then becomes visible, since showRefreshing left
        // it hidden.
        actionButton.setOnClickListener(new ActionClickListener(this, 5));
        actionButton.setVisibility(View.VISIBLE);

        // Unlike the completed path, the text area and the button both rise the same 30 dp from
        // their current place. The pixel value comes from dpToPixels with this context.
        ObjectAnimator detailsAnim = ObjectAnimator.ofFloat(textAreaView, View.TRANSLATION_Y, 0, -DensityUtils.dpToPixels(this, 30));
        detailsAnim.setDuration(1000);
        detailsAnim.setInterpolator(new LinearInterpolator());
        detailsAnim.start();

        ObjectAnimator buttonAnim = ObjectAnimator.ofFloat(actionButton, View.TRANSLATION_Y, 0, -DensityUtils.dpToPixels(this, 30));
        buttonAnim.setDuration(1000);
        buttonAnim.setInterpolator(new LinearInterpolator());
        buttonAnim.start();

        // A 1000 ms 0-to-1 value is handed to SwitchAnimatorUpdateListener with this activity,
        // running alongside the two translations.
        ValueAnimator valueAnimator1 = ValueAnimator.ofFloat(0, 1);
        valueAnimator1.addUpdateListener(new SwitchAnimatorUpdateListener(this, 1));
        valueAnimator1.setDuration(1000);
        valueAnimator1.setInterpolator(new LinearInterpolator());
        valueAnimator1.start();
    }

    @Override
    public void finish() {
        // Every call to finish goes through the "I_VirusPatternUpdate" interstitial placement.
        // finishActivity runs in both callbacks, so the screen closes whether the ad is shown or
        // skipped.
        UiUtils.showInterstitialAd(VirusPatternUpdateActivity.this,
                "I_VirusPatternUpdate", new UiUtils.AdShowCallback() {
                    @Override
                    public void onAdShown(Activity activity, String placementId) {
                        // When an ad was shown, the activity and placement id are passed on before
                        // the activity closes.
                        com.velvotra.core.d_2.b().g(activity, placementId, null);
                        finishActivity();
                    }

                    @Override
                    public void onAdSkipped(Activity activity) {
                        finishActivity();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(phone.master.clean.battery.antivirus.ora.R.layout.activity_virus_pattern_update);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(phone.master.clean.battery.antivirus.ora.R.string.title_virus_definitions_update);
        configure.g(new ActivityClickListener(this, 8));
        configure.a();

        lottieView = findViewById(phone.master.clean.battery.antivirus.ora.R.id.lottie_animation);

        okImageView = findViewById(phone.master.clean.battery.antivirus.ora.R.id.iv_ok);

        statusText = findViewById(phone.master.clean.battery.antivirus.ora.R.id.tv_status);
        detailsText = findViewById(phone.master.clean.battery.antivirus.ora.R.id.tv_details);

        actionButton = findViewById(phone.master.clean.battery.antivirus.ora.R.id.btn_action);
        failedImageView = findViewById(phone.master.clean.battery.antivirus.ora.R.id.iv_image_failed);

        textAreaView = findViewById(phone.master.clean.battery.antivirus.ora.R.id.v_text_area);

        // Created before the presenter is told to load, because an up-to-date result reaches
        // showEmptyState, which may post to this handler.
        handler3 = new Handler(Looper.getMainLooper());
        // Starts the update only after all views are bound, since every RefreshView callback
        // writes to them.
        getPresenter().onLoaded();
    }

    @Override
    public void onDestroy() {
        // Drops any pending delayed showNoNeedUpdate before teardown, so it cannot touch views
        // after destruction.
        handler3.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public String getInterstitialAdScene() {
        return null;
    }

    @Override
    public void onAdReturned() {
    }
}
