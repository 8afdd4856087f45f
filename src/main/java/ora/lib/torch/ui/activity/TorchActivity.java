/*
 * Shows a full-screen flashlight page in which every change of the lamp goes through toggleTorch.
 * toggleTorch flips the FlashlightController, updates the TorchView button image and glow, and
 * posts a FlashlightStateEvent. The following all call toggleTorch: a tap on the view's button, a
 * fresh start, a restore with the saved flag set, each new intent, and onDestroy while the lamp is
 * lit. The lit state is saved under "torch_on" so that recreation can relight the lamp. Closing
 * goes through an interstitial ad before the activity really finishes.
 */
package ora.lib.torch.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;

import androidx.core.content.ContextCompat;

import app.common.util.UiUtils;

import app.base.ui.BaseFinishActivity;

import flashlight.FlashlightStateEvent;

import logging.Logger2;

import ora.lib.torch.ui.view.TorchView;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

import flashlight.FlashlightController;

public class TorchActivity extends BaseFinishActivity<BasePresenter2> {
    public static final Logger2 logger = new Logger2("TorchActivity");

    public FlashlightController flashlight;
    public TorchView torchView;
    public Vibrator vibrator;

    @Override
    public void finish() {
        // finishActivity runs in both callbacks, so the screen closes whether the ad was shown or
        // skipped.
        UiUtils.showInterstitialAd(this, "I_Torch", new UiUtils.AdShowCallback() {
            @Override
            public void onAdShown(Activity activity, String scene) {
                com.velvotra.core.d_2.b().g(activity, scene, null);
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

        setContentView(R.layout.activity_torch);

        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.bg_torch));

        torchView = findViewById(R.id.torch_view);
        torchView.setListener(() -> {
            toggleTorch();
        });

        // The controller must exist before the toggleTorch calls below, because they read its
        // state.
        flashlight = new FlashlightController(this);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // The torch switches on on a fresh start. After recreation the saved state is present
        // and the torch is switched on again only if it was lit before.
        if (savedInstanceState == null) {
            // New start
            toggleTorch();
        } else if (savedInstanceState.getBoolean("torch_on")) {
            toggleTorch();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("torch_on", flashlight.torchOn);
    }

    @Override
    public void onDestroy() {
        if (flashlight.hasFlash()) {
            // Only a lit torch is toggled here, so the lamp is left off once the screen is gone
            // and listeners receive an off event.
            if (flashlight.torchOn) {
                toggleTorch();
            }
        }

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent flips the lamp, so relaunching the running screen switches it between on
        // and off.
        toggleTorch();
    }

    public void toggleTorch() {
        if (flashlight.hasFlash()) {
            flashlight.toggleTorch();
            // The state is read after the toggle, so torchOn holds the new state that drives both
            // the UI and the posted event.
            boolean torchOn = flashlight.torchOn;
            if (torchOn) {
                vibrator.vibrate(200);
                torchView.buttonImage.setImageResource(R.drawable.img_vector_torch_button_on);
                torchView.lightImage.animate().alpha(1.0F).start();
            } else {
                torchView.buttonImage.setImageResource(R.drawable.img_vector_torch_button_off);
                torchView.lightImage.animate().alpha(0.0F).start();
            }

            org.greenrobot.eventbus.EventBus.getDefault().post(new FlashlightStateEvent(torchOn));

        } else {
            logger.debug("No flashlight");
        }
    }
}
