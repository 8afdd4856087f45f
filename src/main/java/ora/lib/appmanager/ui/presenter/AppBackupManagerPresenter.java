package ora.lib.appmanager.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import app.ui.backup.BackupAppView;

import backupstore.BackupStorage;

import breakin.BreakInAlertHelper;

import logging.Logger2;

import mvp.BasePresenter;

import mvpview.BaseView;

import phone.master.clean.battery.antivirus.ora.R;

import utils.SystemProperties;

/**
 * Drives the backup manager: lists the backed-up APKs (installed apps first, then the others),
 * deletes a backup and installs one.
 */
public class AppBackupManagerPresenter extends BasePresenter<BackupAppView> {
    public static final Logger2 LOG = new Logger2("AppBackupManagerPresenter");
    public static final String[] REQUIRED_PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Results of the background work are posted here, to reach the view on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BreakInAlertHelper permissionHelper;
    public BackupStorage backupStorage;

    @Override
    public void onTakeView(BaseView view) {
        Context context = ((BackupAppView) view).getContext();
        backupStorage = new BackupStorage(context);
        permissionHelper = new BreakInAlertHelper(context, R.string.title_backup_manager);
        permissionHelper.start();
    }

    @Override
    public void onDropView() {
        if (permissionHelper != null) {
            permissionHelper.stop();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Lists the backup folder on a worker thread; the groups reach the view's showBackupApks.
     */
    public final void loadBackupApks() {
        BackupAppView view = this.view;
        if (view == null) {
            return;
        }
        new Thread(new androidx.media3.common.util.c_2(this, backupStorage, view, 10)).start();
    }

    /**
     * Deletes one backup on a worker thread; the view hears whether it worked, then the list
     * reloads.
     */
    public final void deleteBackupApk(String path) {
        new Thread(new androidx.browser.trusted.i_2(27, this, path)).start();
    }

    /**
     * Run after a delete: the list is loaded again.
     */
    public final void updateState() {
        loadBackupApks();
    }

    /**
     * Opens the system installer for the APK file.
     */
    public static void installApk(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            LOG.error("APK to install does not exist: " + path, null);
            return;
        }
        Uri uri = SystemProperties.getFileUri(context, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
