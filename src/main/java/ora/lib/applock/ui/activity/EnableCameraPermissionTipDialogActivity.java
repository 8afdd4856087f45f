/*
 * Acts as a host activity whose only content is a one-button tip dialog. initContent shows the
 * fragment under a fixed tag. The fragment builds the dialog with a title, a message and a single
 * "got it" button, and finishing the host activity is tied to the dialog's dismissal, so closing
 * the dialog by any means also closes the activity.
 */
package ora.lib.applock.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.welvelix.common.ui.dialog.c_2;

import phone.master.clean.battery.antivirus.ora.R;

import app.base.ui2.BaseContentActivity;
import app.callback2.DispatchingDialogClickListener;

public class EnableCameraPermissionTipDialogActivity extends BaseContentActivity {

    @Override
    public final void initContent() {
        EnableCameraPermissionTipDialogFragment fragment = new EnableCameraPermissionTipDialogFragment();
        fragment.U(this, "EnableCameraPermissionTipDialogFragment");
    }

    public static class EnableCameraPermissionTipDialogFragment extends c_2 {

        public static final int DEFAULT_VALUE = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            c_2.a_2 builder = new c_2.a_2(getContext());
            builder.g(R.string.dialog_title_how_to_do);
            builder.c(R.string.dialog_message_enable_camera_permission);
            // The button's click goes to DispatchingDialogClickListener with this fragment and
            // selector 6.
            builder.e(R.string.got_it, new DispatchingDialogClickListener(this, 6));

            return builder.a();
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);

            Activity activity = getActivity();
            // getActivity() is null once the fragment is detached, and then there is no host left
            // to finish.
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    }
}
