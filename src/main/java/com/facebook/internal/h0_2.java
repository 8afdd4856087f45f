package com.facebook.internal;

import android.view.View;

import ora.lib.antivirus.ui.activity.AntivirusIgnoreListMainActivity;
import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;

/**
 * Shared click handler; the mode picks the target's type and what a click does.
 */
public final class h0_2 implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public h0_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 21:
                // Language screen title bar back.
                ((ora.lib.main.ui.activity.ChooseLanguageActivity) target).finish();
                return;
            case 23:
                // Developer screen title bar back.
                ((ora.lib.main.ui.activity.developer.DeveloperActivity) target).finish();
                return;
            case 22:
                // Settings title bar back.
                ((ora.lib.main.ui.activity.SettingsActivity) target).finish();
                return;
            case 3:
                // Upgrade screen: "OK" of the upgraded view closes it.
                ((app.license.ui.LicenseUpgradeActivity) target).finish();
                return;
            case 19:
                // Upgrade screen title bar back.
                ((ora.lib.main.ui.activity.AppLicenseUpgradeActivity) target).finish();
                return;
            case 12:
                // Premium promotion: close.
                ((ora.lib.common.ui.activity.SuggestUpgradePremiumActivity) target).finish();
                return;
            case 28:
                // Permission manager title bar back.
                ((ora.lib.permissionmanager.ui.activity.PermissionManagerMainActivity) target).finish();
                return;
            case 10: {
                // "Uninstall" of the app manager: confirm with the count and the space freed.
                ora.lib.appmanager.ui.activity.AppManagerActivity activity = (ora.lib.appmanager.ui.activity.AppManagerActivity) target;
                java.util.HashSet<String> selected = new java.util.HashSet<String>(activity.selectedPackages);
                if (selected.isEmpty()) {
                    return;
                }
                long freeUpSize = 0;
                for (String packageName : selected) {
                    long size = appsize.AppSizeProvider.getInstance().getAppSize(packageName);
                    if (size > 0) {
                        freeUpSize += size;
                    }
                }
                ora.lib.appmanager.ui.activity.AppManagerActivity.UninstallConfirmDialog dialog = new ora.lib.appmanager.ui.activity.AppManagerActivity.UninstallConfirmDialog();
                android.os.Bundle arguments = new android.os.Bundle();
                arguments.putInt("UNINSTALL_APPS_COUNT", selected.size());
                arguments.putLong("FREE_UP_SPACE_SIZE", freeUpSize);
                dialog.setArguments(arguments);
                dialog.showSafely(activity, "uninstall_confirm_dialog");
                return;
            }
            case 27:
                // Notification clean title bar back.
                ((ora.lib.notificationclean.ui.activity.TelsaRaMainActivity) target).finish();
                return;
            case 15:
                // Game boost title bar back: like the back key, it may offer the Games shortcut
                // first.
                ((ora.lib.selmemex.ui.activity.SelmeMexMainActivity) target).onBackPressed();
                return;
            case 11: {
                // "Enable" of the clipboard manager banner: monitoring is turned on again.
                ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity activity = (ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity) target;
                activity.getSharedPreferences("clipboard_manager", android.content.Context.MODE_PRIVATE).edit().putBoolean("clipboard_manager_enabled", true).apply();
                clipboard.ClipboardController.getInstance(activity).startMonitor();
                activity.enableLayout.setVisibility(View.GONE);
                return;
            }
            case 29: {
                // Start of the photo compress welcome screen: on to choosing the photos.
                android.app.Activity activity = (android.app.Activity) target;
                activity.startActivity(new android.content.Intent(activity, ora.lib.jalrivia.ui.activity.JalriViaSelectActivity.class));
                activity.finish();
                return;
            }
            case 5:
                // Ignore list title bar back.
                ((AntivirusIgnoreListMainActivity) target).finish();
                return;
            case 13:
                // Device status title bar back.
                ((DeviceStatusActivity) target).finish();
                return;
            case 16:
                // Close button of the one-tap clean dialog; dismissing it closes its host screen.
                ((androidx.fragment.app.DialogFragment) target).dismissAllowingStateLoss();
                return;
            case 17:
                // Junk scan title bar back.
                ((ora.lib.junkclean.ui.activity.ScanJunkActivity) target).finish();
                return;
            case 18: {
                // Agreement screen "Agree": the agreement is stored and the landing screen runs
                // again, which now goes on to the first-run or main screen.
                ora.lib.main.ui.activity.AgreementActivity activity = (ora.lib.main.ui.activity.AgreementActivity) target;
                android.content.SharedPreferences.Editor editor = activity.getSharedPreferences("main", android.content.Context.MODE_PRIVATE).edit();
                editor.putBoolean("is_agreement_agreed", true);
                editor.apply();
                activity.startActivity(new android.content.Intent(activity, ora.lib.main.ui.activity.LandingActivity.class));
                activity.finish();
                return;
            }
            case 20:
                // Close button of the add-widget suggestion dialog on the main screen.
                ((androidx.fragment.app.DialogFragment) target).dismissAllowingStateLoss();
                return;
            case 6: {
                // "Pattern" in the lock type chooser of the app lock settings.
                ora.lib.applock.ui.activity.AppLockSettingsActivity.LockTypeChooserDialog dialog =
                        (ora.lib.applock.ui.activity.AppLockSettingsActivity.LockTypeChooserDialog) target;
                dialog.dismiss();
                ora.lib.applock.ui.activity.AppLockSettingsActivity activity =
                        (ora.lib.applock.ui.activity.AppLockSettingsActivity) dialog.getActivity();
                if (activity != null) {
                    ora.lib.applock.ui.activity.AppLockSettingsActivity.startResetLock(activity, 1);
                }
                return;
            }
            case 8: {
                // The question field of the security question screen: pick another question.
                ora.lib.applock.ui.activity.SecurityQuestionActivity activity = (ora.lib.applock.ui.activity.SecurityQuestionActivity) target;
                new ora.lib.applock.ui.activity.SecurityQuestionActivity.SecurityQuestionDialog()
                        .show(activity.getSupportFragmentManager(), "SecurityQuestionDialog");
                return;
            }
            case 9:
                // "Settings" in the locking screen menu.
                ((ora.lib.applock.ui.view.LockingView) target).callback.onLockTypeSelected(2);
                return;
            case 24: {
                // Close button of the notification side message of the Clean tab.
                ora.lib.main.ui.view.SideNotificationView notificationView = (ora.lib.main.ui.view.SideNotificationView) target;
                if (notificationView.callback != null) {
                    notificationView.callback.onDismiss();
                }
                return;
            }
            case 26: {
                // Data usage: the traffic type row opens the type chooser.
                ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity activity = (ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity) target;
                new ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity.SortTypeDialog().showSafely(activity, "SortTypeDialog");
                return;
            }
            case 25: {
                // Speed test title bar back: the same as the back key (asks first while testing).
                ((ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity) target).onBackPressed();
                return;
            }
            default:
                break;
        }
    }
}
