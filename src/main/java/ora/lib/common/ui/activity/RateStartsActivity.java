/*
 * Shows a non-cancelable star-rating dialog in an otherwise empty activity and finishes the
 * activity when the dialog is dismissed.
 */
package ora.lib.common.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;

import androidx.annotation.NonNull;

import app.base.ui2.BaseContentActivity;

import rate.stars.RateDialog;

public class RateStartsActivity extends BaseContentActivity {

    @Override
    public final void initContent() {
        try {
            RateStarsDialog dialog = new RateStarsDialog();
            dialog.setCancelable(false);
            // show throws IllegalStateException if the activity state is already saved; that is
            // swallowed, and the activity is left without a dialog.
            dialog.show(getSupportFragmentManager(), "ActivityRateStarsDialogFragment");
        } catch (IllegalStateException ignored) {
            // There's not much we can do here
        }
    }

    public static class RateStarsDialog extends RateDialog {
        @Override
        public final void onStarSelected(int starNumber) {
            // Handled later, and only while the dialog is still attached to its activity
            new Handler().post(() -> {
                // The post runs later on the current thread's looper, and by then the fragment may
                // be detached. The base star handling runs only while an activity is still
                // attached.
                if (getActivity() != null) {
                    super.onStarSelected(starNumber);
                }
            });
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            Activity activity = getActivity();
            if (activity != null) {
                // The activity is finished before the base dismissal runs.
                activity.finish();
            }
            super.onDismiss(dialog);
        }
    }
}
