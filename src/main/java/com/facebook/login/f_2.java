package com.facebook.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import antivirus.dialog.DisableAntivirusConfirmDialog;

import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;

/**
 * Shared dialog button handler; the mode picks the dialog's type and what the button does.
 */
public final class f_2 implements DialogInterface.OnClickListener {
    public final Object target;
    public final int mode;

    public f_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 1: {
                // "Upgrade to Pro" of the licence downgraded dialog.
                app.dialog.LicenseDowngradedDialog downgradedDialog = (app.dialog.LicenseDowngradedDialog) target;
                android.content.Context context = downgradedDialog.getContext();
                if (context != null) {
                    ora.lib.main.ui.activity.AppLicenseUpgradeActivity.start(context, "LicenseDowngraded");
                }
                downgradedDialog.dismissSafely(downgradedDialog.getActivity());
                return;
            }
            case 8: {
                // "Delete" of the edit bookmark dialog.
                ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity.EditBookmarkDialogFragment bookmarkDialog = (ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity.EditBookmarkDialogFragment) target;
                ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity activity = (ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity) bookmarkDialog.getActivity();
                if (activity != null) {
                    activity.getPresenter().deleteBookmark(bookmarkDialog.bookmarkId);
                }
                bookmarkDialog.dismissSafely(activity);
                return;
            }
            case 4: {
                // "Delete" of the clipboard manager's clear-all confirmation.
                ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity.ConfirmDeleteDialogFragment confirmDialog = (ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity.ConfirmDeleteDialogFragment) target;
                ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity activity = (ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity) confirmDialog.getActivity();
                if (activity != null) {
                    activity.getPresenter().clearAll();
                }
                return;
            }
            case 2: {
                // Scan mode dialog: deep scan.
                AntivirusEngineReadyActivity.ScanModeDialog scanModeDialog = (AntivirusEngineReadyActivity.ScanModeDialog) target;
                AntivirusEngineReadyActivity activity = (AntivirusEngineReadyActivity) scanModeDialog.getActivity();
                if (activity != null) {
                    activity.startScan(true);
                }
                return;
            }
            case 3: {
                // Realtime detection: "Disable" turns realtime protection off and closes the screen.
                DisableAntivirusConfirmDialog confirmDialog = (DisableAntivirusConfirmDialog) target;
                RealtimeVirusDetectedActivity activity = (RealtimeVirusDetectedActivity) confirmDialog.getActivity();
                if (activity == null) {
                    return;
                }
                SharedPreferences preferences = activity.getSharedPreferences("antivirus", Context.MODE_PRIVATE);
                if (preferences != null) {
                    preferences.edit().putBoolean("is_realtime_monitor_enabled", false).apply();
                }
                activity.finish();
                return;
            }
            case 5: {
                // Data usage type chooser: mobile, Wi-Fi or both (the list's filter modes 0, 1, 2).
                ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity.SortTypeDialog sortDialog = (ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity.SortTypeDialog) target;
                ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity activity = (ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity) sortDialog.getActivity();
                sortDialog.dismissAllowingStateLoss();
                if (activity != null && activity.adapter.appList != null) {
                    activity.applySortType(which, false);
                }
                return;
            }
            default:
                break;
        }
    }
}
