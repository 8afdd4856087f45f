package com.facebook.login;

import android.content.Intent;
import android.view.View;

import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;
import ora.lib.screencheck.ui.activity.ScreenCheckActivity;

/**
 * Shared click handler; the mode picks the target's type and what a click does.
 */
public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public d_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 23:
                // Privacy screen title bar back.
                ((ora.lib.main.ui.activity.PrivacyActivity) target).finish();
                return;
            case 16: {
                // "Grant" of the notification access dialog: the vendor's notification access
                // request; the result is checked when the dialog resumes.
                ora.lib.common.ui.activity.BindNotificationDialogActivity.BindNotificationDialogFragment fragment =
                        (ora.lib.common.ui.activity.BindNotificationDialogActivity.BindNotificationDialogFragment) target;
                android.app.Activity activity = fragment.getActivity();
                if (activity == null) {
                    return;
                }
                fragment.awaitingGrantResult = true;
                app.ads.PermissionManager.getSystemImpl().createRequest(5).show(activity);
                return;
            }
            case 25: {
                // "Rate" of the star rating dialog: the chosen rating is acted on; with no star
                // chosen yet the button does nothing.
                rate.stars.RateDialog dialog = (rate.stars.RateDialog) target;
                if (dialog.rating > 0) {
                    dialog.onStarSelected(dialog.rating);
                }
                return;
            }
            case 24:
                // Close of the one-time offer: leaving is confirmed first.
                new ora.lib.main.ui.activity.SuggestOneSaleActivity.ExitOneSaleDialogFragment()
                        .showSafely((ora.lib.main.ui.activity.SuggestOneSaleActivity) target, "ExitOneSaleDialogFragment");
                return;
            case 22:
                // Close of the seasonal sale: the same as the back key, which confirms first.
                ((ora.lib.main.ui.activity.ChristmasSaleActivity) target).onBackPressed();
                return;
            case 28: {
                // Notification clean "Enable": with the access already granted it is switched on
                // and the list loads; else the access screen opens with its guide.
                ora.lib.notificationclean.ui.activity.TelsaRaMainActivity activity = (ora.lib.notificationclean.ui.activity.TelsaRaMainActivity) target;
                if (app.core.AdUnlockHelper.isPlacement5Ready(activity)) {
                    telsara.TelsaRaManager.getInstance(activity).enableTelsaRa();
                    activity.enableView.setVisibility(View.GONE);
                    activity.onCleanRequested();
                } else {
                    clicklistener.GrantUsageClickListener.requestNotificationAccess(activity);
                }
                return;
            }
            case 19: {
                // Game boost "Add game": the list of apps to add.
                ora.lib.selmemex.ui.activity.SelmeMexMainActivity activity = (ora.lib.selmemex.ui.activity.SelmeMexMainActivity) target;
                activity.startActivity(new Intent(activity, ora.lib.selmemex.ui.activity.AddGameActivity.class));
                return;
            }
            case 4: {
                // Engine ready: "Scan" asks for normal or deep scan.
                AntivirusEngineReadyActivity activity = (AntivirusEngineReadyActivity) target;
                new AntivirusEngineReadyActivity.ScanModeDialog().showSafely(activity, "ScanModeDialog");
                return;
            }
            case 5: {
                // Pattern update failed: "Retry" runs the update again.
                VirusPatternUpdateActivity activity = (VirusPatternUpdateActivity) target;
                activity.getPresenter().onLoaded();
                return;
            }
            case 14: {
                // Big files "Delete": confirm first.
                ora.lib.elvifen.ui.activity.ScanElviFenActivity activity = (ora.lib.elvifen.ui.activity.ScanElviFenActivity) target;
                new ora.lib.elvifen.ui.activity.ScanElviFenActivity.ConfirmDeleteDialogFragment().showSafely(activity, "ConfirmDeleteDialogFragment");
                return;
            }
            case 17: {
                // Device status: the screen card's "Check" opens the screen check.
                DeviceStatusActivity activity = (DeviceStatusActivity) target;
                DeviceStatusActivity.startActivityWithLog(activity, new Intent(activity, ScreenCheckActivity.class));
                return;
            }
            case 20:
                // Close button of the main screen's exit reminder dialog.
            case 21:
                // Close button of the ignore-battery-optimization suggestion dialog.
                ((androidx.fragment.app.DialogFragment) target).dismissAllowingStateLoss();
                return;
            case 6:
                // Back of the search box on the add-apps screen of app lock: leaves search.
                ((ora.lib.applock.ui.activity.AddAppLockActivity) target).mTitleBar
                        .setTitleMode(com.welvelix.common.ui.view.TitleBar.TitleMode.View);
                return;
            case 7:
                // App lock main screen back.
            case 8:
                // Password reset back.
            case 10:
                // Break-in alert list back.
                ((android.app.Activity) target).finish();
                return;
            case 9: {
                // A tap on a break-in photo shows or hides the title bar and the alert details.
                ora.lib.applock.ui.activity.BreakInAlertDetailActivity activity = (ora.lib.applock.ui.activity.BreakInAlertDetailActivity) target;
                if (activity.locked) {
                    return;
                }
                activity.locked = true;
                float alpha = activity.titleVisible ? 0f : 1f;
                android.animation.AnimatorListenerAdapter listener = activity.titleVisible
                        ? new listeners.BreakInAlertHideAnimatorListener(activity)
                        : new listeners.BreakInAlertShowAnimatorListener(activity);
                activity.intruderInfoLayout.animate().alpha(alpha).setDuration(200L).start();
                activity.titleBar.animate().alpha(alpha).setDuration(200L).setListener(listener).start();
                return;
            }
            case 11: {
                // "Skip" of the security question during setup: app lock opens without one.
                ora.lib.applock.ui.activity.SecurityQuestionActivity activity = (ora.lib.applock.ui.activity.SecurityQuestionActivity) target;
                if (activity.isInitAppLock) {
                    activity.startActivity(new Intent(activity, ora.lib.applock.ui.activity.AppLockMainActivity.class));
                }
                activity.finish();
                return;
            }
            case 12: {
                // "Hide pattern path" in the locking screen menu: switches it.
                ora.lib.applock.ui.view.LockingView lockingView = (ora.lib.applock.ui.view.LockingView) target;
                boolean enabled = !lockingView.hiddenPathItem.checkBox.isChecked();
                if (lockingView.callback != null) {
                    lockingView.callback.onLockTypeChanged(1, enabled);
                }
                return;
            }
            case 26: {
                // Close button of the premium side message of the Clean tab.
                ora.lib.main.ui.view.SidePremiumView premiumView = (ora.lib.main.ui.view.SidePremiumView) target;
                if (premiumView.callback != null) {
                    premiumView.callback.onDismiss();
                }
                return;
            }
            default:
                break;
        }
    }
}
