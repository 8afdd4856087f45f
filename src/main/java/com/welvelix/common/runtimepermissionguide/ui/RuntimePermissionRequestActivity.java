package com.welvelix.common.runtimepermissionguide.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.callback2.DispatchingDialogClickListener;
import app.permission.DialogClickListener;
import baseui.BaseActivity;
import breakin.BreakInAlertHelper;
import ora.lib.applock.ui.activity.EnableCameraPermissionTipDialogActivity;
import phone.master.clean.battery.antivirus.ora.R;

import java.util.Arrays;

/**
 * Transparent screen that runs one runtime permission request for BreakInAlertHelper: an optional
 * explanation, the system request, and when a permission was denied for good, the offer to open
 * the app's settings.
 */
public class RuntimePermissionRequestActivity extends BaseActivity {
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_TITLE = "title_res";
    public static final String EXTRA_HELPER_ID = "helper_id";
    public static final String EXTRA_REQUEST_ID = "request_id";
    public static final String EXTRA_EXPLAIN_FIRST = "explain_first";
    public static final int REQUEST_CODE = 1;

    public String[] permissions;
    public boolean resultSent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            finishWithResult(true);
            return;
        }
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent().getBooleanExtra(EXTRA_EXPLAIN_FIRST, false)) {
            PermissionDialogFragment fragment = new PermissionDialogFragment();
            Bundle args = new Bundle();
            args.putInt(EXTRA_TITLE, getIntent().getIntExtra(EXTRA_TITLE, 0));
            fragment.setArguments(args);
            fragment.setCancelable(false);
            fragment.show(getSupportFragmentManager(), "PermissionDialogFragment");
        } else {
            continueRequest();
        }
    }

    public void continueRequest() {
        dismissDialogByTag("PermissionDialogFragment");
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        boolean granted = grantResults.length > 0;
        boolean deniedForGood = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, perms[i])) {
                    deniedForGood = true;
                }
            }
        }
        if (!granted && deniedForGood) {
            SuggestGrantRuntimePermissionDialogFragment fragment = new SuggestGrantRuntimePermissionDialogFragment();
            fragment.setCancelable(false);
            fragment.show(getSupportFragmentManager(), "SuggestGrantRuntimePermissionDialogFragment");
            return;
        }
        finishWithResult(granted);
    }

    public void dismissDialogByTag(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // The camera of break-in alerts has its own how-to.
        Intent guide = new Intent(this, Arrays.asList(permissions).contains(Manifest.permission.CAMERA)
                ? EnableCameraPermissionTipDialogActivity.class : RuntimePermissionGuideActivity.class);
        guide.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(guide);
    }

    public void finishWithResult(boolean granted) {
        if (!resultSent) {
            resultSent = true;
            BreakInAlertHelper.onRequestResult(getIntent().getIntExtra(EXTRA_HELPER_ID, 0),
                    getIntent().getIntExtra(EXTRA_REQUEST_ID, 0), granted);
        }
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Explains why the feature needs the permissions before the system asks.
     */
    public static class PermissionDialogFragment extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int titleRes = requireArguments().getInt(EXTRA_TITLE, 0);
            String feature = titleRes == 0 ? getString(R.string.app_name) : getString(titleRes);
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.dialog_title_permission_required)
                    .setMessage(getString(R.string.dialog_msg_permission_required, feature))
                    .setPositiveButton(R.string.th_continue, new DialogClickListener(this, 0))
                    .setNegativeButton(R.string.cancel, (dialog, which) ->
                            ((RuntimePermissionRequestActivity) requireActivity()).finishWithResult(false))
                    .create();
        }
    }

    /**
     * Offered when a permission was denied for good: the user can grant it in the app's settings.
     */
    public static class SuggestGrantRuntimePermissionDialogFragment extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.dialog_title_permission_required)
                    .setMessage(R.string.dialog_msg_grant_in_settings)
                    .setPositiveButton(R.string.th_continue, (dialog, which) -> {
                        RuntimePermissionRequestActivity activity = (RuntimePermissionRequestActivity) requireActivity();
                        activity.openAppSettings();
                        activity.finishWithResult(false);
                    })
                    .setNegativeButton(R.string.cancel, new DispatchingDialogClickListener(this, 1))
                    .create();
        }
    }
}
