/*
 * Plays a boost animation for the game passed in under "start_game_app", then shows a guarded
 * state with the elapsed minutes. Each game that arrives through onCreate or onNewIntent restarts
 * a two-second progress animator. Its update and end events go to AnimationUpdateDispatcher and
 * GameLaunchAnimListener, beside an endlessly looping Lottie animation. onResume switches to the
 * guarded state when boostFinished is true. finish goes through an interstitial ad; leaving stops
 * both animations, and onDestroy also cancels any RemoveGamesTask.
 */
package ora.lib.selmemex.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.common.util.UiUtils;

import app.ui.listener.AnimationUpdateDispatcher;
import app.ui.listener.GameLaunchAnimListener;

import app.base.ui.BaseFinishActivity;

import com.velvotra.core.AdsManager;
import com.airbnb.lottie.LottieAnimationView;

import logging.Logger2;

import app.clicklistener.ActivityClickListener;

import h0.IconTransformation;

import imageloader.ImageLoader;

import ora.lib.selmemex.model.GameApp;

import com.bumptech.glide.request.RequestOptions;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

import utils.SystemProperties;

import app.selmemex.task.RemoveGamesTask;

public class SelmeMexAnimActivity extends BaseFinishActivity<BasePresenter2> {
    public static final Logger2 logger = new Logger2("SelmeMexAnimActivity");
    public GameApp gameApp;
    public View boostingView;
    public TextView percentageText;
    public TextView minutesText;
    public View guardedStateView;
    public Button closeButton;
    public RemoveGamesTask task;
    public long startTime;
    /**
     * Reset to false on each new game, so onResume keeps the boosting view.
     */
    public boolean boostFinished = false;
    public ValueAnimator progressAnimator;
    public LottieAnimationView animationView;


    @Override
    public final void onBackPressed() {
        // Animations stop first because finish does not close the screen at once; the screen
        // closes only from an ad callback.
        stopAnimation();
        finish();
    }
    @Override
    public final void finish() {
        // Both ad callbacks end in finishActivity, so the screen closes whether the ad shows or is
        // skipped.
        UiUtils.showInterstitialAd(this, "I_SelmeMex", new UiUtils.AdShowCallback() {
            @Override
            public final void onAdShown(Activity activity, String adUnitId) {
                AdsManager.getInstance().showInterstitialAd(activity, adUnitId, null);
                Logger2 log = SelmeMexAnimActivity.logger;
                SelmeMexAnimActivity.this.finishActivity();
            }

            @Override
            public final void onAdSkipped(Activity activity) {
                Logger2 log = SelmeMexAnimActivity.logger;
                SelmeMexAnimActivity.this.finishActivity();
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, hence before
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_assistant_anim);
        SystemProperties.prepareWindow(getWindow());
        SystemProperties.setBarColor(getWindow(), ContextCompat.getColor(this, R.color.bg_game_assistant));

        gameApp = getIntent().getParcelableExtra("start_game_app");
        // Without a game nothing is set up: finish starts the ad flow, and onCreate returns before
        // any view lookup.
        if (gameApp == null) {
            finish();
            return;
        }
        minutesText = findViewById(R.id.tv_min_value);
        boostingView = findViewById(R.id.v_boosting);
        guardedStateView = findViewById(R.id.v_guarded_state);

        ImageView appIcon = findViewById(R.id.iv_app);
        percentageText = findViewById(R.id.tv_percentage);
        // The GameApp itself is the image model, so its disk-cache key comes from its package
        // name.
        ImageLoader.with(this).load(gameApp).apply(new RequestOptions().transform(new IconTransformation())).into(appIcon);

        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new ActivityClickListener(this, 20));

        animationView = findViewById(R.id.lottie_animation);
        animationView.setMinAndMaxProgress(0f, 1f);
        animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Together with the infinite repeat count, the Lottie animation restarts from the
        // beginning each time until stopAnimation cancels it.
        animationView.setRepeatMode(ValueAnimator.RESTART);
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        animationView.setAnimation("lottie/game_boost/data.json");
        animationView.setImageAssetsFolder("lottie/game_boost/images");

        new Handler(Looper.getMainLooper());

        startBoostAnimation();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (boostFinished) {
            boostingView.setVisibility(View.GONE);
            guardedStateView.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);

            // Integer division truncates to whole minutes: 150000 ms gives 2, while 30000 ms gives
            // 0, which is raised to 1 so the screen never shows zero.
            int minutes = (int) ((System.currentTimeMillis() - startTime) / 60000);
            if (minutes < 1) {
                minutes = 1;
            }
            minutesText.setText(String.valueOf(minutes));
        }
    }

    @Override
    public final void onDestroy() {
        stopAnimation();
        // The task is cancelled, its listener dropped and the task forgotten, so this screen no
        // longer references it.
        if (this.task != null) {
            this.task.cancel(true);
            this.task.listener = null;
            this.task = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The field is overwritten even when the extra is absent. It then becomes null and the
        // screen stays in its current state.
        gameApp = intent.getParcelableExtra("start_game_app");
        if (gameApp != null) {
            boostFinished = false;
            startBoostAnimation();
        }
    }

    public final void startBoostAnimation() {
        boostingView.setVisibility(View.VISIBLE);
        guardedStateView.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        // Listeners are removed before cancel, so the old run's cancel and end events never reach
        // GameLaunchAnimListener.
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(0f, 1f);
        // One boost run lasts 2000 ms, while the animator's value rises from 0 to 1.
        progressAnimator.setDuration(2000);
        progressAnimator.addUpdateListener(new AnimationUpdateDispatcher(this, 0));
        progressAnimator.addListener(new GameLaunchAnimListener(this));
        progressAnimator.start();
    }

    public final void stopAnimation() {
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        if (animationView != null) {
            animationView.cancelAnimation();
        }
    }

}
