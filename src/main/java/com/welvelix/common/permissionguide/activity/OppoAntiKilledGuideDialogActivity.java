/*
 * Shows a non-cancelable guide dialog about keeping the app alive and finishes its host activity
 * when the dialog is dismissed. onCreateDialog builds a two-part message from the app label. The
 * second part is chosen by the running platform version. The shared LabelProvider is also handed
 * to the listener of the custom title layout.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;

import app.ads.LabelProvider;
import app.ads.PermissionManager;
import app.base.ui2.BaseContentActivity;

import com.welvelix.common.ui.dialog.AlertDialogFragment;

import phone.master.clean.battery.antivirus.ora.R;

public class OppoAntiKilledGuideDialogActivity extends BaseContentActivity {

    public static class OppoAntiKilledGuideDialogFragment extends AlertDialogFragment.HostedDialogFragment<OppoAntiKilledGuideDialogActivity> {
        public static final int DEFAULT_VALUE = 0;
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final LabelProvider labelProvider = PermissionManager.getInstance().getLabelProvider();
            // The label is read once and passed as the format argument to whichever strings are
            // used below.
            String label = labelProvider.getLabel();

            // The first paragraph ends with an HTML break, so the version-specific paragraph
            // appended next starts on its own line after Html.fromHtml parses it.
            String description = getString(R.string.dialog_msg_oppo_how_to_anti_killed_1, label) + "<br>";

            // The branch compares against API 26 (O). For example, a device on API 25 gets the
            // first variant of the second paragraph, while API 26 or later gets the second
            // variant. Both variants take the label.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                description += getString(R.string.dialog_msg_oppo_how_to_anti_killed_2_1, label);
            } else {
                description += getString(R.string.dialog_msg_oppo_how_to_anti_killed_2_2, label);
            }

            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getContext());
            androidx.media3.exoplayer.video.b viewCreatedListener = new androidx.media3.exoplayer.video.b(labelProvider, 10);
            builder.customViewLayoutRes = R.layout.dialog_title_anti_killed_oppo;
            builder.customViewListener = viewCreatedListener;
            builder.titleAreaHeightMode = 2;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            builder.message = Html.fromHtml(description);
            builder.setPositiveButton(R.string.got_it, null);

            return builder.build();
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            // getActivity may be null after the fragment detaches, so finishing is then skipped.
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void initContent() {
        OppoAntiKilledGuideDialogFragment fragment = new OppoAntiKilledGuideDialogFragment();
        // Non-cancelable, so back presses and outside taps leave the dialog up. Its dismissal
        // finishes this activity through onDismiss.
        fragment.setCancelable(false);
        fragment.showSafely(this, "HowToDoDialogFragment");
    }
}
