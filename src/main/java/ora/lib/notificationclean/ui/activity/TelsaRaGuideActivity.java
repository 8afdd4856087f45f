/*
 * First-run guide for notification cleaning. onCreate records in the notification_clean
 * preferences that the guide has been shown; TelsaRaMainActivity checks that flag before
 * redirecting here. onCreate then wires the open and close buttons and posts a MultiTaskRunnable
 * to the main-thread handler. The open button starts TelsaRaMainActivity and closes the guide,
 * while the close button and back both finish with RESULT_OK. onDestroy stops the star view's
 * running animator.
 */
package ora.lib.notificationclean.ui.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.base.ui.BaseFinishActivity;
import app.ui.task.MultiTaskRunnable;

import com.airbnb.lottie.LottieAnimationView;
import com.safedk.android.utils.Logger;
import com.welvelix.common.ui.view.FlashButton;

import callbacks.ActivityCallbacks;

import logging.Logger2;

import telsara.TelsaRaManager;

import ora.lib.notificationclean.ui.view.ShiningStarView;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

public class TelsaRaGuideActivity extends BaseFinishActivity<BasePresenter2> implements View.OnClickListener, ActivityCallbacks {
    public FlashButton flashButton;
    public LottieAnimationView guideAnimView;
    public TextView guideDescView;

    public Handler handler;
    public ShiningStarView starView;

    static {
        Logger2.forClass(TelsaRaGuideActivity.class);
    }

    @Override
    public void onClick(View v) {
        // Finishing right after the start keeps the guide out of the back stack, so back from the
        // main screen does not return here.
        if (v.getId() == R.id.btn_open_clean) {
            safedkStartActivity(this, new Intent(this, TelsaRaMainActivity.class));
            finish();
        } else if (v.getId() == R.id.btn_close) {
            // -1 is RESULT_OK, the same result the back key sets.
            setResult(-1);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        setResult(-1);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_clean_guide);
        this.handler = new Handler();

        // The main activity reads this same file.
        SharedPreferences prefs = TelsaRaManager.getInstance(this).appContext.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor;
        if (prefs == null) {
            editor = null;
        } else {
            editor = prefs.edit();
        }
        // apply writes to disk in the background, but the in-memory preferences hold the flag at
        // once, so the main activity started right after already sees it.
        if (editor != null) {
            editor.putBoolean("notification_clean_show_guide", true);
            editor.apply();
        }
        this.guideAnimView = (LottieAnimationView) findViewById(R.id.lav_guide);
        this.guideDescView = (TextView) findViewById(R.id.tv_guide_desc);
        this.handler.post(new MultiTaskRunnable(this, 2));
        FlashButton button = (FlashButton) findViewById(R.id.btn_open_clean);
        this.flashButton = button;
        button.setFlashEnabled(false);
        this.flashButton.setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        this.starView = (ShiningStarView) findViewById(R.id.star_view);
    }

    @Override
    public final void onDestroy() {
        ShiningStarView shiningStarView = this.starView;
        // The animator is cancelled and the field cleared so it stops driving the view once the
        // activity is gone; a null field is skipped.
        ValueAnimator valueAnimator = shiningStarView.g;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            shiningStarView.g = null;
        }
        super.onDestroy();
    }

    /**
     * Logs a debug line, then starts the activity unless the intent is null, in which case nothing
     * happens.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
