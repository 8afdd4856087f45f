/*
 * Shows a non-cancelable guide dialog whose title area runs a looping hint animation, and finishes
 * the host activity on dismiss. onCreateDialog loads the slide-down and slide-up animations into
 * fields. onStart schedules animationRestartTask, which slides animatedView down. The two slide
 * listeners read these same fields. One hides hintView when its animation starts and starts
 * slide-up when it ends. The other shows hintView and reposts the task 3000 ms after its animation
 * ends. onStop clears the running animation and the pending task, so the loop stops while the
 * dialog is stopped.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.analytics.k0_2;

import app.ads.LabelProvider;
import app.ads.PermissionManager;
import app.base.ui2.BaseContentActivity;

import com.welvelix.common.ui.dialog.AlertDialogFragment;

import phone.master.clean.battery.antivirus.ora.R;

public class MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity extends BaseContentActivity {

    public static class MiuiOldAndHuaweiNewAntiKilledGuideDialogFragment extends AlertDialogFragment.HostedDialogFragment<MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity> {
        public static final int DEFAULT_VALUE = 0;
        /**
         * Shared with both slide listeners and the restart task. It must be assigned before
         * onStart runs, since onStart posts to it without a null check.
         */
        public View animatedView;
        public ImageView hintView;

        /**
         * Both animations are read through these fields at the moment each step runs, so replacing
         * them changes the next pass.
         */
        public Animation slideDownAnimation;
        public Animation slideUpAnimation;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final LabelProvider labelProvider = PermissionManager.getInstance().getLabelProvider();
            final String appName = labelProvider.getLabel();

            String description = getString(R.string.dialog_msg_miui_how_to_anti_killed_1) + "<br>"
                    + getString(R.string.dialog_msg_miui_how_to_anti_killed_2, appName);

            // Reloaded on every onCreateDialog call, so a recreated dialog gets fresh animation
            // instances in the fields the listeners read.
            slideDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.miui_anti_killed_slide_down);

            slideUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.miui_anti_killed_slide_up);

            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getContext());
            k0_2 viewCreatedListener = new k0_2(13, this, labelProvider);
            builder.customViewLayoutRes = R.layout.dialog_title_anti_killed_miui;
            builder.customViewListener = viewCreatedListener;
            builder.titleAreaHeightMode = 2;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            builder.message = Html.fromHtml(description);
            builder.setPositiveButton(R.string.got_it, null);

            return builder.build();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // The first pass starts 2000 ms after the fragment starts. For example, a start at 0
            // ms slides down at 2000 ms, and later passes are reposted 3000 ms after a cycle ends.
            animatedView.postDelayed(animationRestartTask, 2000);
        }

        @Override
        public void onStop() {
            // The animation is cleared before callbacks are removed, so a restart posted by an end
            // callback during clearing is still cancelled. Without this step, the loop would keep
            // running after the dialog stops.
            animatedView.clearAnimation();
            animatedView.removeCallbacks(animationRestartTask);
            super.onStop();
        }

        /**
         * One final instance serves both posting and removeCallbacks. removeCallbacks matches by
         * identity, so onStart and the listeners must all post this same object.
         */
        public final Runnable animationRestartTask = new Runnable() {
            @Override
            public void run() {
                animatedView.startAnimation(slideDownAnimation);
            }
        };
    }

    @Override
    public void initContent() {
        MiuiOldAndHuaweiNewAntiKilledGuideDialogFragment fragment = new MiuiOldAndHuaweiNewAntiKilledGuideDialogFragment();
        fragment.setCancelable(false);
        fragment.showSafely(this, "HowToDoDialogFragment");
    }
}
