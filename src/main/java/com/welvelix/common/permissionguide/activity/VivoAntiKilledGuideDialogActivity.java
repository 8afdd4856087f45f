/*
 * Shows a non-cancelable guide dialog about keeping the app alive and finishes its host activity
 * once the dialog is dismissed. onCreateDialog joins two fixed message strings with an HTML break.
 * It attaches a custom title layout whose listener is built from the shared LabelProvider.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.media3.common.s_2;

import app.ads.LabelProvider;
import app.ads.PermissionManager;
import app.base.ui2.BaseContentActivity;

import com.welvelix.common.ui.dialog.AlertDialogFragment;

import phone.master.clean.battery.antivirus.ora.R;

public class VivoAntiKilledGuideDialogActivity extends BaseContentActivity {

    public static class VivoAntiKilledGuideDialogFragment extends AlertDialogFragment.HostedDialogFragment {
        public static final int DEFAULT_VALUE = 0;
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The provider is only handed to the title view listener. Neither message string takes
            // the app label.
            final LabelProvider labelProvider = PermissionManager.getInstance().getLabelProvider();

            // Html.fromHtml turns the break into a line break, so the two strings show as separate
            // paragraphs.
            String description = getString(R.string.dialog_msg_vivo_how_to_anti_killed_1) + "<br>"
                    + getString(R.string.dialog_msg_vivo_how_to_anti_killed_2);

            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getContext());
            s_2 viewCreatedListener = new s_2(labelProvider, 12);
            builder.customViewLayoutRes = R.layout.dialog_title_anti_killed_vivo;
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
            // getActivity returns null once the fragment is detached, so the check avoids a crash
            // on a late dismissal.
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void initContent() {
        VivoAntiKilledGuideDialogFragment fragment = new VivoAntiKilledGuideDialogFragment();
        // Cancelable off keeps back presses and outside taps from closing the dialog. Its
        // dismissal goes through onDismiss, which finishes this activity.
        fragment.setCancelable(false);
        fragment.showSafely(this, "HowToDoDialogFragment");
    }
}
