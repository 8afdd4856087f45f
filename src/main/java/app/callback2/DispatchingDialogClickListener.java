/*
 * Handles a dialog button click by running one of sixteen branches picked by mode. Each branch
 * casts target to the dialog fragment or other object it was built for, and most act on that
 * fragment's host activity. They reach the host through getActivity, then call its presenter,
 * adapter or lifecycle to delete selected items, uninstall packages, start a scan, finish, or set
 * a result. Several branches also log an analytics event after acting. Only mode 0 uses the which
 * argument; every other branch acts the same for any button.
 */
package app.callback2;

import android.content.Context;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.JsResult;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.inmobi.media.n9_2$g;
import com.safedk.android.utils.Logger;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;

import java.util.HashMap;
import java.util.HashSet;

import analytics.AnalyticsManager;
import ora.lib.appmanager.ui.presenter.AppManagerPresenter;
import app.elvifen.ui.BigFileAdapter;
import ui.IScanElviFenPresenter;
import mvpbase.PresenterActivity;
import app.util.AppUtils;
import app.view2.CleanerView;

import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import ora.lib.applock.ui.activity.BreakInAlertListActivity;
import ora.lib.applock.ui.activity.EnableCameraPermissionTipDialogActivity;
import ora.lib.appmanager.ui.activity.AppBackupManagerActivity;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.elvifen.ui.activity.ScanElviFenActivity;
import ora.lib.emptyfolder.ui.activity.sd.RequireDocumentApiForSDCardActivity;
import ora.lib.selmemex.ui.activity.SelmeMexMainActivity;
import ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import ora.lib.securebrowser.ui.activity.MultiSelectTip4DocumentSelectorActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity;
import ora.lib.similarphoto.ui.activity.PhotoRecycleBinActivity;

/**
 * 分派式对话框点击事件监听器
 *
 */
public final class DispatchingDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Picks the branch in onClick: 0 to 14 have their own cases, and every other value, negatives
     * included, runs the photo recycle-bin delete.
     */
    public final int mode;

    /**
     * Each branch casts this to the type it expects, so pairing a mode with a target of another
     * type throws ClassCastException when the button is clicked.
     */
    public final Object target;

    /**
     * Takes target before mode, the reverse of DispatchingClickListener's argument order.
     */
    public DispatchingDialogClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0:
                // Only this branch passes the dialog and the button index on, to a static handler
                // along with the JsResult.
                n9_2$g.a((JsResult) target, dialogInterface, which);
                return;
            case 1: {
                Fragment fragment = (RuntimePermissionRequestActivity.SuggestGrantRuntimePermissionDialogFragment) target;
                RuntimePermissionRequestActivity activity = (RuntimePermissionRequestActivity) fragment.getActivity();
                // The finishing check skips dismissing and reporting a false result on an activity
                // that is already closing.
                if (!activity.isFinishing()) {
                    activity.dismissDialogByTag("SuggestGrantRuntimePermissionDialogFragment");
                    activity.finishWithResult(false);
                }
                return;
            }
            case 2:
                // The progress dialog needs no action on click
                return;
            case 3: {
                Fragment fragment = (AntivirusEngineReadyActivity.ScanModeDialog) target;
                AntivirusEngineReadyActivity activity = (AntivirusEngineReadyActivity) fragment.getActivity();
                // getActivity returns null once the fragment is detached, and the check then makes
                // the click do nothing instead of failing.
                if (activity != null) {
                    activity.startScan(true);
                }
                return;
            }
            case 4: {
                // The fragment must still be attached, because the host from getActivity is
                // finished directly.
                Fragment fragment = (AntivirusMainActivity.ConfirmExitScanDialogFragment) target;
                ((AntivirusMainActivity) fragment.getActivity()).finish();
                return;
            }
            case 5: {
                Fragment fragment = (BreakInAlertListActivity.ClearAlertsDialog) target;
                BreakInAlertListActivity activity = (BreakInAlertListActivity) fragment.getActivity();
                // Equal counts mean every row is selected, e.g. 5 of 5, so the delete-all call is
                // used; with 3 of 5 only the selected set is deleted.
                if (activity.alertAdapter.selectedItems.size() == activity.alertAdapter.getItemCount()) {
                    activity.getPresenter().deleteAllAlerts();
                } else {
                    activity.getPresenter().deleteAlerts(activity.alertAdapter.selectedItems);
                }
                return;
            }
            case 6: {
                Fragment fragment = (EnableCameraPermissionTipDialogActivity.EnableCameraPermissionTipDialogFragment) target;
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            case 7: {
                Fragment fragment = (AppManagerActivity.BackupResultDialog) target;
                // The event is logged with an empty parameter map before the backup manager screen
                // opens.
                AnalyticsManager.getInstance().logEvent("CLK_AM_BackupManager", new HashMap<>());
                startActivitySafely(fragment,
                        new Intent(fragment.getContext(), AppBackupManagerActivity.class));
                return;
            }
            case 8: {
                Fragment fragment = (AppManagerActivity.UninstallConfirmDialog) target;
                FragmentActivity activity = fragment.getActivity();
                // instanceof is false for null, so a detached fragment or a different host
                // activity makes the click a no-op.
                if (activity instanceof AppManagerActivity) {
                    AppManagerActivity appManagerActivity = (AppManagerActivity) activity;
                    HashSet selectedPackages = appManagerActivity.selectedPackages;
                    // The message holds the set size, e.g. "uninstall selectedPackages: 3", or 0
                    // when the set is null.
                    String message = new StringBuilder("uninstall selectedPackages: ")
                            .append(selectedPackages != null ? selectedPackages.size() : 0)
                            .toString();
                    AppManagerActivity.LOG.debug(message, null);
                    if (selectedPackages != null) {
                        ((AppManagerPresenter) appManagerActivity.getPresenter()).uninstallApps(selectedPackages);
                    }
                }
                return;
            }
            case 9: {
                Fragment fragment = (ScanElviFenActivity.ConfirmDeleteDialogFragment) target;
                ScanElviFenActivity activity = (ScanElviFenActivity) fragment.getActivity();
                IScanElviFenPresenter presenter = activity.getPresenter();
                BigFileAdapter adapter = activity.adapter;
                // The presenter gets a new HashSet copied from the adapter's selection, not the
                // adapter's own collection.
                presenter.deleteFiles(new HashSet<>(adapter.selectedFiles));
                AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                BigFileAdapter currentAdapter = activity.adapter;
                // The logged count is the number of distinct selected files, stored under "count".
                int size = new HashSet<>(currentAdapter.selectedFiles).size();
                HashMap map = new HashMap<>();
                map.put("count", size);
                analyticsManager.logEvent("click_delete_in_big_files", map);
                return;
            }
            case 10: {
                Fragment fragment = (RequireDocumentApiForSDCardActivity.RequireSdcardPermissionDialogFragment) target;
                // Result code 0 is Activity.RESULT_CANCELED, so the caller receives a cancelled
                // result before the activity finishes.
                fragment.getActivity().setResult(0);
                fragment.getActivity().finish();
                return;
            }
            case 11: {
                // The apps to act on come from the dialog's own selectedApps field, not from the
                // activity.
                SelmeMexMainActivity.RemoveGameConfirmDialog dialog = (SelmeMexMainActivity.RemoveGameConfirmDialog) target;
                ((SelmeMexMainActivity) dialog.getActivity()).getPresenter().updateSelectedApps(dialog.selectedApps);
                return;
            }
            case 12: {
                NetworkSpeedTestMainActivity.ExitConfirmDialogFragment dialog = (NetworkSpeedTestMainActivity.ExitConfirmDialogFragment) target;
                // The host is held as a PresenterActivity so getPresenter can be reached; its
                // presenter is then cast to CleanerView so dismiss can be called.
                PresenterActivity activity = (NetworkSpeedTestMainActivity) dialog.getActivity();
                if (activity != null) {
                    // The dialog is dismissed first; the test is stopped, then the activity finishes.
                    dialog.dismissSafely(activity);
                    ((CleanerView) activity.getPresenter()).dismiss();
                    ((NetworkSpeedTestMainActivity) dialog.getActivity()).finish();
                }
                return;
            }
            case 13: {
                Fragment fragment = (MultiSelectTip4DocumentSelectorActivity.TipDialogFragment) target;
                SharedPreferences.Editor editor = null;
                // The flag goes into the app-private "secure_browser" preferences as true; apply
                // writes it in the background without blocking the click.
                SharedPreferences sharedPreferences = fragment.getActivity()
                        .getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
                if (sharedPreferences != null) {
                    editor = sharedPreferences.edit();
                }
                if (editor != null) {
                    editor.putBoolean("multi_select_tip_for_document_never_show", true);
                    editor.apply();
                }
                return;
            }
            case 14: {
                WebBrowserBookmarkActivity.EditBookmarkDialogFragment dialog = (WebBrowserBookmarkActivity.EditBookmarkDialogFragment) target;
                // Dismissal goes through dismissSafely with the host activity, the same helper
                // that mode 12 uses.
                dialog.dismissSafely(dialog.getActivity());
                return;
            }
            default: {
                Fragment fragment = (PhotoRecycleBinActivity.ConfirmDeleteDialog) target;
                PhotoRecycleBinActivity activity = (PhotoRecycleBinActivity) fragment.getActivity();
                HashSet selectedPhotos = activity.adapter.selectedPhotos;
                // The adapter's own selection set goes to deletePhotos, and that set's size,
                // converted by AppUtils.formatCountRange, is logged under "range".
                activity.getPresenter().deletePhotos(selectedPhotos);
                AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                HashMap map = new HashMap<>();
                map.put("range", AppUtils.formatCountRange(selectedPhotos.size()));
                analyticsManager.logEvent("delete_similar_photos_in_recycle_bin", map);
                return;
            }
        }
    }

    /**
     * Logs the call first, then starts the intent from the fragment; a null intent is dropped
     * after logging. Fragment.startActivity throws IllegalStateException if the fragment is not
     * attached.
     */
    public static void startActivitySafely(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
