package com.welvelix.common.runtimepermissionguide.ui;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import baseui.BaseActivity;
import phone.master.clean.battery.antivirus.ora.R;

/**
 * Shown over the app's settings screen after a permission was denied for good: tells the user to
 * allow it there. Closing the hint closes the screen.
 */
public class RuntimePermissionGuideActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_title_permission_required)
                .setMessage(R.string.dialog_msg_grant_in_settings)
                .setPositiveButton(R.string.got_it, null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
