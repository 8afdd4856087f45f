package app.callback2;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import ora.lib.junkclean.ui.activity.PrepareScanJunkActivity;

/**
 * Shared click handler; the mode picks the target's type and what a click does.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public PositionClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 22:
                // Push developer screen title bar back.
                ((ora.lib.main.ui.activity.developer.PushDeveloperActivity) target).finish();
                return;
            case 11: {
                // Close of the "ignore battery optimization" suggestion: the dialog and its host go.
                ora.lib.common.ui.activity.SuggestIgnoreBatteryActivity.IgnoreBatteryDialog dialog =
                        (ora.lib.common.ui.activity.SuggestIgnoreBatteryActivity.IgnoreBatteryDialog) target;
                android.app.Activity activity = dialog.getActivity();
                dialog.dismissSafely(dialog.getActivity());
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            case 4:
                // Upgrade screen title bar back.
                ((app.license.ui.LicenseUpgradeActivity) target).finish();
                return;
            case 18:
                // "Restore purchased" of the upgrade screen: Play is asked for the purchases it
                // holds, with progress.
                ((ora.lib.main.ui.activity.AppLicenseUpgradeActivity) target).getPresenter().refreshPurchases(true);
                return;
            case 21: {
                // "Try" of the remove-ads offer: the offered product is bought; without a loaded
                // product the general upgrade screen opens instead.
                ora.lib.main.ui.activity.SuggestRemoveAdsActivity activity = (ora.lib.main.ui.activity.SuggestRemoveAdsActivity) target;
                if (activity.currentProduct == null) {
                    ora.lib.main.ui.activity.AppLicenseUpgradeActivity.start(activity, activity.getPurchaseScene());
                    activity.finish();
                    return;
                }
                activity.getPresenter().startPurchase(activity.currentProduct, activity.getPurchaseScene());
                return;
            }
            case 15: {
                // "Boost" of a game row: the game is boosted and launched.
                app.selmemex.ui.SelmeMexAdapter.GameAppViewHolder holder = (app.selmemex.ui.SelmeMexAdapter.GameAppViewHolder) target;
                app.selmemex.ui.SelmeMexAdapter adapter = (app.selmemex.ui.SelmeMexAdapter) holder.getBindingAdapter();
                int position = holder.getBindingAdapterPosition();
                if (adapter == null || position < 0 || adapter.items == null || position >= adapter.items.size()) {
                    return;
                }
                if (adapter.listener instanceof ora.lib.selmemex.ui.activity.SelmeMexMainActivity.GameActionListener) {
                    ((ora.lib.selmemex.ui.activity.SelmeMexMainActivity.GameActionListener) adapter.listener).onAppUse(adapter.items.get(position));
                }
                return;
            }
            case 10: {
                // Edit button of the clipboard manager: edit the current clip.
                ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity activity = (ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity) target;
                if (activity.currentClip != null) {
                    ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity.EditContentDialogFragment dialog = new ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity.EditContentDialogFragment();
                    android.os.Bundle args = new android.os.Bundle();
                    args.putString("current_clip_content", activity.currentClip.text);
                    dialog.setArguments(args);
                    dialog.U(activity, "EditContentDialogFragment");
                }
                return;
            }
            case 25:
                // Back button of the photo compress welcome screen.
                ((ora.lib.jalrivia.ui.activity.JalriViaWelcomeActivity) target).finish();
                return;
            case 26:
                // Back button of the photo compress preview: same as the system back.
                ((ora.lib.jalrivia.ui.activity.JalriViaSelectActivity) target).onBackPressed();
                return;
            case 9:
                // A tap outside the rows of a drop-down menu closes it.
                ((ui.dropdown.DropDownMenu) target).dismiss();
                return;
            case 16:
                // Junk clean prepare screen title bar back.
                ((PrepareScanJunkActivity) target).finish();
                return;
            case 17:
                // Close button of the junk cache permission dialog.
                ((DialogFragment) target).dismissAllowingStateLoss();
                return;
            case 19: {
                // "Try" of the add-widget suggestion on the main screen (the launcher cannot pin
                // widgets): the guide to adding a widget by hand.
                DialogFragment dialog = (DialogFragment) target;
                android.app.Activity activity = dialog.getActivity();
                dialog.dismissAllowingStateLoss();
                if (activity != null) {
                    activity.startActivity(new android.content.Intent(activity, ora.lib.widget.activity.WidgetManualGuideActivity.class));
                }
                return;
            }
            case 20:
                // Close button of the notification permission suggestion on the main screen.
                ((DialogFragment) target).dismissAllowingStateLoss();
                return;
            case 6:
                // Select-all box of the break-in alert list in edit mode.
                ((ora.lib.applock.ui.activity.BreakInAlertListActivity) target).alertAdapter.toggleAll();
                return;
            case 7: {
                // "Lock" of the first app lock screen: the chosen apps go on to choosing a pattern.
                ora.lib.applock.ui.activity.InitAppLockActivity activity = (ora.lib.applock.ui.activity.InitAppLockActivity) target;
                java.util.HashSet selected = new java.util.HashSet(activity.appListAdapter.selectedItems);
                if (selected.isEmpty()) {
                    android.widget.Toast.makeText(activity, phone.master.clean.battery.antivirus.ora.R.string.toast_select_apps_to_lock,
                            android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                session.SessionStore.getInstance().put(selected, "init_applock_pattern://selected_apps");
                activity.startActivity(new android.content.Intent(activity, ora.lib.applock.ui.activity.InitLockPatternActivity.class));
                activity.finish();
                return;
            }
            case 8:
                // "Forgot password" in the menu of the locking screen.
                ((ora.lib.applock.ui.view.LockingView) target).callback.onLockTypeSelected(1);
                return;
            case 27: {
                // "Grant" of the recent-app screen: the usage access settings; the screen
                // refreshes when they return (request 273).
                android.app.Activity activity = (android.app.Activity) target;
                com.velvotra.core.AdsManager.setBackToFrontAdEnabled();
                try {
                    activity.startActivityForResult(new android.content.Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS), 273);
                } catch (android.content.ActivityNotFoundException e) {
                    android.widget.Toast.makeText(activity, phone.master.clean.battery.antivirus.ora.R.string.toast_no_usage_access_settings,
                            android.widget.Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                break;
        }
    }
}
