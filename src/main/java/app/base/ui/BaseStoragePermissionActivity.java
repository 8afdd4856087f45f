/*
 * Obtains storage access and then calls onPermissionGranted. On Android R and later it grants at
 * once when AdUnlockHelper.isPlacement15Ready holds. Otherwise it opens the all-files-access
 * settings under request code 1433, and onActivityResult turns that result into a grant or a
 * finish. Below R it checks and requests the read and write runtime permissions through
 * BreakInAlertHelper. handlePermissionResult is the shared endpoint for all of these. The helper
 * is registered in onCreate and unregistered and nulled in onDestroy, so requests must happen
 * between the two.
 */
package app.base.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.safedk.android.utils.Logger;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import logging.Logger2;

import app.core.AdUnlockHelper;

import presenter.BasePresenter2;

import app.ads.ActivityStarter;

import breakin.BreakInAlertHelper;

public abstract class BaseStoragePermissionActivity<P extends BasePresenter2> extends BaseInterstitialActivity<P> {
    public static final Logger2 LOG2 = Logger2.create(BaseStoragePermissionActivity.class);

    private static final int REQ_CODE_MANAGE_ALL_FILES = 1433;

    public static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public BreakInAlertHelper permissionManager;

    /**
     * Elapsed-realtime milliseconds at the last grant. It uses a monotonic clock, so wall-clock
     * changes do not affect it.
     */
    public long startTime;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is ignored here, and the grant is read from
        // Environment.isExternalStorageManager instead.
        if (requestCode == REQ_CODE_MANAGE_ALL_FILES && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                handlePermissionResult(true);
            } else {
                LOG2.debug("Manager external storage permission not granted");
                // Without the grant the activity finishes without calling onPermissionDenied.
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getMessageResId is called from super.onCreate, so subclasses must answer it before their
        // own onCreate body runs.
        permissionManager = new BreakInAlertHelper(this, getMessageResId());
        permissionManager.register();
    }

    @Override
    public void onDestroy() {
        permissionManager.unregister();
        permissionManager = null;

        super.onDestroy();
    }

    public final void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (AdUnlockHelper.isPlacement15Ready(this)) {
                handlePermissionResult(true);
            } else {
                try {
                    // If this launch throws, the catch opens the standard all-files-access intent
                    // plus a guide dialog at index 3. Both paths end with the same trailing call.
                    ActivityStarter.startManageAllFilesSettings(this, REQ_CODE_MANAGE_ALL_FILES, true);
                    com.velvotra.core.d_2.b().f();
                } catch (Exception e) {
                    LOG2.error(null, e);
                    Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    startActivityForResultSafely(this, intent, REQ_CODE_MANAGE_ALL_FILES);

                    CommonGuideDialogActivity.launchWithIndex(3, this);

                    com.velvotra.core.d_2.b().f();
                }
            }
        } else {
            // Below R, an immediate grant happens when both legacy permissions are already held.
            // Otherwise the helper requests them.
            if (permissionManager.hasPermissions(storagePermissions)) {
                handlePermissionResult(true);
            } else {
                permissionManager.requestPermissions(storagePermissions, new androidx.media3.exoplayer.offline.g_2(this, 17), false);
            }
        }
    }

    /**
     * Ignores a null intent and otherwise starts it for a result on the given activity.
     */
    public static void startActivityForResultSafely(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public final void handlePermissionResult(boolean isPermissionGranted) {
        // Results that arrive once finishing has begun are dropped, so no subclass hook runs on a
        // closing activity.
        if (isFinishing()) return;

        if (isPermissionGranted) {
            startTime = SystemClock.elapsedRealtime();

            onPermissionGranted();
        } else {
            onPermissionDenied();
            // A denial always ends the activity, after the subclass hook has run.
            finish();
        }
    }

    public abstract void onPermissionDenied();

    @StringRes
    public abstract int getMessageResId();

    public abstract void onPermissionGranted();
}
