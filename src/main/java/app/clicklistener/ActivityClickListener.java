/*
 * Routes one View click to one of many screen-specific actions, choosing by the integer mode fixed
 * at construction and casting the stored target to the type that mode expects. Most branches
 * finish the target activity, open another screen, or show a confirmation or permission dialog. A
 * few read or write preferences first. Activity launches go through the two static helpers at the
 * bottom, which log each call and skip null intents. The cast happens only on click, so a mode
 * paired with the wrong target type fails with ClassCastException when clicked, not when
 * constructed.
 */
package app.clicklistener;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import androidx.activity.ComponentActivity;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;

import com.ironsource.sdk.mediation.R;
import com.safedk.android.utils.Logger;
import com.welvelix.common.appupdate.UpdateDialogActivity;
import com.welvelix.common.permissionguide.activity.DataDocumentGuideDialogActivity;
import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.velvotra.core.AdsManager;

import app.ads.ActivityStarter;
import app.callback2.DispatchingDialogClickListener;
import app.core.AdUnlockHelper;
import app.license.ui.LicenseUpgradeActivity;
import app.lock.prefs.AppLockPrefs;

import crypto.HashUtil;

import analytics.AnalyticsManager;

import logging.Logger2;

import main.ui.MainActivity2;

import business.PinHelper;

import expandable.ExpandableRecyclerAdapter;
import expandable.StickyHeaderHelper;
import expandable.ExpandableItem;

import java.util.HashSet;

import ora.lib.antivirus.ui.activity.AntivirusAppsActivity;
import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.appdiary.ui.activity.AppDiaryActivity;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.applock.ui.activity.AppLockSettingsActivity;
import ora.lib.applock.ui.activity.ChooseLockPinActivity;
import ora.lib.applock.ui.activity.SecurityQuestionActivity;
import ora.lib.applock.ui.view.LockingView;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.battery.ui.activity.BatteryDeveloperActivity;
import ora.lib.common.ui.activity.SuggestUpgradePremiumActivity;
import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;
import ora.lib.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import ora.lib.selmemex.ui.activity.SelmeMexAnimActivity;
import ora.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import ora.lib.junkclean.ui.activity.ScanJunkActivity;
import ora.lib.main.ui.activity.AgreementActivity;
import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;
import ora.lib.main.ui.activity.NotificationSettingActivity;
import ora.lib.main.ui.activity.PrivacyPolicyActivity;
import ora.lib.main.ui.activity.developer.LicenseDeveloperActivity;
import ora.lib.main.ui.view.SidePremiumView;
import ora.lib.notificationclean.ui.activity.TelsaRaMainActivity;
import ora.lib.jalrivia.ui.activity.PhotoCompressingActivity;

import nativead.NativeAdFragment;

/**
 * Click listener that runs one of several handlers on {@code target}, chosen by {@code mode}.
 */
public final class ActivityClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 28 have their own cases except 3, and every other value,
     * 3 included, runs the default branch.
     */
    public final int mode;
    /**
     * Object the chosen branch casts and acts on; its runtime type must match what that mode's
     * case casts to.
     */
    public final Object target;

    public ActivityClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Only the security-question branch assigns this shared local.
        Intent intent;
        switch (mode) {
            case 0: {
                UpdateDialogActivity activity = (UpdateDialogActivity) target;
                
                activity.finish();
                return;
            }
            case 1: {
                ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) target;
                
                // getActivity returns null once the fragment is detached, so the confirm dialog is
                // built only while it is attached.
                FragmentActivity activity = progressDialogFragment.getActivity();
                if (activity != null) {
                    AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(activity);
                    builder.setTitle(R.string.cancel);
                    builder.setMessage(phone.master.clean.battery.antivirus.ora.R.string.th_cancel_confirm);
                    // Yes hands the progress fragment to the dispatching listener with its own
                    // mode 2; No has no listener and just closes the dialog.
                    builder.setPositiveButton(R.string.yes, new DispatchingDialogClickListener(progressDialogFragment, 2));
                    builder.setNegativeButton(R.string.no, null);
                    // The built dialog is stored on the fragment's field, then given the host
                    // activity as owner before it is shown.
                    progressDialogFragment.cancelConfirmDialog = builder.build();
                    progressDialogFragment.cancelConfirmDialog.setOwnerActivity(activity);
                    progressDialogFragment.cancelConfirmDialog.show();
                }
                return;
            }
            case 2: {
                StickyHeaderHelper host = (StickyHeaderHelper) target;
                
                int headerPosition = host.currentPosition;
                // A position of -1 is skipped, since there is no group to toggle.
                if (headerPosition != -1) {
                    ExpandableRecyclerAdapter adapter = host.adapter;
                    ExpandableItem item = adapter.getGroupItem(headerPosition);
                    // toggleGroup's result picks the header callback: true leads to onExpanded,
                    // false to onCollapsed.
                    if (adapter.toggleGroup(item)) {
                        host.header.onExpanded();
                    } else {
                        host.header.onCollapsed();
                    }
                    // The scroll target is the group's index in the adapter's data set, looked up
                    // after toggling, not the header position read above.
                    host.recyclerView.scrollToPosition(adapter.dataSet.indexOfItem(item));
                }
                return;
            }
            case 4: {
                LicenseUpgradeActivity activity = (LicenseUpgradeActivity) target;
                
                // Opens the Play Store subscriptions page through a VIEW intent on its web
                // address.
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions")));
                return;
            }
            case 5: {
                AntivirusAppsActivity activity = (AntivirusAppsActivity) target;
                
                // Asks the system to uninstall the package held in uninstallPackageName; the
                // outcome returns to the activity under request code 1.
                Intent intent2 = new Intent("android.intent.action.DELETE", Uri.parse("package:" + activity.uninstallPackageName));
                safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(activity, intent2, 1);
                return;
            }
            case 6: {
                AntivirusEngineReadyActivity activity = (AntivirusEngineReadyActivity) target;
                
                activity.finish();
                return;
            }
            case 7: {
                PrepareScanVirusActivity activity = (PrepareScanVirusActivity) target;
                
                activity.finish();
                return;
            }
            case 8: {
                VirusPatternUpdateActivity activity = (VirusPatternUpdateActivity) target;
                
                activity.finish();
                return;
            }
            case 9: {
                AppDiaryActivity activity = (AppDiaryActivity) target;
                
                // Hands the activity to AdUnlockHelper.showAdAfterDelay; nothing else happens on
                // this click.
                AdUnlockHelper.showAdAfterDelay(activity);
                return;
            }
            case 10: {
                AppLockSettingsActivity.LockTypeChooserDialog dl = (AppLockSettingsActivity.LockTypeChooserDialog) target;
                
                // The chooser is dismissed first; if it has no host activity the lock reset is
                // skipped, otherwise startResetLock runs with 2.
                dl.dismiss();
                AppLockSettingsActivity ac = (AppLockSettingsActivity) dl.getActivity();
                if (ac != null) {
                    AppLockSettingsActivity.startResetLock(ac, 2);
                }
                return;
            }
            case 11: {
                ChooseLockPinActivity activity = (ChooseLockPinActivity) target;
                
                // All input handling for the PIN step lives in the activity's handleNextClick.
                activity.handleNextClick();
                return;
            }
            case 12: {
                SecurityQuestionActivity activity = (SecurityQuestionActivity) target;
                
                // Input is trimmed first, so an answer of only spaces counts as empty and just
                // shakes the answer field.
                if (android.text.TextUtils.isEmpty(activity.answerView.getText().toString().trim())) {
                    Animation shakeAnimation = AnimationUtils.loadAnimation(activity, phone.master.clean.battery.antivirus.ora.R.anim.th_shake);
                    activity.answerView.startAnimation(shakeAnimation);
                } else {
                    String question = activity.questionView.getText().toString().trim();
                    String answer = activity.answerView.getText().toString().trim();
                    // Only the salted hash of the trimmed answer is stored, next to the plain
                    // trimmed question text.
                    String hashedAnswer = HashUtil.hash(PinHelper.SALT, answer);
                    AppLockPrefs prefs = AppLockPrefs.getInstance(activity);
                    prefs.setSecurityQuestion(question, hashedAnswer);
                    // During first-time app lock setup the lock's main screen opens before this
                    // screen finishes; otherwise the activity just finishes.
                    if (activity.isInitAppLock) {
                        intent = new Intent(activity, AppLockMainActivity.class);
                        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, intent);
                    }
                    activity.finish();
                }
                return;
            }
            case 13: {
                LockingView lockingView = (LockingView) target;
                
                // Reports lock type 3 to the view's callback, then closes the title bar's popup if
                // one exists.
                lockingView.callback.onLockTypeSelected(3);
                PopupWindow popupWindow = lockingView.titleBar.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                return;
            }
            case 14: {
                AppManagerActivity activity = (AppManagerActivity) target;
                
                HashSet selectAppSet = activity.selectedPackages;
                // A null or empty selection ignores the click; otherwise the dialog receives the
                // selected count under BACKUP_APPS_COUNT, so 4 selected apps gives 4.
                if (selectAppSet != null && selectAppSet.size() > 0) {
                    AppManagerActivity.BackupConfirmDialog fragment = new AppManagerActivity.BackupConfirmDialog();
                    int selectedSize = selectAppSet.size();
                    Bundle bundle = new Bundle();
                    bundle.putInt("BACKUP_APPS_COUNT", selectedSize);
                    fragment.setArguments(bundle);
                    fragment.showSafely(activity, "backup_confirm_dialog");
                }
                return;
            }
            case 15: {
                BatteryDeveloperActivity activity = (BatteryDeveloperActivity) target;
                
                activity.finish();
                return;
            }
            case 16: {
                NativeAdFragment fragment = (NativeAdFragment) target;
                
                FragmentActivity activity = fragment.getActivity();
                // instanceof also rejects null, so a detached fragment or a host without the
                // callback ignores the click.
                if (activity instanceof NativeAdFragment.Callback) {
                    ((NativeAdFragment.Callback) activity).onButtonClicked();
                }
                return;
            }
            case 17: {
                SuggestUpgradePremiumActivity activity = (SuggestUpgradePremiumActivity) target;
                
                // With no product loaded, the user goes to the license upgrade screen tagged
                // SuggestUpgradePremium and this screen closes; otherwise the purchase starts for
                // the current product with source SuggestUpgrade and the screen stays open.
                if (activity.mCurrentProduct == null) {
                    AppLicenseUpgradeActivity.start(activity, "SuggestUpgradePremium");
                    activity.finish();
                    return;
                }
                
                activity.getPresenter().startPurchase(activity.mCurrentProduct, "SuggestUpgrade");
                return;
            }
            case 18: {
                DeviceStatusActivity activity = (DeviceStatusActivity) target;
                
                // Opens junk scan preparation first, then sends the click_clean_in_device_status
                // event.
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, new Intent(activity, PrepareScanJunkActivity.class));
                AnalyticsManager.getInstance().sendEvent("click_clean_in_device_status", null);
                return;
            }
            case 19: {
                DuplicateFilesMainActivity activity = (DuplicateFilesMainActivity) target;
                
                // A finishing activity shows no delete confirmation.
                if (activity.isFinishing()) {
                    return;
                }
                new DuplicateFilesMainActivity.ConfirmDeleteDialogFragment().showSafely(activity, "ConfirmDeleteDuplicateFilesDialogFragment");
                return;
            }
            case 20: {
                SelmeMexAnimActivity activity = (SelmeMexAnimActivity) target;
                
                activity.finish();
                return;
            }
            case 21: {
                ScanJunkActivity activity = (ScanJunkActivity) target;
                
                // Until the results adapter exists the click does nothing.
                if (activity.junkAdapter == null) {
                    return;
                }
                int showCacheDataAccessPermissionDialogCount;
                int i = 0;
                // Mode 0 is Context.MODE_PRIVATE; a null preferences object counts as zero earlier
                // prompts.
                SharedPreferences prefs = activity.getSharedPreferences("junk_clean", i);
                if (prefs == null) {
                    showCacheDataAccessPermissionDialogCount = i;
                } else {
                    showCacheDataAccessPermissionDialogCount = prefs.getInt("show_data_access_permission_dialog_count", i);
                }
                // The cache permission dialog appears only while the scan is paused and at most
                // three times in total. Stored counts 0, 1 and 2 show it and save 1, 2 and 3. At 3
                // the click falls through to the files-access check.
                if (activity.isScanPaused && showCacheDataAccessPermissionDialogCount < 3) {
                    ScanJunkActivity.CachePermissionDialog dialog = new ScanJunkActivity.CachePermissionDialog();
                    Bundle args = new Bundle();
                    // CLOSE_TO_CLEAN is passed as true in the dialog's arguments.
                    args.putBoolean("CLOSE_TO_CLEAN", true);
                    dialog.setArguments(args);
                    dialog.showSafely(activity, "AskForUsageAccessDialogFragment");
                    showCacheDataAccessPermissionDialogCount++;
                    SharedPreferences.Editor editor = null;
                    prefs = activity.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
                    if (prefs != null) {
                        editor = prefs.edit();
                    }
                    if (editor != null) {
                        editor.putInt("show_data_access_permission_dialog_count", showCacheDataAccessPermissionDialogCount);
                        editor.apply();
                    }
                    return;
                }
                // On API 30 or higher, when AdUnlockHelper.isPlacement15Ready is false and some
                // item lacks permission, the files access dialog is shown. Any other combination
                // clears the app cache directly.
                boolean bl = Build.VERSION.SDK_INT >= 30;
                Logger2 logger = ScanJunkActivity.LOG;
                if (bl && !AdUnlockHelper.isPlacement15Ready(activity) && activity.hasItemWithoutPermission()) {
                    logger.debug("AppAllFilesAccessGranted not granted, ask user to grant");
                    ScanJunkActivity.FilesAccessDialog dialog = new ScanJunkActivity.FilesAccessDialog();
                    dialog.showSafely(activity, "AskForAppAllFilesAccessDialogFragment");
                } else {
                    logger.debug("AppAllFilesAccessGranted granted");
                    activity.clearAppCache();
                }
                return;
            }
            case 22: {
                ScanJunkActivity.CachePermissionDialog dialog = (ScanJunkActivity.CachePermissionDialog) target;
                
                // The dialog's host is cast to ScanJunkActivity; a detached dialog returns without
                // being dismissed.
                ScanJunkActivity activity = (ScanJunkActivity) dialog.getActivity();
                if (activity == null) {
                    return;
                }
                // From API 33 no folder picker is used: an ad is scheduled and the activity is
                // flagged to rescan when it next starts.
                if (Build.VERSION.SDK_INT >= 33) {
                    AdUnlockHelper.showAdAfterDelay(activity);
                    activity.shouldRescanOnStart = true;
                } else {
                    // Below API 33 a document tree picker is launched, pointed at the external
                    // storage Android/data tree, with read, write, persistable and prefix grant
                    // flags.
                    DocumentFile directoryFile = DocumentFile.fromTreeUri(activity, Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"));
                    Intent openDocumentTreeIntent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    openDocumentTreeIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                    // The initial folder extra is added only on API 26 or higher.
                    if (Build.VERSION.SDK_INT >= 26) {
                        openDocumentTreeIntent.putExtra("android.provider.extra.INITIAL_URI", directoryFile.getUri());
                    }
                    try {
                        // Picker results return under request code 102, and the guide activity is
                        // then started above the picker. If the picker launch throws
                        // ActivityNotFoundException, the ad flag and guide are skipped and the
                        // error is logged.
                        safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(activity, openDocumentTreeIntent, 102);
                        AdsManager.getInstance().setBackToFrontAdEnabled();
                        Intent dataDocumentIntent = new Intent(activity, DataDocumentGuideDialogActivity.class);
                        dataDocumentIntent.addFlags(268435456);
                        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, dataDocumentIntent);
                    } catch (ActivityNotFoundException e) {
                        ScanJunkActivity.LOG.error(null, e);
                    }
                }
                // Both API paths, and the caught failure, end by dismissing the dialog.
                dialog.dismissSafely(activity);
                return;
            }
            case 23: {
                AgreementActivity activity = (AgreementActivity) target;
                
                Intent i = new Intent(activity, PrivacyPolicyActivity.class);
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, i);
                return;
            }
            case 24: {
                MainActivity2.SuggestIgnoreBatteryOptimizationDialogFragment fragment = (MainActivity2.SuggestIgnoreBatteryOptimizationDialogFragment) target;
                
                FragmentActivity activity = fragment.getActivity();
                if (activity == null) {
                    return;
                }
                // Request code 257 goes with the battery optimization request; the dialog is
                // dismissed only when the fragment still has an activity.
                ActivityStarter.requestIgnoreBatteryOptimizations(activity, 257);
                fragment.dismissSafely(activity);
                return;
            }
            case 25: {
                NotificationSettingActivity compress = (NotificationSettingActivity) target;
                
                compress.finish();
                return;
            }
            case 26: {
                LicenseDeveloperActivity activity = (LicenseDeveloperActivity) target;
                
                activity.finish();
                return;
            }
            case 27: {
                SidePremiumView activity = (SidePremiumView) target;
                
                // With a null callback the click is a no-op.
                if (activity.callback != null) {
                    activity.callback.onClick();
                }
                return;
            }
            case 28: {
                TelsaRaMainActivity activity = (TelsaRaMainActivity) target;
                
                activity.finish();
                return;
            }
            // Mode 3, values of 29 and above, and negatives all land here. The target must be a
            // PhotoCompressingActivity, whose back handling runs as if Back were pressed.
            default: {
                PhotoCompressingActivity activity = (PhotoCompressingActivity) target;
                
                activity.onBackPressed();
            }
        }
    }

    /**
     * Logs the call through the SafeDK logger, then returns early on a null intent; otherwise
     * starts for a result with the given request code. Used by modes 5 and 22.
     */
    public static void safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(ComponentActivity componentActivity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        componentActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Context form of the same wrapper: logs, ignores a null intent, otherwise calls
     * startActivity. Used by modes 4, 12, 18, 22 and 23.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
