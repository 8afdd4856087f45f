/*
 * Hosts a non-cancelable guide dialog that explains how to keep the app from being killed, and
 * lives only as long as that dialog. initContent creates the fragment and shows it. onCreateDialog
 * builds the dialog from two joined message strings and a custom title layout, which the view
 * binder fills from the shared LabelProvider. Dismissing the dialog finishes the activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;

import app.ads.LabelProvider;
import app.ads.PermissionManager;
import app.base.ui2.BaseContentActivity;

import com.welvelix.common.ui.dialog.AlertDialogFragment;

import phone.master.clean.battery.antivirus.ora.R;

public class HuaweiAntiKilledGuideDialogActivity extends BaseContentActivity {

    public static class HuaweiAntiKilledGuideDialogFragment extends AlertDialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final LabelProvider labelProvider = PermissionManager.getInstance().getLabelProvider();

            // The HTML break is turned into a line break by Html.fromHtml, so the second string
            // starts on its own line. Neither string takes the app label; the provider is only
            // used for the title view.
            String description = getString(R.string.dialog_msg_huawei_how_to_anti_killed_1) + "<br>"
                    + getString(R.string.dialog_msg_huawei_how_to_anti_killed_2);

            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getContext());
            // The binder holds on to the provider and, once it receives the custom title view
            // through onCustomViewCreated, tints the panel and sets the app icon.
            HuaweiAntiKilledViewBinder viewBinder = new HuaweiAntiKilledViewBinder(labelProvider);
            builder.customViewLayoutRes = R.layout.dialog_title_anti_killed_huawei;
            builder.customViewListener = viewBinder;
            builder.titleAreaHeightMode = 2;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            builder.message = Html.fromHtml(description);
            builder.setPositiveButton(R.string.got_it, null);

            return builder.build();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            // getActivity returns null once the fragment is detached, so finishing is then skipped
            // instead of throwing.
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void initContent() {
        HuaweiAntiKilledGuideDialogFragment fragment = new HuaweiAntiKilledGuideDialogFragment();
        // With cancelable off, back presses and outside taps leave the dialog open, and its
        // dismissal reaches onDismiss, which finishes this activity.
        fragment.setCancelable(false);
        fragment.showSafely(this, "HowToDoDialogFragment");
    }
}
