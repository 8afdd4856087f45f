package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Asks to confirm cleaning the selected screenshots; on yes the host activity's onConfirm runs.
 */
public final class ConfirmCleanScreenshotsDialog extends DialogFragment {
    public static final String ARG_COUNT = "count";

    public interface OnConfirmListener {
        void onConfirm();
    }

    public static ConfirmCleanScreenshotsDialog newInstance(int count) {
        ConfirmCleanScreenshotsDialog dialog = new ConfirmCleanScreenshotsDialog();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_COUNT, count);
        dialog.setArguments(arguments);
        return dialog;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        int count = requireArguments().getInt(ARG_COUNT);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_title_confirm_to_clean)
                .setMessage(getResources().getQuantityString(R.plurals.dialog_msg_clean_screenshots, count, count))
                .setNegativeButton(com.ironsource.sdk.mediation.R.string.cancel, null)
                .setPositiveButton(R.string.clean, (d, which) -> {
                    if (getActivity() instanceof OnConfirmListener) {
                        ((OnConfirmListener) getActivity()).onConfirm();
                    }
                })
                .create();
    }
}
