package ora.lib.junkclean.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.welvelix.common.ui.dialog.c_2;

import app.base.ui2.BaseContentActivity;
import app.permission.DialogClickListener;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * A junk-clean suggestion shown over other apps: clean now, or turn the junk reminder off.
 */
public class SuggestMireRiaActivity extends BaseContentActivity {

    @Override
    public void initContent() {
        new SuggestDialogFragment().showSafely(this, "SuggestMireRiaDialogFragment");
    }

    public static class SuggestDialogFragment extends c_2.b<SuggestMireRiaActivity> {
        public boolean confirmingDisable = false;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.title_junk_clean)
                    .setMessage(R.string.text_suggest_clean_junk)
                    .setPositiveButton(R.string.clean, (dialog, which) -> {
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.startActivity(new Intent(activity, PrepareScanJunkActivity.class));
                        }
                    })
                    .setNeutralButton(R.string.text_disable_reminder, (dialog, which) -> {
                        Activity activity = getActivity();
                        if (activity instanceof SuggestMireRiaActivity) {
                            confirmingDisable = true;
                            new DisableReminderDialogFragment().showSafely((SuggestMireRiaActivity) activity, "DisableReminderDialogFragment");
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            // The activity stays while the disable confirm is open; that dialog closes it.
            if (activity != null && !confirmingDisable) {
                activity.finish();
            }
        }
    }

    /**
     * Confirms turning the junk reminder off.
     */
    public static class DisableReminderDialogFragment extends c_2.b<SuggestMireRiaActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.text_confirm_disable_junk_reminder)
                    .setPositiveButton(R.string.ok, new DialogClickListener(this, 4))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
