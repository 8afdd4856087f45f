/*
 * Shows a one-button dialog guiding the user to grant document access, with a guide image set as
 * the title icon. The activity closes when the dialog is dismissed. initContent shows the fragment
 * without arguments, and onCreateDialog builds the content from fixed resources only.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentActivity;

import app.base.ui2.BaseContentActivity;

import com.welvelix.common.ui.dialog.AlertDialogFragment;

import phone.master.clean.battery.antivirus.ora.R;

public class DataDocumentGuideDialogActivity extends BaseContentActivity {
    public static final int INITIAL_VALUE = 0;

    /**
     * DocumentGuideDialogFragment
     */
    public static class DocumentGuideDialogFragment extends AlertDialogFragment {

        @Override
        @NonNull
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            FragmentActivity activity = getActivity();
            Builder builder = new Builder(activity);
            builder.setTitle(R.string.dialog_title_how_to_do);
            // AppCompatResources loads the drawable with compat support, so vector images also
            // resolve on older platform versions.
            Drawable drawable = AppCompatResources.getDrawable(activity, R.drawable.img_document_access_guide);
            builder.titleIcon = drawable;
            builder.setMessage(R.string.dialog_msg_click_bottom_button);
            // The OK button has no listener of its own; the activity is closed through onDismiss.
            builder.setPositiveButton(R.string.ok, null);
            return builder.build();
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity != null) {
                // The host activity shows nothing besides this dialog, so it finishes along with
                // it.
                activity.finish();
            }
        }
    }

    @Override
    public final void initContent() {
        DocumentGuideDialogFragment fragment = new DocumentGuideDialogFragment();
        fragment.showSafely(this, "DocumentGuideDialogFragment");
    }
}
