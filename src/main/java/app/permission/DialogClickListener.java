package app.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.exoplayer.analytics.k_2;

import com.velvotra.core.AdsManager;
import com.safedk.android.utils.Logger;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;

import java.util.HashSet;

import duplicatefiles2.DuplicateFilesAdapter;
import analytics.AnalyticsManager;
import ora.lib.appmanager.ui.presenter.AppManagerPresenter;
import app.elvifen.model.SizedFileGroup;
import app.duplicatefiles.presenter.DuplicateFilesPresenter;
import breakin.BreakInAlertHelper;
import app.ads.ActivityStarter;
import utils.SystemProperties;
import util.LogUtils;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import ora.lib.emptyfolder.ui.activity.sd.HowToEnableDocumentUIActivity;
import ora.lib.emptyfolder.ui.activity.sd.RequireDocumentApiForSDCardActivity;
import ora.lib.junkclean.ui.activity.SuggestMireRiaActivity;

/**
 * Handles a dialog button click for one of several screens, chosen by {@link #which}.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int which;
    public final Object target;

    public DialogClickListener(Object target, int which) {
        this.which = which;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = null;
        switch (this.which) {
            case 0: {
                Fragment fragment = (RuntimePermissionRequestActivity.PermissionDialogFragment) target;
                RuntimePermissionRequestActivity activity = (RuntimePermissionRequestActivity) fragment.getActivity();
                if (!activity.isFinishing()) {
                    activity.continueRequest();
                }
                break;
            }
            case 1: {
                Fragment fragment = (AppManagerActivity.BackupConfirmDialog) target;
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof AppManagerActivity) {
                    AppManagerActivity appManagerActivity = (AppManagerActivity) activity;
                    HashSet selectedPackages = appManagerActivity.selectedPackages;
                    appManagerActivity.pendingData = new AppManagerActivity.PendingSelection(selectedPackages, null);
                    String message = "backup selectedPackages: "
                            + (selectedPackages != null ? selectedPackages.size() : 0);
                    AppManagerActivity.LOG.debug(message, null);
                    if (selectedPackages != null) {
                        if (Build.VERSION.SDK_INT >= 30) {
                            if (Environment.isExternalStorageManager()) {
                                ((AppManagerPresenter) appManagerActivity.getPresenter()).backupApps(selectedPackages);
                            } else {
                                ActivityStarter.requestAllFilesAccess(appManagerActivity, 1647, true);
                                AdsManager.getInstance();
                                AdsManager.setBackToFrontAdEnabled();
                            }
                        } else {
                            BreakInAlertHelper permissionHelper = appManagerActivity.titleBarHelper;
                            String[] permissions = AppManagerActivity.STORAGE_PERMISSIONS;
                            if (permissionHelper.hasPermissions(permissions)) {
                                ((AppManagerPresenter) appManagerActivity.getPresenter()).backupApps(selectedPackages);
                            } else {
                                appManagerActivity.titleBarHelper.requestPermissions(permissions,
                                        new k_2(7, appManagerActivity, selectedPackages), false);
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                Fragment fragment = (DuplicateFilesMainActivity.ConfirmDeleteDialogFragment) target;
                DuplicateFilesMainActivity activity = (DuplicateFilesMainActivity) fragment.getActivity();
                DuplicateFilesPresenter presenter = activity.getPresenter();
                DuplicateFilesAdapter fileGroups = activity.adapter;
                HashSet files = new HashSet<>();
                int groupCount = fileGroups.getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    files.addAll(fileGroups.getGroup(i).seen);
                }
                presenter.deleteFiles(files);
                break;
            }
            case 3: {
                Fragment fragment = (RequireDocumentApiForSDCardActivity.RequireSdcardPermissionDialogFragment) target;
                RequireDocumentApiForSDCardActivity activity = (RequireDocumentApiForSDCardActivity) fragment.getActivity();
                // On MIUI, send the user to enable DocumentsUI first if it is disabled.
                if (!TextUtils.isEmpty(SystemProperties.get("ro.miui.ui.version.name"))) {
                    PackageManager packageManager = activity.getPackageManager();
                    boolean documentsUiEnabled = false;
                    try {
                        documentsUiEnabled = packageManager.getApplicationInfo("com.android.documentsui", 0).enabled;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (!documentsUiEnabled) {
                        safeStartActivityForResult(activity,
                                new Intent(activity, HowToEnableDocumentUIActivity.class), 4);
                    } else {
                        activity.showPermissionGuide();
                    }
                } else {
                    activity.showPermissionGuide();
                }
                break;
            }
            case 4: {
                Fragment fragment = (SuggestMireRiaActivity.DisableReminderDialogFragment) target;
                Context context = fragment.getActivity();
                if (context != null) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
                    if (sharedPreferences != null) {
                        editor = sharedPreferences.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("is_remind_clean_junk_enabled", false);
                        editor.apply();
                    }
                    LogUtils.logEvent("where", "JunkReminderPage", AnalyticsManager.getInstance(), "disable_junk_reminder");
                }
                break;
            }
            default: {
                SslErrorHandler handler = (SslErrorHandler) target;
                handler.proceed();
                break;
            }
        }
    }

    public static void safeStartActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
