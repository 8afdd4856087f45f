/*
 * Shows a single tip dialog about multiple selection in the document selector and closes itself
 * once that dialog is dismissed. The positive button only closes the dialog. The negative button
 * routes to DispatchingDialogClickListener with code 13. Because the activity finishes in the
 * dialog's onDismiss, it lives only as long as the tip is on screen.
 */
package ora.lib.securebrowser.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.base.ui.BaseFinishActivity;

import com.welvelix.common.ui.dialog.AlertDialogFragment;

import app.callback2.DispatchingDialogClickListener;

import phone.master.clean.battery.antivirus.ora.R;

public class MultiSelectTip4DocumentSelectorActivity extends BaseFinishActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tag lets the fragment manager find this dialog again after it is shown.
        try {
            new TipDialogFragment().show(
                getSupportFragmentManager(), "multi_select_tip_4_document_selector");
        } catch (IllegalStateException e) {
            // Showing fails once the state is saved; the tip is skipped then
        }
    }

    public static class TipDialogFragment extends AlertDialogFragment {
        @Override
        @NonNull
        public final Dialog onCreateDialog(final Bundle savedInstanceState) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.dialog_title_multiple_select_tip);
            builder.setMessage(R.string.multiple_select_tip_for_document);
            builder.setPositiveButton(R.string.ok, null);
            builder.setNegativeButton(R.string.never_show, new DispatchingDialogClickListener(this, 13));
            return builder.build();
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            // The activity finishes on any dismissal, whether by either button or by cancelling.
            // getActivity is null once the fragment is detached, so the null check skips finish in
            // that case.
            super.onDismiss(dialog);

            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
