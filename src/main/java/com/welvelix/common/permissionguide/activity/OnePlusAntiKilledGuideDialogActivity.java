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
import androidx.media3.exoplayer.analytics.h_2;

import app.ads.LabelProvider;
import app.ads.PermissionManager;
import app.base.ui2.BaseContentActivity;

import com.welvelix.common.ui.dialog.AlertDialogFragment;

import phone.master.clean.battery.antivirus.ora.R;

public class OnePlusAntiKilledGuideDialogActivity extends BaseContentActivity {

    public static class OnePlusAntiKilledGuideDialogFragment extends AlertDialogFragment.HostedDialogFragment {
        public static final int DEFAULT_VALUE = 0;
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The provider is only passed to the title view listener. The message strings below
            // take no label argument.
            final LabelProvider labelProvider = PermissionManager.getInstance().getLabelProvider();

            // Html.fromHtml turns the HTML break into a line break, so each string shows as its
            // own paragraph.
            String description = getString(R.string.dialog_msg_oneplus_how_to_anti_killed_1) + "<br>"
                    + getString(R.string.dialog_msg_oneplus_how_to_anti_killed_2);

            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getContext());
            h_2 viewCreatedListener = new h_2(labelProvider, 13);
            builder.customViewLayoutRes = R.layout.dialog_title_anti_killed_oneplus;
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
            if (activity != null) {
                // getActivity is null once the fragment is detached, so the check keeps a late
                // dismissal from throwing.
                activity.finish();
            }
        }
    }

    @Override
    public void initContent() {
        OnePlusAntiKilledGuideDialogFragment fragment = new OnePlusAntiKilledGuideDialogFragment();
        // Cancelable off keeps back presses and outside taps from closing the dialog, and its
        // dismissal finishes this activity through onDismiss.
        fragment.setCancelable(false);
        fragment.showSafely(this, "HowToDoDialogFragment");
    }
}
