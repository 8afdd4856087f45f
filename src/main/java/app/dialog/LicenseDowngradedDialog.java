/*
 * Builds the license-downgrade alert, whose title, message and positive button depend on the
 * downgradeType argument. Type 3, a Play subscription falling to free, offers renew. Type 4, an
 * expired trial, and any other value offer an upgrade to pro. Each variant also has a
 * downgrade-to-free button.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.welvelix.common.ui.dialog.AlertDialogFragment;

import app.callback2.DialogClickListener;

import phone.master.clean.battery.antivirus.ora.R;

public class LicenseDowngradedDialog extends AlertDialogFragment {

    public static final int DEFAULT_CODE = 0;

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set before the dialog is shown; a missing downgradeType reads as 0 and
        // gets the default wording.
        int downgradeType = this.getArguments().getInt("downgradeType");
        String title;
        String message;

        if (downgradeType == 3) {
            title = getString(R.string.license_downgraded);
            message = getString(R.string.dialog_message_license_downgraded_play_subs_to_free);
        } else if (downgradeType == 4) {
            title = getString(R.string.trial_license_expired);
            message = getString(R.string.dialog_message_license_downgraded_trial_to_free);
        } else {
            title = getString(R.string.license_downgraded);
            message = getString(R.string.dialog_message_license_downgraded_thinkstore_to_free);
        }

        // Title and message are resolved to strings first and assigned straight to the builder
        // fields, alongside a fixed free-license title icon.
        Context context = getContext();
        Builder builder = new Builder(context);
        builder.titleIcon = AppCompatResources.getDrawable(context, R.drawable.img_vector_dialog_title_license_free);
        builder.title = title;
        builder.message = message;

        if(downgradeType == 3) {
            // The renew listener comes from app.callback2, not from this package's
            // DialogClickListener, and uses action code 0.
            builder.setPositiveButton(R.string.renew, new DialogClickListener(this, 0));
        } else {
            builder.setPositiveButton(R.string.upgrade_to_pro, new com.facebook.login.f_2(this, 1));
        }

        builder.setNegativeButton(R.string.downgrade_to_free, new app.callback2.DialogClickListener(this, 2));
        return builder.build();
    }
}
