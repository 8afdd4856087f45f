package clicks;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.rengwuxian.materialedittext.MaterialEditText;

import ora.lib.main.ui.activity.AboutActivity;
import util.IoUtils;

/**
 * A dialog button that reads a text field (dialog fragment, field, dialog, mode). 2: the OK button
 * of the About screen's hidden password dialog: the developer password turns developer mode on
 * (the "Developer" entry of the main drawer); a wrong one clears the field and keeps the dialog.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    /** The password of the About screen's hidden developer dialog. */
    public static final String DEVELOPER_PASSWORD = "opendoor";

    public final Object owner;
    public final MaterialEditText input;
    public final AlertDialog dialog;
    public final int mode;

    public DialogButtonClickListener(Object owner, MaterialEditText input, AlertDialog dialog, int mode) {
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode != 2) {
            return;
        }
        AboutActivity.ConfirmDialogFragment fragment = (AboutActivity.ConfirmDialogFragment) owner;
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        String text = input.getText() == null ? "" : input.getText().toString().trim();
        if (!DEVELOPER_PASSWORD.equals(text)) {
            input.setText("");
            return;
        }
        Context context = activity.getApplicationContext();
        IoUtils.CONFIG.putBoolean(context, "debug_enabled", true);
        Toast.makeText(context, "Developer mode is on", Toast.LENGTH_SHORT).show();
        fragment.dismissSafely(activity);
    }
}
