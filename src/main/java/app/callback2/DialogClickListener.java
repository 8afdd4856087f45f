/*
 * Implements one dialog click handler whose integer kind, fixed at construction, picks which of
 * thirteen branches runs against the Object target it was given. Kind and target must be paired
 * correctly, because each branch casts target to the type it expects, such as a JsResult, a prompt
 * result, a dialog fragment or an int array; a mismatched pair fails with ClassCastException on
 * click. Most fragment branches look up the hosting activity, do nothing when it is null, and
 * otherwise call into that activity, its presenter or its adapter. Kinds 0 to 11 have their own
 * branches, and every other value runs the default branch.
 */
package app.callback2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import com.inmobi.media.n9_2$g;
import com.welvelix.common.ui.view.ThWebView;

import app.dialog.LicenseDowngradedDialog;

import app.core.AdUnlockHelper;

import app.license.LicenseManager;

import analytics.AnalyticsManager;

import permission.AppPermission;

import adapters.AppPermissionsAdapter;

import expandable.ExpandableItem;

import business.AppLockManager2;

import app.lock.prefs.AppLockPrefs;

import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import ora.lib.appdiary.ui.activity.AppDiarySettingsActivity;
import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.applock.ui.activity.BaseAppLockActivity;
import ora.lib.applock.ui.activity.BreakInAlertSettingActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import ora.lib.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import ora.lib.permissionmanager.model.AppPermissionViewModel;
import ora.lib.permissionmanager.model.EmptyAppPermissionViewModel;
import ora.lib.permissionmanager.ui.activity.AppPermissionsActivity;
import ora.lib.jalrivia.ui.activity.PhotoCompressingActivity;
import ora.lib.screenshotclean.ui.activity.ScreenshotRecycleBinActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerJunkMessageActivity;

import phone.master.clean.battery.antivirus.ora.R;

import thinkitem.ResetThinkItem;

import java.util.ArrayList;
import java.util.List;

// Click listener shared by several dialogs; kind selects the action.
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    /**
     * Object handed to the chosen branch; its runtime type must be the one that branch casts to.
     */
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Starting value used only by kind 9, where it becomes 0 for the first choice and stays 1
        // for any other.
        int selectedIndex = 1;

        switch (this.kind) {
            case 0: {
                // Hands the result, the dialog and the button index to the static b method of
                // n9_2$g.
                n9_2$g.b((JsResult) this.target, dialogInterface, which);
                break;
            }
            case 1: {
                // Cancels the pending prompt, so the page's prompt call gets no text back.
                int noFlags = ThWebView.WebDialogChromeClient.NO_FLAGS;
                ((JsPromptResult) this.target).cancel();
                break;
            }
            case 2: {
                LicenseDowngradedDialog dialog = (LicenseDowngradedDialog) this.target;
                int min = LicenseDowngradedDialog.DEFAULT_CODE;
                Context context = dialog.getContext();
                LicenseManager manager = LicenseManager.getInstance(context);
                // Resets the stored license state to 0 through the shared manager, then closes the
                // dialog.
                manager.setLicenseState(0);
                dialog.dismiss();
                break;
            }
            case 3: {
                AntivirusEngineReadyActivity.ScanModeDialog dialog = (AntivirusEngineReadyActivity.ScanModeDialog) this.target;
                int FALSE = AntivirusEngineReadyActivity.ScanModeDialog.DEFAULT_FLAG;
                AntivirusEngineReadyActivity activity = (AntivirusEngineReadyActivity) dialog.getActivity();
                // Starts the scan with false only while the fragment is still attached; a detached
                // fragment makes the click do nothing.
                if (activity != null) {
                    activity.startScan(false);
                }
                break;
            }
            case 4: {
                int[] selectedHolder = (int[]) this.target;
                int dialogWidth = AppDiarySettingsActivity.ChooseItemDialogFragment.DEFAULT_VALUE;
                // Stores the clicked position in slot 0 of the shared array, so whoever built the
                // listener can read the choice after the click; nothing else happens here.
                selectedHolder[0] = which;
                break;
            }
            case 5: {
                AppLockMainActivity.GrantUsageAccessDialogFragment dialog = (AppLockMainActivity.GrantUsageAccessDialogFragment) this.target;
                int sstHistoryRecords = AppLockMainActivity.GrantUsageAccessDialogFragment.defaultValue;
                BaseAppLockActivity activity = (AppLockMainActivity) dialog.getActivity();
                // Schedules the ad through AdUnlockHelper and sets passLockForNextStop on the
                // activity; with no attached activity the click is ignored.
                if (activity != null) {
                    sstHistoryRecords = AppLockMainActivity.defaultValue;
                    AdUnlockHelper.showAdAfterDelay(activity);
                    activity.passLockForNextStop = true;
                    break;
                } else {
                    break;
                }
            }
            case 6: {
                BreakInAlertSettingActivity.WrongPasswordCountDialogFragment dialog = (BreakInAlertSettingActivity.WrongPasswordCountDialogFragment) this.target;
                int minTime = BreakInAlertSettingActivity.WrongPasswordCountDialogFragment.DEFAULT_VALUE;
                BreakInAlertSettingActivity activity = (BreakInAlertSettingActivity) dialog.getActivity();
                if (activity != null) {
                    int reason = BreakInAlertSettingActivity.DEFAULT_VALUE;
                    AppLockManager2 manager = AppLockManager2.getInstance(activity);
                    int[] countValues = manager.wrongPasswordCounts;
                    int selectedCount = 1;
                    // Maps the clicked position to a count through wrongPasswordCounts; a position
                    // at or past the array's end keeps the count at 1, e.g. position 3 with a
                    // three-element array.
                    if (which < countValues.length) {
                        selectedCount = countValues[which];
                    }
                    ResetThinkItem countItem = activity.wrongPasswordCountItem;
                    String[] entries = manager.context.getResources().getStringArray(R.array.wrong_password_entries_count);
                    // Find the entry for the selected count, falling back to the first one
                    int[] values = manager.wrongPasswordCounts;
                    int length = values.length;
                    int entryIndex = 0;
                    for (int index = 0; index < length; index++) {
                        if (selectedCount == values[index]) {
                            entryIndex = index;
                            break;
                        }
                    }
                    // If the matched index is past the end of the string array, the item shows the
                    // mismatch message instead of throwing; e.g. four counts but three strings,
                    // with a match at index 3.
                    countItem.setValue(entryIndex < entries.length ? entries[entryIndex] : "Error:int[] ,string[] res don't match");
                    Context configContext = AppLockPrefs.getInstance(activity).context;
                    // The choice is written to the private app_lock preferences file, obtained
                    // from the AppLockPrefs context, under the wrong_password_entries_count key.
                    SharedPreferences preferences = configContext.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor;
                    if (preferences == null) {
                        editor = null;
                    } else {
                        editor = preferences.edit();
                    }
                    boolean isUpdated = false;
                    if (editor != null) {
                        editor.putInt("wrong_password_entries_count", selectedCount);
                        editor.apply();
                        isUpdated = true;
                    }
                    // isUpdated is set only after apply, so the change notification with code 12
                    // is sent only when a value was actually written.
                    if (isUpdated) {
                        ConfigChangeController.notifyConfigChanged(12, configContext);
                    }
                }
                // The dialog is dismissed even when no activity was attached.
                dialog.dismissSafely(dialog.getActivity());
                break;
            }
            case 7: {
                ClipboardManagerActivity.EditContentDialogFragment dialog = (ClipboardManagerActivity.EditContentDialogFragment) this.target;
                int noId = ClipboardManagerActivity.EditContentDialogFragment.NO_ID;
                // Only dismisses the edit dialog; nothing is saved by this button.
                dialog.dismissSafely(dialog.getActivity());
                break;
            }
            case 8: {
                PrepareNetworkSpeedTestActivity.WifiUnavailableDialog dialog = (PrepareNetworkSpeedTestActivity.WifiUnavailableDialog) this.target;
                int TRUE = PrepareNetworkSpeedTestActivity.WifiUnavailableDialog.DEFAULT_STATE;
                PrepareNetworkSpeedTestActivity activity = (PrepareNetworkSpeedTestActivity) dialog.getActivity();
                if (activity != null) {
                    // Starts the activity's exit animation when the fragment is still attached.
                    activity.animateOut();
                }
                break;
            }
            case 9: {
                AppPermissionsActivity.PermissionStatusDialog dialog = (AppPermissionsActivity.PermissionStatusDialog) this.target;
                int TRUE = AppPermissionsActivity.PermissionStatusDialog.DEFAULT_FLAG;
                AppPermissionsActivity activity = (AppPermissionsActivity) dialog.getActivity();
                if (activity != null) {
                    // which 0 picks mode 0, all groups; any other button or item keeps mode 1,
                    // granted only. E.g. which 2 gives mode 1.
                    if (which == 0) {
                        selectedIndex = 0;
                    }
                    // Nothing is rebuilt when the chosen mode equals the current actionCode, so
                    // repeating the same choice leaves the list untouched.
                    if (activity.actionCode != selectedIndex) {
                        activity.actionCode = selectedIndex;
                        if (selectedIndex == 0) {
                            AppPermissionsAdapter adapter = activity.adapter;
                            // Mode 0 shows the full allGroups list again and then scrolls back to
                            // the top.
                            adapter.setGroups(adapter.allGroups, true);
                            adapter.notifyDataSetChanged();
                            activity.listView.scrollToPosition(0);
                        } else if (selectedIndex == 1) {
                            AppPermissionsAdapter adapter = activity.adapter;
                            List<ExpandableItem<AppPermissionViewModel>> groupData = adapter.allGroups;
                            // Mode 1 needs at least two groups: index 0 is filtered into the
                            // sensitive group and index 1 into the normal one. With fewer groups
                            // the list is left as it is but is still scrolled to the top.
                            if (groupData != null && groupData.size() >= 2) {
                                List<ExpandableItem<AppPermissionViewModel>> displayGroups = adapter.grantedGroups;
                                // grantedGroups is filled only while it is empty, so the first
                                // switch to mode 1 builds it and later switches reuse the same
                                // groups.
                                if (displayGroups.isEmpty()) {
                                    List<AppPermissionViewModel> sensitivePermissions = new ArrayList<>();
                                    ExpandableItem<AppPermissionViewModel> sensitiveExpandable =
                                            new ExpandableItem<>("sensitive_permission", sensitivePermissions);
                                    List<AppPermissionViewModel> normalPermissions = new ArrayList<>();
                                    ExpandableItem<AppPermissionViewModel> normalExpandable =
                                            new ExpandableItem<>("normal_permission", normalPermissions);
                                    ExpandableItem<AppPermissionViewModel> topGroup = adapter.allGroups.get(0);
                                    ExpandableItem<AppPermissionViewModel> bottomGroup = adapter.allGroups.get(1);
                                    for (AppPermissionViewModel next : topGroup.items) {
                                        AppPermission permission = next.permission;
                                        // Keeps granted permissions and also keeps existing empty
                                        // placeholder rows, so a placeholder in the source group
                                        // carries over.
                                        boolean isGranted = (permission != null && permission.granted) || next instanceof EmptyAppPermissionViewModel;
                                        if (isGranted) {
                                            sensitivePermissions.add(next);
                                        }
                                    }
                                    // An empty result gets a placeholder row with the sensitive
                                    // empty text, so the group is never shown with no rows; the
                                    // first group's placeholder is built with true and the
                                    // second's with false.
                                    if (sensitivePermissions.isEmpty()) {
                                        sensitivePermissions.add(new EmptyAppPermissionViewModel(adapter.context.getString(R.string.comment_permission_empty_sensitive), true));
                                    }
                                    for (AppPermissionViewModel next2 : bottomGroup.items) {
                                        AppPermission permission2 = next2.permission;
                                        boolean isGranted = (permission2 != null && permission2.granted) || next2 instanceof EmptyAppPermissionViewModel;
                                        if (isGranted) {
                                            normalPermissions.add(next2);
                                        }
                                    }
                                    if (normalPermissions.isEmpty()) {
                                        normalPermissions.add(new EmptyAppPermissionViewModel(adapter.context.getString(R.string.comment_permission_empty_normal), false));
                                    }
                                    displayGroups.add(sensitiveExpandable);
                                    displayGroups.add(normalExpandable);
                                }
                                adapter.setGroups(displayGroups, true);
                                adapter.notifyDataSetChanged();
                                // After the data is swapped, expand state is reset and each group
                                // header is refreshed at its flat index, so every header redraws
                                // in its reset state.
                                adapter.resetExpandState();
                                int groupCount = ((List<?>) adapter.expandableList.groups).size();
                                for (int i = 0; i < groupCount; i = i + 1) {
                                    int flatIndex = adapter.expandableList.getGroupFlatIndex(i);
                                    adapter.notifyItemChanged(flatIndex);
                                }
                            }
                            activity.listView.scrollToPosition(0);
                        }
                    }
                    break;
                } else {
                    break;
                }
            }
            case 10: {
                PhotoCompressingActivity.ExitConfirmDialog dialog = (PhotoCompressingActivity.ExitConfirmDialog) this.target;
                int rank = PhotoCompressingActivity.ExitConfirmDialog.defaultValue;
                PhotoCompressingActivity activity = (PhotoCompressingActivity) dialog.getActivity();
                if (activity != null) {
                    // Clears finishAllowed and calls the presenter's onClear; a detached fragment
                    // makes the click do nothing.
                    activity.finishAllowed = false;
                    activity.getPresenter().onClear();
                    break;
                } else {
                    break;
                }
            }
            case 11: {
                ScreenshotRecycleBinActivity.ConfirmDeleteDialogFragment dialog = (ScreenshotRecycleBinActivity.ConfirmDeleteDialogFragment) this.target;
                int scanMinutes = ScreenshotRecycleBinActivity.ConfirmDeleteDialogFragment.DEFAULT_ID;
                if (dialog.getActivity() != null) {
                    ScreenshotRecycleBinActivity activity = (ScreenshotRecycleBinActivity) dialog.getActivity();
                    // Deletes through the presenter only when the fragment still has an activity.
                    activity.getPresenter().deleteScreenshots();
                    break;
                } else {
                    break;
                }
            }
            default: {
                WhatsAppCleanerJunkMessageActivity.ConfirmCleanDialogFragment dialog = (WhatsAppCleanerJunkMessageActivity.ConfirmCleanDialogFragment) this.target;
                int TRUE = WhatsAppCleanerJunkMessageActivity.ConfirmCleanDialogFragment.DEFAULT_VALUE;
                WhatsAppCleanerJunkMessageActivity activity = (WhatsAppCleanerJunkMessageActivity) dialog.getActivity();
                if (activity != null) {
                    // The selection and its size are read from whichever adapter matches the
                    // current layout; the analytics event carries imageOrVideo for the grid and
                    // files for the list.
                    if (activity.useGridLayout) {
                        activity.getPresenter().cleanMessages(activity.gridAdapter.getSelectedItems(), activity.gridAdapter.getSelectedSize());
                        String event = "confirm_clean_whatsapp_messages";
                        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                        analyticsManager.sendEvent(event, AnalyticsManager.EventParams.of("imageOrVideo"));
                    } else {
                        activity.getPresenter().cleanMessages(activity.listAdapter.getSelectedItems(), activity.listAdapter.getSelectedSize());
                        String event = "confirm_clean_whatsapp_messages";
                        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                        analyticsManager.sendEvent(event, AnalyticsManager.EventParams.of("files"));
                    }
                }
            }
        }
    }
}
