/*
 * Shows a dialog that cannot be cancelled, with a screenshot that explains how to make the SD card
 * writable, and ends the host activity when the dialog goes away. The activity has no content of
 * its own. onCreate only adds the dialog fragment, and the fragment's onDismiss finishes the
 * activity. Closing the dialog therefore returns control to whatever started this screen.
 */
package ora.lib.emptyfolder.ui.activity.sd;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvelix.common.ui.dialog.AlertDialogFragment;

import phone.master.clean.battery.antivirus.ora.R;

import baseui.BaseActivity;

import rom.ColorOsChecker;
import rom.HuaweiChecker;

public class HowToEnableDocumentApiPermissionActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the dialog itself, so it is shown only on
        // first creation.
        if (savedInstanceState == null) {
            RequestSdcardPermissionDialogFragment fragment = new RequestSdcardPermissionDialogFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            fragment.setCancelable(false);
            fragment.show(getSupportFragmentManager(), "RequestSdcardPermissionDialogFragment");
        }
    }

    public static class RequestSdcardPermissionDialogFragment extends AlertDialogFragment {
        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.dialog_title_make_sdcard_writable);

            builder.positiveText = getString(R.string.got_it);
            // No click handler is attached, so the button has no action of its own.
            builder.positiveListener = null;

            View customView =
                    View.inflate(getActivity(), R.layout.dialog_grant_sdcard_write_permission, null);
            ImageView imageView = customView.findViewById(R.id.iv_image);
            // The checks run in order and the first match chooses the screenshot. A manufacturer
            // string equal to "samsung" in any letter case gets its own image. Every other device
            // gets the generic one.
            if (ColorOsChecker.isEmui()) {
                imageView.setImageResource(R.drawable.img_sdcard_grant_permission_emui_v5_en);
            } else if (HuaweiChecker.isColorOs()) {
                imageView.setImageResource(R.drawable.img_sdcard_grant_permission_oppo_v3_1_en);
            } else if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
                imageView.setImageResource(R.drawable.img_sdcard_grant_permission_samsung_v7_0_en);
            } else {
                imageView.setImageResource(R.drawable.img_sdcard_grant_permission_v7_0_en);
            }

            TextView textView = customView.findViewById(R.id.tv_message);
            // The app name fills the placeholder in the message's format string.
            String message = getString(R.string.msg_request_sdcard_permission,
                    getString(com.bytedance.R.string.app_name));
            textView.setText(message);

            builder.customView = customView;

            Dialog dialog = builder.build();
            // The built dialog is made non-cancelable as well as the fragment. Back presses and
            // taps outside then leave it open.
            dialog.setCancelable(false);
            return dialog;
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            // Finishing here ties the activity's lifetime to the dialog. The null check covers a
            // fragment that is already detached.
            super.onDismiss(dialog);

            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
