/*
 * Hosts a single two-button dialog that asks the user to enable the system file explorer. The
 * activity closes as soon as the dialog is dismissed, whichever button was used. The activity then
 * returns to its caller, where RequireDocumentApiForSDCardActivity's result handling continues the
 * flow.
 */
package ora.lib.emptyfolder.ui.activity.sd;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.welvelix.common.ui.dialog.AlertDialogFragment;

import phone.master.clean.battery.antivirus.ora.R;

import baseui.BaseActivity;

import listeners.DialogButtonClickListener;

public class HowToEnableDocumentUIActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EnableExplorerForMiuiDialogFragment fragment = new EnableExplorerForMiuiDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.showSafely(this, "EnableExplorerForMiuiDialogFragment");
    }

    public static class EnableExplorerForMiuiDialogFragment extends AlertDialogFragment {
        public static final int defaultValue = 0;
        public static final int NONE;

        static {
            NONE = 0;
        }

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            final AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.dialog_title_enable_explorer_for_miui);
            builder.setMessage(R.string.dialog_msg_enable_explorer_for_miui);
            String gotIt = getString(R.string.got_it);
            // The "got it" action is passed to DialogButtonClickListener with code 1. Cancel has
            // no handler and only closes the dialog.
            DialogButtonClickListener gotItListener = new DialogButtonClickListener(this, 1);
            builder.positiveText = gotIt;
            builder.positiveListener = gotItListener;
            builder.setNegativeButton(com.ironsource.sdk.mediation.R.string.cancel, null);
            return builder.build();
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            // Closing the dialog ends this screen, so the caller's onActivityResult runs next. The
            // null check skips finishing when the fragment is detached.
            super.onDismiss(dialog);

            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
