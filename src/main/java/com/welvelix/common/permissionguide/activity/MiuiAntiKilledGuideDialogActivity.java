/*
 * Shows a non-cancelable guide dialog about keeping the app alive and finishes its host activity
 * when the dialog is dismissed. Unlike the other guide dialogs, it has no custom title layout. It
 * shows a fixed drawable as the title icon, and uses the LabelProvider only for the app label
 * placed into its single message string.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import app.ads.LabelProvider;
import app.ads.PermissionManager;
import app.base.ui2.BaseContentActivity;

import com.welvelix.common.ui.dialog.AlertDialogFragment;

import phone.master.clean.battery.antivirus.ora.R;

public class MiuiAntiKilledGuideDialogActivity extends BaseContentActivity {

    public static class MiuiAntiKilledGuideDialogFragment extends AlertDialogFragment.HostedDialogFragment<MiuiAntiKilledGuideDialogActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final LabelProvider labelProvider = PermissionManager.getInstance().getLabelProvider();
            final String appName = labelProvider.getLabel();

            // A single format string receives the app name. No HTML break is added here, though
            // Html.fromHtml still parses any markup inside the string.
            String description = getString(R.string.dialog_msg_miui_how_to_anti_killed_new, appName);

            Context context = getContext();
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(context);
            // AppCompatResources resolves vector drawables on older platform versions as well,
            // which the plain Context lookup may not.
            builder.titleIcon = AppCompatResources.getDrawable(context, R.drawable.img_miui_anti_kill);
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
            // getActivity may return null once the fragment is detached, so finishing is skipped
            // then.
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void initContent() {
        MiuiAntiKilledGuideDialogFragment fragment = new MiuiAntiKilledGuideDialogFragment();
        // Non-cancelable, so the dialog ends only through a dismissal that reaches onDismiss,
        // which then closes this activity.
        fragment.setCancelable(false);
        fragment.showSafely(this, "HowToDoDialogFragment");
    }
}
