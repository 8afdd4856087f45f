/*
 * Hosts a dialog that shows a spinning fan and then a completion message for an APK or
 * residual-file clean. initContent copies the intent's action into the fragment's arguments and
 * shows the fragment. onCreateDialog builds the view and starts a three-second rotation whose end
 * is handled by AnimationEndListener. Dismissing the dialog finishes the hosting activity.
 */
package ora.lib.junkclean.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.base.ui2.BaseContentActivity;

import com.facebook.internal.h0_2;
import com.welvelix.common.ui.dialog.c_2;

import common.AppLogger;

import phone.master.clean.battery.antivirus.ora.R;

public class CleanCommonDialogActivity extends BaseContentActivity {
    public static final AppLogger logger = new AppLogger("CleanCommonDialogActivity");

    @Override
    public final void initContent() {
        // The action may be null. It is passed on as is, and AnimationEndListener then logs it as
        // unknown.
        String action = getIntent().getAction();
        CleanCommonDialogFragment dialogFragment = new CleanCommonDialogFragment();
        Bundle args = new Bundle();
        args.putString("action", action);
        dialogFragment.setArguments(args);
        dialogFragment.showSafely(this, "CleanCommonDialogFragment");
    }

    public static class CleanCommonDialogFragment extends c_2.b<CleanCommonDialogActivity> {

        public static final int DEFAULT_ZERO = 0;

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // Reads the action that initContent stored in the arguments bundle.
            String action = getArguments().getString("action");
            View dialogView = View.inflate(getContext(), R.layout.dialog_common_clean, null);
            ImageView fanView = dialogView.findViewById(R.id.iv_fan);
            TextView descView = dialogView.findViewById(R.id.tv_desc);
            descView.setText(R.string.deleting);
            // 7200 degrees is twenty full turns in 3000 ms, and the decelerate interpolator slows
            // the fan toward the end.
            ObjectAnimator cleanAnim = ObjectAnimator.ofFloat(fanView, View.ROTATION, 0.0F, 7200.0F);
            cleanAnim.setDuration(3000L);
            cleanAnim.setInterpolator(new DecelerateInterpolator());
            cleanAnim.addListener(new AnimationEndListener(action, descView, fanView));
            cleanAnim.start();
            dialogView.findViewById(com.ironsource.sdk.mediation.R.id.iv_close)
                    .setOnClickListener(new h0_2(this, 16));
            c_2.a_2 builder = new c_2.a_2(getContext());
            builder.y = 8;
            builder.x = dialogView;
            return builder.a();
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            // getActivity() returns null once the fragment is detached, and in that case finish is
            // skipped.
            Activity act = getActivity();
            if (act != null) {
                act.finish();
            }
        }
    }
}
