/*
 * Routes clicks from many screens through one View.OnClickListener: each instance pairs a target
 * object with an integer action id, and onClick switches on that id, casts the target to the type
 * that id expects and runs the matching action. Most ids just close the target activity. Others
 * confirm leaving a scan, edit a password entry, open dialogs, request permissions, start a
 * purchase and send analytics, or draw and pin a home-screen shortcut. The id and the target must
 * match, because a mismatched pair fails with ClassCastException at the cast. startActivitySafely
 * is the shared launcher used by ids 4 and 18.
 */
package app.clicklistener;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.FragmentActivity;

import com.safedk.android.utils.Logger;
import com.welvelix.common.appupdate.UpdateByGpFlexibleDialogActivity;

import app.common.util.UiUtils;
import analytics.AnalyticsManager;
import app.elvifen.ui.BigFileAdapter;
import clipboard.view.ClipContentView;
import tasks.BillingProductInfo;
import app.selmemex.data.GameAppManager;
import app.selmemex.ui.SelmeMexAdapter;
import utils.SystemProperties;
import app.core.AdUnlockHelper;
import main.ui.MainActivity2;
import base.BaseSecureActivity;
import app.ads.ActivityStarter;
import app.ads.PermissionManager;
import app.taskresult.ui.TaskResultAdsCardView;
import util.IoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import ora.lib.antivirus.ui.activity.AntivirusDeveloperActivity;
import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import ora.lib.antivirus.ui.activity.AntivirusSettingsActivity;
import ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.applock.ui.activity.AppLockDeveloperActivity;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.applock.ui.activity.AppLockSettingsActivity;
import ora.lib.applock.ui.activity.BreakInAlertListActivity;
import ora.lib.applock.ui.activity.InitAppLockActivity;
import ora.lib.applock.ui.view.LockingTitleBar;
import ora.lib.applock.ui.view.LockingView;
import ora.lib.appmanager.ui.activity.AppBackupManagerActivity;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.battery.ui.activity.BatteryInfoMainActivity;
import ora.lib.elvifen.model.FileInfo;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import ora.lib.common.ui.activity.SuggestIgnoreBatteryActivity;
import ora.lib.common.utils.ShortcutUtil;
import ora.lib.emptyfolder.ui.activity.EmptyFolderSettingsActivity;
import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.activity.SelmeMexMainActivity;
import ora.lib.junkclean.ui.activity.ScanJunkActivity;
import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;
import ora.lib.main.ui.activity.InitEngineActivity;
import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.main.ui.activity.PrivacyPolicyActivity;
import ora.lib.main.ui.activity.SuggestRemoveAdsActivity;
import ora.lib.main.ui.activity.developer.DeveloperActivity;
import ora.lib.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Both fields are final, so an instance performs the same action on the same object for its whole
 * life; creating a listener is the only way to choose the action.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Ids with no case of their own fall to the default
     * branch rather than being ignored.
     */
    public final int actionId;
    /**
     * Held as Object and cast per action, so its real type is only checked when the click arrives,
     * not when the listener is built.
     */
    public final Object target;

    /**
     * The argument order is target first, then id, which is the reverse of the field order above.
     */
    public ActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    final public void onClick(View v) {
        // Each branch ends the click handling. Nothing follows the switch, so the return in case
        // 29 and the breaks elsewhere behave the same.
        switch (actionId) {
            case 29: {
                // Back button of the video compression preview and of the speed test's prepare
                // screen: both close their activity.
                ((android.app.Activity) target).finish();
                return;
            }
            case 0: {
                // Branches that only cast and call finish close their activity. The cast still
                // runs first, so a wrong target type throws before anything is closed.
                UpdateByGpFlexibleDialogActivity activity = (UpdateByGpFlexibleDialogActivity) target;
                activity.finish();
                break;
            }
            case 1: {
                AntivirusDeveloperActivity activity = (AntivirusDeveloperActivity) target;
                activity.finish();
                break;
            }
            case 2: {
                AntivirusMainActivity activity = (AntivirusMainActivity) target;
                // The exit flag keeps finish from running while a scan is active. Example: with
                // mScanning true, the confirm dialog opens and the activity stays open. With
                // false, it finishes at once.
                boolean exit = false;
                if (activity.mScanning) {
                    exit = true;
                    AntivirusMainActivity.ConfirmExitScanDialogFragment confirmDialog = new AntivirusMainActivity.ConfirmExitScanDialogFragment();
                    confirmDialog.showSafely(activity, "ConfirmExitScanDialogFragment");
                }
                if (!exit) {
                    activity.finish();
                }
                break;
            }
            case 3: {
                AntivirusSettingsActivity activity = (AntivirusSettingsActivity) target;
                activity.finish();
                break;
            }
            case 4: {
                RealtimeVirusDetectedActivity activity = (RealtimeVirusDetectedActivity) target;
                // Example: a scanResult.packageName of "com.example.game" gives the URI
                // "package:com.example.game", and ACTION_DELETE with that URI asks the system to
                // uninstall that app.
                Uri uri = Uri.parse("package:" + activity.scanResult.packageName);
                Intent intent = new Intent(Intent.ACTION_DELETE, uri);
                startActivitySafely(activity, intent);
                // The alert screen closes right after the uninstall request is sent, whether or
                // not the user goes on to uninstall.
                activity.finish();
                break;
            }
            case 5: {
                VirusPatternUpdateActivity activity = (VirusPatternUpdateActivity) target;
                activity.finish();
                break;
            }
            case 6: {
                AppLockDeveloperActivity activity = (AppLockDeveloperActivity) target;
                activity.finish();
                break;
            }
            case 7: {
                AppLockMainActivity.GrantFloatWindowDialogFragment dialog = (AppLockMainActivity.GrantFloatWindowDialogFragment) target;
                // Requests the overlay permission; leaving for the permission screen must not lock
                // the host activity.
                ActivityStarter.requestFloatWindowPermission(dialog.getActivity(), true);
                com.velvotra.core.d_2.b();
                com.velvotra.core.d_2.f();
                // The cast on the next line requires this dialog to be hosted by an
                // AppLockMainActivity.
                dialog.dismissSafely(dialog.getActivity());
                ((AppLockMainActivity) dialog.getActivity()).passLockForNextStop = true;
                break;
            }
            case 8: {
                AppLockSettingsActivity activity = (AppLockSettingsActivity) target;
                activity.finish();
                break;
            }
            case 9: {
                BreakInAlertListActivity activity = (BreakInAlertListActivity) target;
                // The tap only opens a confirmation dialog under the given tag; this branch
                // deletes nothing itself.
                activity.showDialogFragment(new BreakInAlertListActivity.ClearAlertsDialog(), "DeleteConfirmDialogFragment");
                break;
            }
            case 10: {
                InitAppLockActivity activity = (InitAppLockActivity) target;
                activity.finish();
                break;
            }
            case 11: {
                LockingTitleBar titleBar = (LockingTitleBar) target;
                PopupWindow popupWindow = titleBar.popupWindow;
                // The popup is built lazily on first use and then reused. It is shown only when it
                // is not already visible, so repeated taps do not open it again.
                if (popupWindow == null || !popupWindow.isShowing()) {
                    if (titleBar.popupWindow == null) {
                        // ActionPopupWindow is an inner class, so it is created through the
                        // titleBar instance that encloses it.
                        titleBar.popupWindow = titleBar.new ActionPopupWindow(titleBar.popupContainer);
                    }
                    titleBar.popupWindow.showAsDropDown(titleBar.moreButton);
                }
                break;
            }
            case 12: {
                LockingView lockingView = (LockingView) target;
                // Acts as a backspace key. Example: "1234" has length 4, so substring(0, 3) leaves
                // "123". An empty entry is left as it is.
                String text = lockingView.passwordEntry.getText().toString();
                int length = text.length();
                if (length > 0) {
                    String newText = text.substring(0, length - 1);
                    lockingView.passwordEntry.setText(newText);
                }
                break;
            }
            case 13: {
                AppBackupManagerActivity activity = (AppBackupManagerActivity) target;
                activity.finish();
                break;
            }
            case 14: {
                AppManagerActivity activity = (AppManagerActivity) target;
                activity.finish();
                break;
            }
            case 15: {
                BatteryInfoMainActivity activity = (BatteryInfoMainActivity) target;
                activity.finish();
                break;
            }
            case 16: {
                BigFileAdapter.FileViewHolder fileViewHolder = (BigFileAdapter.FileViewHolder) target;
                // RecyclerView reports a negative position when the holder is no longer bound. The
                // range check below therefore skips clicks on stale or removed rows.
                int position = fileViewHolder.getBindingAdapterPosition();
                BigFileAdapter adapter = (BigFileAdapter) fileViewHolder.getBindingAdapter();
                if (adapter.listener != null && position >= 0 && position < adapter.getItemCount()) {
                    FileInfo fileInfo = (FileInfo) adapter.filteredFiles.get(position);
                    if (position >= 0 && position < adapter.getItemCount()) {
                        adapter.onItemSelected(position);
                    }
                }
                break;
            }
            case 17: {
                BaseSecureActivity activity = (ClipboardManagerActivity) target;
                ((ClipContentView) activity.getPresenter()).showLoading();
                break;
            }
            case 18: {
                TaskResultAdsCardView cardView = (TaskResultAdsCardView) target;
                Context context = cardView.getContext();
                if (context != null) {
                    Intent intent = new Intent(context, AppLicenseUpgradeActivity.class);
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                    // context that is not an Activity, so the flag is added only in that case.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    startActivitySafely(context, intent);
                }
                break;
            }
            case 19: {
                SuggestIgnoreBatteryActivity.IgnoreBatteryDialog dialog = (SuggestIgnoreBatteryActivity.IgnoreBatteryDialog) target;
                FragmentActivity activity = dialog.getActivity();
                // getActivity is null once the dialog is detached; then the tap does nothing and
                // the dialog is not dismissed.
                if (activity != null) {
                    ActivityStarter.requestIgnoreBatteryOptimization(activity, 257);
                    dialog.dismissSafely(activity);
                }
                break;
            }
            case 20: {
                EmptyFolderSettingsActivity.EmptyFolderSettingsFragment fragment = (EmptyFolderSettingsActivity.EmptyFolderSettingsFragment) target;
                // The confirmation runs before the dismiss, so it still has the fragment's state
                // while it works.
                fragment.onConfirm();
                fragment.dismissSafely(fragment.getActivity());
                break;
            }
            case 21: {
                SelmeMexMainActivity.SuggestCreateGameShortcutDialog dialog = (SelmeMexMainActivity.SuggestCreateGameShortcutDialog) target;
                SelmeMexMainActivity activity = (SelmeMexMainActivity) dialog.getActivity();
                // The flag is cleared before the icon is built, so it stays false even when no
                // shortcut ends up being requested.
                SharedPreferences sp = activity.getSharedPreferences("game_assistant", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                if (editor != null) {
                    editor.putBoolean("should_create_game_shortcut", false);
                    editor.apply();
                }
                SelmeMexMainActivity.logger.debug("==> onConfirmCreateGameShortcut");
                GameAppManager gameAppManager = GameAppManager.getInstance(activity);
                SelmeMexAdapter adapter = activity.adapter;
                List<GameApp> list = adapter.items;
                List<GameApp> shortcutGameApps = null;
                if (list != null) {
                    // Only the first four games are used. Example: six games give subList(0, 4),
                    // which is items 0 to 3; two games give the whole list.
                    shortcutGameApps = list.size() >= 4 ? list.subList(0, 4) : adapter.items;
                }
                // The icon is only built when there is at least one game: up to four game icons in the quadrants plus the logo
                Bitmap result = null;
                // The decoded background is copied into a mutable ARGB_8888 bitmap because a
                // Canvas can only draw onto a mutable bitmap.
                Bitmap bgBitmap = BitmapFactory.decodeResource(gameAppManager.context.getResources(), R.drawable.bg_game_assistant_shortcut)
                        .copy(Bitmap.Config.ARGB_8888, true);
                if (bgBitmap != null) {
                    int bgWidth = bgBitmap.getWidth();
                    int bgHeight = bgBitmap.getHeight();
                    Paint paint = new Paint(1);
                    paint.setFilterBitmap(true);
                    paint.setDither(true);
                    Canvas canvas = new Canvas(bgBitmap);
                    if (!IoUtils.isEmpty(shortcutGameApps)) {
                        if (shortcutGameApps.size() >= 1) {
                            Bitmap gameIcon = SystemProperties.toBitmap(gameAppManager.getAppIcon(shortcutGameApps.get(0).packageName));
                            if (gameIcon != null) {
                                Rect fromRect = new Rect(0, 0, gameIcon.getWidth(), gameIcon.getHeight());
                                // The factors split the background into quadrants with margins.
                                // Example: for a 192-pixel background, 0.0625 gives 12 and 0.4375
                                // gives 84, so the first game icon fills the 72-pixel square from
                                // (12, 12) to (84, 84) at the top left.
                                Rect toRect = new Rect((int) (bgWidth * 0.0625), (int) (bgHeight * 0.0625), (int) (bgWidth * 0.4375), (int) (bgHeight * 0.4375));
                                canvas.drawBitmap(gameIcon, fromRect, toRect, paint);
                            }
                        }
                        // The second game goes top right: with 192 pixels, 0.5625 gives 108 and
                        // 0.9375 gives 180.
                        if (shortcutGameApps.size() >= 2) {
                            Bitmap gameIcon = SystemProperties.toBitmap(gameAppManager.getAppIcon(shortcutGameApps.get(1).packageName));
                            if (gameIcon != null) {
                                Rect fromRect = new Rect(0, 0, gameIcon.getWidth(), gameIcon.getHeight());
                                Rect toRect = new Rect((int) (bgWidth * 0.5625), (int) (bgHeight * 0.0625), (int) (bgWidth * 0.9375), (int) (bgWidth * 0.4375));
                                canvas.drawBitmap(gameIcon, fromRect, toRect, paint);
                            }
                        }
                        // The third game goes bottom left, using the same factors as the first
                        // icon with the vertical ones swapped.
                        if (shortcutGameApps.size() >= 3) {
                            Bitmap gameIcon = SystemProperties.toBitmap(gameAppManager.getAppIcon(shortcutGameApps.get(2).packageName));
                            if (gameIcon != null) {
                                Rect fromRect = new Rect(0, 0, gameIcon.getWidth(), gameIcon.getHeight());
                                Rect toRect = new Rect((int) (bgWidth * 0.0625), (int) (bgHeight * 0.5625), (int) (bgWidth * 0.4375), (int) (bgHeight * 0.9375));
                                canvas.drawBitmap(gameIcon, fromRect, toRect, paint);
                            }
                        }
                        // The fourth game goes bottom right.
                        if (shortcutGameApps.size() >= 4) {
                            Bitmap gameIcon = SystemProperties.toBitmap(gameAppManager.getAppIcon(shortcutGameApps.get(3).packageName));
                            if (gameIcon != null) {
                                Rect fromRect = new Rect(0, 0, gameIcon.getWidth(), gameIcon.getHeight());
                                Rect toRect = new Rect((int) (bgWidth * 0.5625), (int) (bgWidth * 0.5625), (int) (bgWidth * 0.9375), (int) (bgWidth * 0.9375));
                                canvas.drawBitmap(gameIcon, fromRect, toRect, paint);
                            }
                        }
                        Bitmap logoBitmap = BitmapFactory.decodeResource(gameAppManager.context.getResources(), R.drawable.fg_shortcut_logo_game_assistant);
                        Rect fromRect = new Rect(0, 0, logoBitmap.getWidth(), logoBitmap.getHeight());
                        // The logo covers the last quarter of each side. Example: with 192 pixels
                        // it spans 144 to 192, so it is drawn last and lies over the corner of the
                        // fourth icon.
                        Rect toRect = new Rect((int) (bgWidth * 0.75), (int) (bgHeight * 0.75), bgWidth, bgHeight);
                        canvas.drawBitmap(logoBitmap, fromRect, toRect, paint);
                        // Result is set only in this branch, so with no games the whole shortcut
                        // step below is skipped.
                        result = bgBitmap;
                    }
                }
                if (result != null) {
                    String name = activity.getString(R.string.title_shortcut_games);
                    // From API 26 the pin request goes through ShortcutManagerCompat. On older
                    // releases the legacy launcher broadcast in the else branch is used instead.
                    boolean isOreoOrLater = Build.VERSION.SDK_INT >= 26;
                    if (isOreoOrLater) {
                        // When the launcher cannot pin shortcuts, nothing is requested and the
                        // dialog is simply dismissed below.
                        if (ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
                            Intent intent = new Intent(activity, LandingActivity.class);
                            intent.setAction("jump_feature");
                            intent.putExtra("from_ui", "Shortcut");
                            intent.putExtra("to_feature", "game_assistant");
                            ShortcutManagerCompat.requestPinShortcut(activity, new ShortcutInfoCompat.Builder(activity, "shortcut://game_assistant")
                                    .setIcon(IconCompat.createWithBitmap(result))
                                    .setShortLabel(name)
                                    .setIntent(intent)
                                    .build(), PendingIntent.getBroadcast(activity, new Random().nextInt(), new Intent(activity, ShortcutUtil.ShortcutReceiver.class), 201326592).getIntentSender());
                        }
                    } else {
                        // The legacy broadcast carries the name, the icon bitmap and the launch
                        // intent as extras. The launch intent is built the same way as in the API
                        // 26 branch so both paths open the same feature.
                        Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                        addShortcutIntent.putExtra("duplicate", true);
                        addShortcutIntent.putExtra("android.intent.extra.shortcut.NAME", name);
                        addShortcutIntent.putExtra("android.intent.extra.shortcut.ICON", result);
                        Intent loadIntent = new Intent(activity, LandingActivity.class);
                        loadIntent.setAction("jump_feature");
                        loadIntent.putExtra("from_ui", "Shortcut");
                        loadIntent.putExtra("to_feature", "game_assistant");
                        addShortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", loadIntent);
                        activity.sendBroadcast(addShortcutIntent);
                    }
                }
                // The dialog is dismissed in every case, whether or not a shortcut was requested.
                dialog.dismissSafely(dialog.getActivity());
                break;
            }
            case 22: {
                ScanJunkActivity.FilesAccessDialog dialog = (ScanJunkActivity.FilesAccessDialog) target;
                ScanJunkActivity activity = (ScanJunkActivity) dialog.getActivity();
                if (activity != null) {
                    // The request object is created once, cached in a static field and reused on
                    // later taps.
                    if (AdUnlockHelper.adPlacement15 == null) {
                        AdUnlockHelper.adPlacement15 = PermissionManager.getSystemImpl().createRequest(15);
                    }
                    AdUnlockHelper.adPlacement15.show(activity);
                    com.velvotra.core.d_2.b();
                    com.velvotra.core.d_2.f();
                    // The flag is set on the activity before the dialog goes away, so the activity
                    // can read it the next time it starts.
                    activity.shouldClearCacheOnStart = true;
                    dialog.dismissSafely(activity);
                }
                break;
            }
            case 23: {
                AppLicenseUpgradeActivity activity = (AppLicenseUpgradeActivity) target;
                AppLicenseUpgradeActivity.LOGGER.debug("mPurchaseButton");
                BillingProductInfo product = activity.currentProduct;
                // currentProduct is also read below for the purchase type, so it must be set
                // before this button is tapped.
                activity.getPresenter().startPurchase(product, "Common");
                // Two events are sent: IAP_BeginCommon with no parameters, and IAP_Begin with the
                // scene, the purchase type, the install age and the launch count.
                AnalyticsManager.getInstance().sendEvent("IAP_BeginCommon", null);
                AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                HashMap params = android.support.v4.media.c_2.m("purchase_scene", "Common");
                // ProSubs products are reported as "subs"; every other product type is reported as
                // "inapp".
                params.put("purchase_type", product.type == BillingProductInfo.ProductType.ProSubs ? "subs" : "inapp");
                params.put("install_days_count", IoUtils.getInstallDaysCount(activity));
                params.put("launch_times", activity.getLaunchTimes());
                analyticsManager.sendEvent("IAP_Begin", params);
                break;
            }
            case 24: {
                MainActivity2.SuggestPostNotificationDialogFragment dialog = (MainActivity2.SuggestPostNotificationDialogFragment) target;
                FragmentActivity activity = dialog.getActivity();
                if (activity != null) {
                    SharedPreferences sp = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                    // A missing preferences object counts as zero earlier requests.
                    int timesRequested = sp == null ? 0 : sp.getInt("request_post_notifications_times", 0);
                    // The system permission prompt is shown at most once. Example on API 33: the
                    // first tap reads 0, requests the permission and stores 1; the next tap reads
                    // 1 and opens notification settings instead. Below API 33 the settings screen
                    // always opens.
                    if (Build.VERSION.SDK_INT >= 33 && timesRequested < 1) {
                        // 258 is the request code that identifies this request when the permission
                        // result is delivered back to the activity.
                        activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 258);
                        timesRequested++;
                        SharedPreferences sp2 = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp2 == null ? null : sp2.edit();
                        if (editor != null) {
                            editor.putInt("request_post_notifications_times", timesRequested);
                            editor.apply();
                        }
                    } else {
                        ActivityStarter.openNotificationSettings(activity);
                    }
                    // The dialog is dismissed on both paths, but only when it is still attached to
                    // an activity.
                    dialog.dismissSafely(activity);
                }
                break;
            }
            case 25: {
                InitEngineActivity activity = (InitEngineActivity) target;
                // Before get_started returns true the tap does nothing; after that it shows the ad
                // and the callback handles what follows.
                if (activity.get_started()) {
                    InitEngineActivity.AdShowCallback callback = new InitEngineActivity.AdShowCallback(activity);
                    UiUtils.showAd(activity, "I_InitEngine", callback);
                }
                break;
            }
            case 26: {
                PrivacyPolicyActivity activity = (PrivacyPolicyActivity) target;
                activity.finish();
                break;
            }
            case 27: {
                SuggestRemoveAdsActivity activity = (SuggestRemoveAdsActivity) target;
                activity.finish();
                break;
            }
            case 28: {
                DeveloperActivity.FakeRegionDialog dialog = (DeveloperActivity.FakeRegionDialog) target;
                DeveloperActivity activity = (DeveloperActivity) dialog.getActivity();
                String fakeRegion = dialog.countryCodeInput.getText().toString().trim();
                // Empty input, including input that is only spaces because of the trim, shakes the
                // field and leaves the dialog open.
                if (TextUtils.isEmpty(fakeRegion)) {
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.shake);
                    dialog.countryCodeInput.startAnimation(animation);
                } else {
                    // Example: " us " becomes "US" before it is stored under fake_region.
                    fakeRegion = fakeRegion.trim().toUpperCase();
                    SharedPreferences sp = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                    if (editor != null) {
                        editor.putString("fake_region", fakeRegion);
                        editor.apply();
                    }
                    // The list is rebuilt after the value is saved, so the developer screen shows
                    // the new region before the dialog closes.
                    activity.populateCommonList();
                    dialog.dismiss();
                }
                break;
            }
            default: {
                // Reached for every id without its own case, including negative values and values
                // above 29, so any such id needs a PrepareNetworkSpeedTestActivity target.
                PrepareNetworkSpeedTestActivity activity = (PrepareNetworkSpeedTestActivity) target;
                activity.finish();
                break;
            }
        }
    }

    // Logs the call and starts the activity unless the intent is null
    public static void startActivitySafely(Context context, Intent intent) {
        // The log line is written before the null check, so a null intent is still logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // An exception from startActivity, such as ActivityNotFoundException when no app handles
        // the intent, is not caught here and reaches the caller.
        context.startActivity(intent);
    }
}
