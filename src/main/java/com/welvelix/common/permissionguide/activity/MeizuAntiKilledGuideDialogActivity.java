/*
 * Shows a non-cancelable guide dialog about keeping the app alive and closes its host activity
 * when the dialog goes away. Each onCreateDialog call reads the shared LabelProvider again. It
 * inserts the app label into both message strings and hands the provider to the listener attached
 * to the custom title layout.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.offline.g_2;

import app.ads.LabelProvider;
import app.ads.PermissionManager;
import app.base.ui2.BaseContentActivity;

import com.welvelix.common.ui.dialog.AlertDialogFragment;

import phone.master.clean.battery.antivirus.ora.R;

public class MeizuAntiKilledGuideDialogActivity extends BaseContentActivity {

    public static class MeizuAntiKilledGuideDialogFragment extends AlertDialogFragment {
        public static final int DEFAULT_VALUE = 0;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final LabelProvider labelProvider = PermissionManager.getInstance().getLabelProvider();
            // The label is read once and reused as the format argument of both message strings.
            String label = labelProvider.getLabel();

            // getString substitutes the label into each format string. The HTML break between them
            // becomes a line break when Html.fromHtml parses the joined text.
            String description = getString(R.string.dialog_msg_meizu_how_to_anti_killed_1, label) + "<br>"
                    + getString(R.string.dialog_msg_meizu_how_to_anti_killed_2, label);

            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getContext());
            g_2 viewCreatedListener = new g_2(labelProvider, 8);
            builder.customViewLayoutRes = R.layout.dialog_title_anti_killed_meizu;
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
            // getActivity can be null after the fragment detaches, so the null check avoids a
            // crash during late dismissal.
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void initContent() {
        MeizuAntiKilledGuideDialogFragment fragment = new MeizuAntiKilledGuideDialogFragment();
        // Cancelable off means back presses and outside taps do not close the dialog, and closing
        // it finishes this activity through onDismiss.
        fragment.setCancelable(false);
        fragment.showSafely(this, "HowToDoDialogFragment");
    }
}
