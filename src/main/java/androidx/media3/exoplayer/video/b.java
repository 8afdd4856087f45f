/*
 * Bundles many one-method callbacks into a single class that captures one target object and an int
 * kind. Each interface method casts the target to the type it needs and forwards to it; methods
 * shared by several screens switch on the kind, and their default branch takes every value not
 * listed. Results arrive from listeners, Tasks, cursors and click events and end as view updates,
 * database writes, activity launches or preference changes on the captured target. Both fields are
 * final, so one instance can be called repeatedly with the same pairing.
 */
package androidx.media3.exoplayer.video;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import action.ActionListener;

import app.core.AdUnlockHelper;

import app.view.DetailView;

import usagemodel.UsageResult;

import app.ui.context.ContextAwareView;

import breakin.BreakInAlertLoader;

import breakin.BreakInAlertHelper;

import clipboard.ClipboardRepository;

import app.clipboard.data.ClipContentDao;

import clipboardevent.ClipContentAddedEvent;

import com.applovin.exoplayer2.c.i_2;
import com.applovin.exoplayer2.l.p_2;
import com.facebook.internal.l_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.safedk.android.utils.Logger;
import com.welvelix.common.ui.view.TitleBar;

import crashreport.CrashReportData;

import crashreportio.ReportFileWriter;

import tasks.BillingProductInfo;

import functions.Callbacks;

import app.iab.ui.BaseProductAdapter;

import app.license.LicenseManager;

import thinkitem.ThinkItem;

import mvp.BasePresenter;

import page.PageHost;

import app.ads.LabelProvider;

import app.ui.view.ScreenshotPageView;

import app.subscription.PushManager;

import screen.ScreenHost;

import photoadapter.ScrollerAdapter;

import state.StateHelper;

import app.ui.list.UpgradeOptionAdapter;

import java.util.ArrayList;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.EventListener;

import ora.lib.ads.AdsDebugActivity;
import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import ora.lib.appdiary.ui.activity.AppDiaryActivity;
import ora.lib.appdiary.ui.activity.AppDiarySettingsActivity;
import ora.lib.appdiary.ui.presenter.TodayAppUsagePresenter;
import ora.lib.applock.ui.presenter.BreakInAlertsAfterUnlockPresenter;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.appmanager.ui.presenter.AppManagerPresenter;
import ora.lib.battery.ui.activity.BatteryDeveloperActivity;
import ora.lib.clipboardmanager.model.ClipContent;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;
import ora.lib.main.ui.activity.SuggestOneSaleActivity;
import ora.lib.main.ui.activity.developer.LicenseDeveloperActivity;
import ora.lib.notificationclean.ui.activity.TelsaRaMainActivity;
import ora.lib.permissionmanager.ui.persenter.PermissionManagerLabelPresenter;

import phone.master.clean.battery.antivirus.ora.R;

// The field c selects which callback body runs for the captured object d.
public final class b implements VideoFrameReleaseHelper.DisplayHelper.Listener, Callbacks.Receiver, p_2.a_2,
        com.applovin.exoplayer2.e.a_2.d_2, i_2.a_2, l_2.a_2, y3.p_2.a_2, Continuation,
        com.welvelix.common.ui.dialog.AlertDialogFragment.Builder.OnCustomViewCreatedListener, OnCompleteListener, EventListener.Factory,
        ThinkItem.OnItemClickListener, StateHelper.Callback, BreakInAlertHelper.Listener, TitleBar.h_2,
        ActionListener, AppManagerPresenter.LoadTask.Listener, BaseProductAdapter.ItemClickListener,
        ScrollerAdapter.ScrollListener, functional.Consumer {

    /**
     * c is a kind tag read only by accept, onChanged, onStateChanged, onConfirmed, onItemClick
     * and f. The other callbacks ignore it and cast d straight to their expected type, so each
     * instance must be built with a matching d.
     */
    public final int c;

    /**
     * The captured target; its real type depends on which interface method the instance is handed
     * out for, and a mismatch only fails at the cast inside that method.
     */
    public final Object d;

    /**
     * Nothing is checked here, so a wrong kind and target pairing shows up only when a callback
     * runs.
     */
    public b(Object obj, int kind) {
        this.c = kind;
        this.d = obj;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.c;
        Object target = this.d;
        // Kinds 17 and 19 deliver a loaded result to a presenter's view; any other kind is treated
        // as a clip to insert through the clipboard repository.
        switch (kind) {
            case 17:
                {
                    BasePresenter presenter = (TodayAppUsagePresenter) target;
                    UsageResult appUsageInfo = (UsageResult) obj;
                    ContextAwareView contextAwareView = (ContextAwareView) presenter.view;
                    // When the presenter holds no view, the result is dropped instead of shown.
                    if (contextAwareView != null) {
                        contextAwareView.showAppList(appUsageInfo);
                    }
                    return;
                }
            case 19:
                {
                    BasePresenter presenter = (BreakInAlertsAfterUnlockPresenter) target;
                    BreakInAlertLoader.Result result = (BreakInAlertLoader.Result) obj;
                    DetailView detailView = (DetailView) presenter.view;
                    if (detailView != null) {
                        detailView.onItemSelected(result);
                    }
                    return;
                }
            default:
                {
                    ClipboardRepository repository = (ClipboardRepository) target;
                    ClipContent content = (ClipContent) obj;
                    // A new DAO is built from the repository's context for each clip, and the row
                    // is stored as not yet viewed.
                    ClipContentDao dao = new ClipContentDao(repository.context);
                    ContentValues values = new ContentValues();
                    values.put("timestamp", Long.valueOf(content.timestamp));
                    values.put("text", content.text);
                    values.put("isviewed", Integer.valueOf(0));
                    // SQLiteDatabase.insert returns the new row id or -1 on failure, so a negative
                    // result is logged and no event is posted; on success a ClipContentAddedEvent
                    // goes to the default EventBus to tell subscribers a clip was added.
                    if (dao.dbHelper.getWritableDatabase().insert("clip_content", null, values) < 0L) {
                        String message = "Fail to insert clip content, " + content;
                        ClipboardRepository.LOGGER.error(message, null);
                    } else {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ClipContentAddedEvent());
                    }
                    return;
                }
        }
    }

    @Override
    public final Object apply(Object obj) {
        y3.p_2 store = (y3.p_2) this.d;
        Cursor cursor = (Cursor) obj;
        // Each row gives an int from column 0 and a string from column 1, and both are reported to
        // the store with MESSAGE_TOO_OLD; an empty cursor reports nothing.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String string = cursor.getString(1);
            store.b(count, u3.c_2.a_2.MESSAGE_TOO_OLD, string);
        }
        // The return value carries nothing; the only effect is the calls made on the store.
        return null;
    }

    @Override
    public final void onItemClick(int position, BillingProductInfo billingProductInfo) {
        UpgradeOptionAdapter upgradeOptionAdapter;
        // Records the clicked product, then walks every option view and passes true only for the
        // one at position; a position outside the list passes false to all of them.
        AppLicenseUpgradeActivity appLicenseUpgradeActivity = (AppLicenseUpgradeActivity) this.d;
        AppLicenseUpgradeActivity.LOGGER.debug("mIabItemAdapterListener: " + position);
        appLicenseUpgradeActivity.currentProduct = billingProductInfo;
        upgradeOptionAdapter = appLicenseUpgradeActivity.adapter2;
        int index = 0;
        while (true) {
            ArrayList arrayList = upgradeOptionAdapter.views;
            if (index >= arrayList.size()) {
                break;
            }
            upgradeOptionAdapter.applyHighlight((View) arrayList.get(index), index == position);
            index++;
        }
        // The price and claim texts are refreshed from the same product after the highlight is
        // applied.
        appLicenseUpgradeActivity.updatePriceText(billingProductInfo);
        appLicenseUpgradeActivity.updateClaimText(billingProductInfo);
    }

    @Override
    public final EventListener create(Call call) {
        // OkHttp's listener-as-factory: every call gets the same listener.
        return (EventListener) this.d;
    }

    @Override
    public final void onCustomViewCreated(View view) {
        // The custom layout must contain all three image views looked up below; findViewById would
        // return null otherwise, and the call on it would throw.
        LabelProvider guideTarget = (LabelProvider) this.d;
        // The panel tint, app image and launcher icon are all filled from one target, which must
        // be the permission slide for the cast to hold.
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_background_panel);
        AdUnlockHelper.PermissionSlide targetApp = (AdUnlockHelper.PermissionSlide) guideTarget;
        imageView.setColorFilter(targetApp.getBackgroundColor());
        ((ImageView) view.findViewById(R.id.iv_app)).setImageDrawable(targetApp.getIconDrawable());
        ((ImageView) view.findViewById(com.ironsource.sdk.mediation.R.id.iv_app_icon))
                .setImageDrawable(ContextCompat.getDrawable(targetApp.appContext, R.drawable.ic_launcher_big));
    }

    @Override
    public final void h(boolean enabled) {
        String str = (String) this.d;
        // The report is written only when the feature is enabled and its data is complete.
        if (enabled) {
            try {
                // The captured string is parsed into a report; an exception from parsing or
                // writing is caught, so bad input leads to no file being written.
                CrashReportData report = new CrashReportData(str);
                if (report.kind != null && report.details != null) {
                    ReportFileWriter.writeFile(report.fileKey, report.toString());
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onChanged() {
        int kind = this.c;
        Object target = this.d;
        // Kind 1 refreshes through the screen host callback; any other kind refreshes through the
        // page host callback, in both cases via the callback's outer object.
        switch (kind) {
            case 1:
                ((ScreenHost.Callback) target).outer.refresh();
                return;
            default:
                ((PageHost.Callback) target).outer.refresh();
                return;
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Forwards the captured target and the event to a static helper; the kind is not read.
        com.applovin.exoplayer2.a.a_2.m((com.applovin.exoplayer2.a.b.a_2) this.d, (com.applovin.exoplayer2.a.b) obj);
    }

    /**
     * A runtime permission request ended: handled as the state change of the same kind.
     */
    @Override
    public final void onResult(boolean granted) {
        onStateChanged(granted);
    }

    @Override
    public final void onStateChanged(boolean state) {
        int kind = this.c;
        Object target = this.d;
        // Kind 15 starts the scan with the given flag; any other kind shows or hides loading on
        // the permission presenter's view, and does nothing when that view is null.
        switch (kind) {
            case 15:
                PrepareScanVirusActivity prepareScanVirusActivity = (PrepareScanVirusActivity) target;
                prepareScanVirusActivity.startScanning(state);
                return;
            default:
                ScreenshotPageView screenshotPageView = (ScreenshotPageView) ((PermissionManagerLabelPresenter) target).view;
                if (screenshotPageView != null) {
                    screenshotPageView.setLoading(state);
                }
                return;
        }
    }

    @Override
    public final void onComplete(Task task) {
        // Runs when the token fetch finishes, successful or not: only a non-empty token is passed
        // on, but the periodic work, the started flag and the queued topics are handled in both
        // cases.
        PushManager pushManager = (PushManager) this.d;
        PushManager.log.debug("getToken ==> complete, isSuccessful:" + task.isSuccessful());
        if (task.isSuccessful()) {
            String result = (String) task.getResult();
            if (!TextUtils.isEmpty(result)) {
                pushManager.updateTokenIfNeeded(result);
            }
        }
        pushManager.startUpdateUserInfoPeriodicWork();
        pushManager.started = true;
        // Topic requests queued before the token was ready are sent now.
        if (!pushManager.pendingSubscribe.isEmpty()) {
            for (String topic : (HashSet<String>) pushManager.pendingSubscribe) {
                PushManager.subscribeToTopic(topic);
            }
            // Each set is cleared after its loop, so each queued topic is sent once; a topic
            // queued in both sets is first subscribed and then unsubscribed.
            pushManager.pendingSubscribe.clear();
        }
        if (!pushManager.pendingUnsubscribe.isEmpty()) {
            for (String topic : (HashSet<String>) pushManager.pendingUnsubscribe) {
                pushManager.unsubscribeFromTopic(topic);
            }
            pushManager.pendingUnsubscribe.clear();
        }
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        // Hands the new default display to the frame release helper's static handler.
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.d, display);
    }

    /**
     * Returns the output buffer to the captured decoder, cast to its concrete buffer type.
     */
    @Override
    public final void releaseOutputBuffer(i_2 buffer) {
        ((com.applovin.exoplayer2.i.d_2) this.d).a((com.applovin.exoplayer2.i.k_2) buffer);
    }

    @Override
    public final Object then(Task task) {
        // Copies the outcome of the finished task into the captured source: the result on success,
        // or the exception on failure. A failed task without an exception, as a cancelled one,
        // leaves the source untouched, and the try variants do nothing if the source is already
        // complete.
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.d;
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }
        return null;
    }

    @Override
    public final long timeUsToTargetTime(long timeUs) {
        // Delegates the time mapping to the captured object; the kind is not read.
        return ((com.applovin.exoplayer2.e.p_2) this.d).a(timeUs);
    }

    @Override
    public final void onConfirmed() {
        int kind = this.c;
        Object target = this.d;
        // Kind 14 calls proceed on the antivirus screen; any other kind calls proceed on
        // TelsaRaMainActivity.
        switch (kind) {
            case 14:
                ((AntivirusMainActivity) target).proceed();
                return;
            default:
                ((TelsaRaMainActivity) target).proceed();
                return;
        }
    }

    @Override
    public final void onItemClick(int position, int id) {
        int kind = this.c;
        Object target = this.d;
        // Each branch reacts to specific item ids and ignores all others: kind 13 to id 14, kind
        // 22 to id 3, and any other kind to ids 1 and 2.
        switch (kind) {
            case 13:
                {
                    AdsDebugActivity activity = (AdsDebugActivity) target;
                    if (id == 14) {
                        com.velvotra.core.AdsFacade ads = com.velvotra.core.d_2.b().c;
                        // When the ads facade is not set, the click does nothing.
                        if (ads != null) {
                            ads.openDebugActivity(activity);
                        }
                    }
                    return;
                }
            case 22:
                {
                    BatteryDeveloperActivity activity = (BatteryDeveloperActivity) target;
                    if (id == 3) {
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("battery", Context.MODE_PRIVATE);
                        // The stored percent, or 20 when nothing is stored, is passed to the
                        // dialog through its arguments bundle as the starting number.
                        int percent = sharedPreferences != null ? sharedPreferences.getInt("debug_battery_percent", 20) : 20;
                        BatteryDeveloperActivity.BatteryLevelDialogFragment dialogFragment =
                                new BatteryDeveloperActivity.BatteryLevelDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("currentNumber", percent);
                        dialogFragment.setArguments(bundle);
                        dialogFragment.show(activity.getSupportFragmentManager(), "BatteryLevelDialogFragment");
                    }
                    return;
                }
            default:
                {
                    LicenseDeveloperActivity activity = (LicenseDeveloperActivity) target;
                    if (id != 1) {
                        if (id == 2) {
                            SuggestOneSaleActivity.launch(activity);
                        }
                    } else {
                        LicenseManager licenseManager = LicenseManager.getInstance(activity);
                        // For id 1, null is written under LicenseInfo in place of the saved
                        // license info; id 2 opens the sale screen instead.
                        licenseManager.configStore.setString(licenseManager.context, "LicenseInfo", null);
                    }
                    return;
                }
        }
    }

    @Override
    public final void f() {
        int kind = this.c;
        Object target = this.d;
        // Kind 16 opens the diary settings screen, kind 20 switches the title bar to search mode,
        // and any other kind asks for confirmation before deleting the clipboard history.
        switch (kind) {
            case 16:
                {
                    AppDiaryActivity activity = (AppDiaryActivity) target;
                    // The launch goes through the logging wrapper defined below.
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity,
                            new Intent(activity, AppDiarySettingsActivity.class));
                    return;
                }
            case 20:
                ((AppManagerActivity) target).titleBar.g(TitleBar.j_2.Search);
                return;
            default:
                {
                    ClipboardManagerActivity activity = (ClipboardManagerActivity) target;
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("clipboard_manager", Context.MODE_PRIVATE);
                    // The confirmation dialog only appears when the clipboard manager is enabled,
                    // which counts as true when no value is stored.
                    if (sharedPreferences != null ? sharedPreferences.getBoolean("clipboard_manager_enabled", true)
                            : true) {
                        new ClipboardManagerActivity.ConfirmDeleteDialogFragment()
                                .U(activity, "ConfirmDeleteClipboardHistoryDialogFragment");
                    }
                    return;
                }
        }
    }

    /**
     * Logs the call, then starts the activity; a null intent is ignored instead of being passed to
     * startActivity.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
