/*
 * Shows a non-cancelable dialog asking the user to grant access for bound notifications, and
 * closes the host activity once the dialog is dismissed or the grant succeeds. The activity only
 * shows the fragment, and the fragment builds the dialog. When awaitingGrantResult is set, the
 * fragment's next onResume treats it as the return from a grant attempt. It then checks the grant
 * through AdUnlockHelper.isPlacement5Ready, logs the outcome to analytics and shows a toast. On
 * success it also finishes the activity.
 */
package ora.lib.common.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.ads.TipIndicator;
import analytics.AnalyticsManager;
import app.base.ui2.BaseContentActivity;
import app.core.AdUnlockHelper;
import app.base.ui.ActionClickListener;
import app.base.ui.DialogShowListener;

import com.facebook.login.d_2;
import com.welvelix.common.ui.dialog.AlertDialogFragment;

import java.util.HashMap;

import phone.master.clean.battery.antivirus.ora.R;

public class BindNotificationDialogActivity extends BaseContentActivity {

    @Override
    public final void onResume() {
        super.onResume();

        // The tip indicator is cleared on every resume and again in onDestroy, so it is cleared
        // whichever way the screen is left.
        TipIndicator.clearIndicator(this);
    }

    @Override
    public final void onDestroy() {
        TipIndicator.clearIndicator(this);

        super.onDestroy();
    }

    @Override
    public final void initContent() {
        BindNotificationDialogFragment fragment = new BindNotificationDialogFragment();
        // Non-cancelable, so back press and outside taps do not close the dialog; only its buttons
        // or code can dismiss it.
        fragment.setCancelable(false);
        fragment.showSafely(this, "BindNotificationDialogFragment");
    }

    public static class BindNotificationDialogFragment extends AlertDialogFragment.HostedDialogFragment<BindNotificationDialogActivity> {

        public final d_2 grantHelper = new d_2(this, 16);

        /**
         * Read and reset in onResume; while true, the next resume reports the grant outcome once.
         */
        public boolean awaitingGrantResult = false;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_bind_notification);
            builder.setMessage(R.string.dialog_msg_bind_notification);
            // The positive button gets no listener here; the show listener gets this fragment and
            // the dialog, so any handling of that button is set up there.
            builder.setPositiveButton(R.string.grant, null);
            builder.setNegativeButton(R.string.not_now, new ActionClickListener(0));

            AlertDialog alertDialog = builder.build();
            alertDialog.setOnShowListener(new DialogShowListener(this, alertDialog));
            return alertDialog;
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            // Any dismissal, by button or by code, also finishes the host activity, so no empty
            // activity is left behind.
            super.onDismiss(dialog);
            BindNotificationDialogActivity activity = (BindNotificationDialogActivity) getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public final void onResume() {
            super.onResume();

            TipIndicator.clearIndicator(getActivity());

            BindNotificationDialogActivity activity = (BindNotificationDialogActivity) getActivity();
            if (activity == null) {
                // With no host activity there is nothing to report to or finish, so the dialog is
                // closed instead.
                dismiss();
                return;
            }

            if (awaitingGrantResult) {
                // Reset before checking, so a later resume from rotation or another screen does
                // not log the same attempt twice.
                awaitingGrantResult = false;

                boolean isGranted = false;
                if (AdUnlockHelper.isPlacement5Ready(activity)) {
                    isGranted = true;
                }

                AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                HashMap<String, String> map = new HashMap<>();
                // Logs event "grand_bind_notification" with result "successful" or "failed".
                map.put("result", isGranted ? "successful" : "failed");
                analyticsManager.logEvent("grand_bind_notification", map);
                if (isGranted) {
                    Toast.makeText(getContext(), R.string.toast_grant_permission_succeed, Toast.LENGTH_LONG).show();
                    activity.finish();
                } else {
                    // On failure the dialog stays open so the user can try again.
                    Toast.makeText(getContext(), R.string.toast_grant_permission_failed, Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public final void onStart() {
            super.onStart();

            Context context = getContext();
            if (context != null) {
                // Done after super.onStart, which shows the dialog; AlertDialog buttons exist only
                // from then on. The cast matches the AlertDialog built in onCreateDialog.
                Button negativeButton = ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE);
                negativeButton.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            }
        }
    }
}
