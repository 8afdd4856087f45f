/*
 * Builds the confirmation dialog shown over RealtimeVirusDetectedActivity before antivirus
 * protection is disabled. It has a confirm title and a message from resources. The continue button
 * gets a listener that does nothing. The disable button is handled by f_2, built from this
 * fragment and the value 3.
 */
package antivirus.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.login.f_2;
import com.welvelix.common.ui.dialog.AlertDialogFragment;

import ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;

import phone.master.clean.battery.antivirus.ora.R;

public class DisableAntivirusConfirmDialog extends AlertDialogFragment.HostedDialogFragment<RealtimeVirusDetectedActivity> {

    /**
     * Read by NoopDialogClickListener, whose click handler loads it and does nothing else.
     */
    public static final int NO_ACTION = 0;

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setTitle(R.string.confirm);
        builder.setMessage(R.string.dialog_content_confirm_disable_antivirus);
        builder.setPositiveButton(R.string.th_continue, new NoopDialogClickListener());
        builder.setNegativeButton(R.string.disable, new f_2(this, 3));
        return builder.build();
    }
}
