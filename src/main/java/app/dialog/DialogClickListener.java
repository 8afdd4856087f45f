/*
 * Routes a dialog click to the action picked by actionId, treating target as the fragment or
 * handler that branch expects. Many branches take the host activity from the fragment and call
 * into it. The actions include opening screens or files, starting scans, deleting break-in alerts,
 * finishing sale screens, rewriting the stored install time, cancelling an SSL error and disabling
 * the notification toolbar. Activity launches go through a static helper that logs the call and
 * skips a null intent.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.safedk.android.utils.Logger;

import app.license.ProVersionChecker;
import app.ui.dialog.ConfirmCleanScreenshotsDialog;
import app.util.ui.FileOpener;
import browser.WebBrowserHelper;

import ora.lib.antivirus.ui.activity.AntivirusAppsActivity;
import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import ora.lib.applock.ui.activity.BreakInAlertListActivity;
import ora.lib.elvifen.ui.activity.ScanElviFenActivity;
import ora.lib.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;
import ora.lib.main.ui.activity.ChristmasSaleActivity;
import ora.lib.main.ui.activity.SuggestOneSaleActivity;
import ora.lib.main.ui.activity.developer.DeveloperActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.toolbar.service.ToolbarService;
import ora.lib.toolbar.ui.activity.ToolbarSettingActivity;

import phone.master.clean.battery.antivirus.ora.R;

import toolbar.ToolbarManager;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Its runtime type must match actionId: each branch casts it to one specific class, and a
     * mismatched pair fails with ClassCastException when clicked.
     */
    public final Object target;
    /**
     * Values 0 to 11 have their own branches; any other value runs the toolbar-disable branch.
     */
    public final int actionId;

    public DialogClickListener(Object target, int actionId) {
        super();
        this.actionId = actionId;
        this.target = target;
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Shared by the preference-writing branches; it stays null when getSharedPreferences
        // yields null, and the write is then skipped.
        SharedPreferences.Editor editor = null;
        switch (this.actionId) {
            case 0: {
                LicenseDowngradedDialog downgradedDialog = (LicenseDowngradedDialog) this.target;
                FragmentActivity activity = downgradedDialog.getActivity();
                Class<AppLicenseUpgradeActivity> upgradeActivityClass = null;
                // The upgrade screen class is set only when ProVersionChecker reports that an
                // upgrade is available.
                if (ProVersionChecker.isUpgradeAvailable()) {
                    upgradeActivityClass = AppLicenseUpgradeActivity.class;
                }

                Intent intent = new Intent(activity, upgradeActivityClass);
                if (activity != null) {
                    safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
                }

                // The dialog is dismissed explicitly after the launch attempt, including when the
                // activity was already gone.
                downgradedDialog.dismiss();
                return;
            }
            case 1: {
                AntivirusAppsActivity.ConfirmActionDialogFragment confirmDialog = (AntivirusAppsActivity.ConfirmActionDialogFragment) this.target;
                AntivirusAppsActivity activity = (AntivirusAppsActivity) confirmDialog.getActivity();
                // getActivity returns null once the fragment is detached, so the presenter call is
                // skipped then; otherwise it receives the item the activity kept in pendingItem.
                if (activity != null) {
                    activity.getPresenter().onFileSelected(activity.pendingItem);
                }

                return;
            }
            case 2: {
                AntivirusEngineReadyActivity.ScanModeDialog scanModeDialog = (AntivirusEngineReadyActivity.ScanModeDialog) this.target;
                AntivirusEngineReadyActivity activity = (AntivirusEngineReadyActivity) scanModeDialog.getActivity();
                if (activity != null) {
                    // This button always starts the scan with false; the activity decides what
                    // that flag selects.
                    activity.startScan(false);
                }

                return;
            }
            case 3: {
                BreakInAlertListActivity.DeleteAlertDialog deleteAlertDialog = (BreakInAlertListActivity.DeleteAlertDialog) this.target;
                Bundle arguments = deleteAlertDialog.getArguments();
                // The fragment's arguments carry the alert id, its list position and the photo
                // path; missing numbers default to 0 and a missing path to null.
                long alertId = arguments.getLong("alert_id", 0L);
                int position = arguments.getInt("position", 0);
                String photoPath = arguments.getString("photo_path");
                ((BreakInAlertListActivity) deleteAlertDialog.getActivity()).getPresenter().deleteAlert(position, alertId, photoPath);
                return;
            }
            case 4: {
                ScanElviFenActivity.FileInfoDialogFragment fileInfoDialog = (ScanElviFenActivity.FileInfoDialogFragment) this.target;
                String mimeType = fileInfoDialog.fileInfo.mimeType;
                // An empty or null MIME type falls back to the wildcard, so the open request still
                // carries a type that matches anything; a failed open shows a short toast.
                if (TextUtils.isEmpty(mimeType)) {
                    mimeType = "*/*";
                }

                if (!FileOpener.openFile(fileInfoDialog.getActivity(), fileInfoDialog.fileInfo.path, mimeType)) {
                    Toast.makeText(fileInfoDialog.getActivity(), fileInfoDialog.getString(R.string.toast_failed_open_file), Toast.LENGTH_SHORT).show();
                }

                return;
            }
            case 5: {
                DuplicateFilesMainActivity.FileDetailDialogFragment fileDetailDialog = (DuplicateFilesMainActivity.FileDetailDialogFragment) this.target;
                String mimeType = fileDetailDialog.fileInfo.mimeType;
                // Same fallback as the previous branch, but the failure toast here uses
                // LENGTH_LONG.
                if (TextUtils.isEmpty(mimeType)) {
                    mimeType = "*/*";
                }

                if (!FileOpener.openFile(fileDetailDialog.getActivity(), fileDetailDialog.fileInfo.path, mimeType)) {
                    Toast.makeText(fileDetailDialog.getActivity(), fileDetailDialog.getString(R.string.toast_failed_open_file), Toast.LENGTH_LONG).show();
                }

                return;
            }
            case 6: {
                // Confirming the exit finishes the sale screen; the cast expects the fragment to
                // be hosted by ChristmasSaleActivity.
                ChristmasSaleActivity.ConfirmExitDiscountDialogFragment exitDiscountDialog = (ChristmasSaleActivity.ConfirmExitDiscountDialogFragment) this.target;
                ((ChristmasSaleActivity) exitDiscountDialog.getActivity()).finish();
                return;
            }
            case 7: {
                // Same pattern for the one-sale screen, which must be the fragment's host
                // activity.
                SuggestOneSaleActivity.ExitOneSaleDialogFragment exitOneSaleDialog = (SuggestOneSaleActivity.ExitOneSaleDialogFragment) this.target;
                ((SuggestOneSaleActivity) exitOneSaleDialog.getActivity()).finish();
                return;
            }
            case 8: {
                DeveloperActivity.ChangeInstallTimeDialog installTimeDialog = (DeveloperActivity.ChangeInstallTimeDialog) this.target;
                // Button clicks report negative constants, so 0 and 1 are list item positions: 0
                // stores the fixed timestamp, 1 stores the current time, and any other value
                // changes nothing.
                if (which != 0) {
                    if (which == 1) {
                        Context context = installTimeDialog.getActivity();
                        long currentTime = System.currentTimeMillis();
                        SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                        if (preferences != null) {
                            editor = preferences.edit();
                        }

                        if (editor != null) {
                            editor.putLong("install_time", currentTime);
                            editor.apply();
                        }

                        // The developer screen rebuilds its info list so the new install time
                        // shows at once.
                        if (installTimeDialog.getActivity() != null) {
                            ((DeveloperActivity) installTimeDialog.getActivity()).populateInfoList();
                        }
                    }
                } else {
                    SharedPreferences preferences = installTimeDialog.getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
                    if (preferences != null) {
                        editor = preferences.edit();
                    }

                    if (editor != null) {
                        // 2000-01-01 00:00:00 UTC
                        editor.putLong("install_time", 946684800000L);
                        editor.apply();
                    }

                    if (installTimeDialog.getActivity() != null) {
                        ((DeveloperActivity) installTimeDialog.getActivity()).populateInfoList();
                    }
                }

                return;
            }
            case 9: {
                SslErrorHandler handler = (SslErrorHandler) this.target;
                // Cancelling tells the WebView not to proceed past the SSL error, so that page
                // load stops.
                handler.cancel();
                return;
            }
            case 10: {
                ConfirmCleanScreenshotsDialog screenshotsDialog = (ConfirmCleanScreenshotsDialog) this.target;
                FragmentActivity activity = screenshotsDialog.getActivity();
                // If the host activity does not implement OnConfirmListener, the click does
                // nothing.
                if (activity instanceof ConfirmCleanScreenshotsDialog.OnConfirmListener) {
                    ((ConfirmCleanScreenshotsDialog.OnConfirmListener) activity).onConfirm();
                }

                return;
            }
            case 11: {
                WebBrowserActivity.ConfirmDialogFragment browserDialog = (WebBrowserActivity.ConfirmDialogFragment) this.target;
                // The confirmation logic lives in WebBrowserHelper, which receives the host
                // activity.
                WebBrowserHelper.handleConfirm(browserDialog.getActivity());
                return;
            }
            default: {
                ToolbarSettingActivity.ConfirmDisableDialogFragment toolbarDialog = (ToolbarSettingActivity.ConfirmDisableDialogFragment) this.target;
                ToolbarSettingActivity activity = (ToolbarSettingActivity) toolbarDialog.getActivity();
                if (activity != null) {
                    // The preference write and the service stop both use the ToolbarManager's
                    // stored context rather than the activity.
                    Context appContext = ToolbarManager.getInstance(activity).context;
                    SharedPreferences preferences = appContext.getSharedPreferences("toolbar", Context.MODE_PRIVATE);
                    if (preferences != null) {
                        editor = preferences.edit();
                    }

                    if (editor != null) {
                        // The flag is written before the service stops and before the screen
                        // refreshes, so refreshList reads the disabled value.
                        editor.putBoolean("notification_toolbar_enabled", false);
                        editor.apply();
                    }

                    appContext.stopService(new Intent(appContext, ToolbarService.class));
                    activity.refreshList();
                }

                return;
            }
        }
    }

    /**
     * Starts the activity only when the intent is non-null, logging the call first; callers must
     * pass a non-null activity.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
