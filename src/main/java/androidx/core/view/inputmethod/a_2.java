/*
 * Packs many unrelated callback interfaces into one class. Each instance holds a target object and
 * a mode number, and the callback methods cast the target to the type that callback expects.
 * Methods shared by several modes switch on the mode to pick a body, and the default branch
 * catches every mode not listed. Callers must pair each mode with a target of the matching type,
 * since a mismatch fails with a ClassCastException only when the callback runs. A static wrapper
 * around Context.startActivity serves the handlers that open new screens.
 */
package androidx.core.view.inputmethod;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import launcher.Launcher$Handle;

import listing.ListController;

import com.android.billingclient.api.Purchase;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.h.s_2;
import com.applovin.exoplayer2.h.u_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.safedk.android.utils.Logger;
import com.welvelix.common.ui.view.TitleBar;

import dispatch.Dispatcher;

import registry.Entry;
import registry.Registry$Handle;

import reactive.OnSubscribe;

import messaging.SyncScheduler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import callbacks.CompletionCallback;

import ora.lib.antivirus.ui.activity.AntivirusAppsActivity;
import ora.lib.applock.ui.presenter.DisguiseLockPresenter;
import ora.lib.appmanager.ui.activity.AppBackupManagerActivity;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.appmanager.ui.presenter.AppManagerPresenter;
import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.activity.SelmeMexAnimActivity;
import ora.lib.junkclean.ui.activity.CleanJunkActivity;
import ora.lib.main.ui.activity.PrivacyActivity;
import ora.lib.main.ui.activity.PrivacyPolicyActivity;
import ora.lib.main.ui.activity.developer.MiscInfoDebugActivity;
import ora.lib.permissionmanager.ui.persenter.AppPermissionsPresenter;
import ora.lib.jalrivia.ui.activity.PhotoCompressingActivity;

import thinkitem.ThinkItem;

import action.ActionListener;

import service.ServiceStarter;

import matcher.CompositeMatcher;
import matcher.MatcherFactory;

import app.selmemex.task.RemoveGamesTask;

import util.LogUtils;
import text.StringFormatter;

import analytics.AnalyticsManager;
import app.license.BillingHelper;
import breakin.BreakInAlertHelper;
import transport.Encoding;
import persistence.SQLiteEventStore;
import app.ui.view.PhotoListView;
import loader.LoadTask;
import logging.Logger2;
import app.subscription.PushManager;
import emitter.EmitterSource;
import remote.FetchResult;
import scan.ScanTask;
import app.config.TaskRunnable;
import usage.UsageStatsHelper;
import usagemodel.UsageResult;
import app.ui.context.ContextAwareView;

public final class a_2 implements InputConnectionCompat.OnCommitContentListener, ListenerSet.Event, Dispatcher.Callback, p_2.a_2,
        s_2.a_2, SQLiteEventStore.Function, OnSuccessListener, SuccessContinuation, OnFailureListener, MatcherFactory.Matcher,
        ServiceStarter.Callback, ActionListener, ListController.Listener, OnSubscribe, CompletionCallback, TitleBar.ButtonClickListener,
        AppManagerPresenter.AppTask.Listener, RemoveGamesTask.RemoveGamesCallback, ScanTask.Listener, ThinkItem.OnItemClickListener,
        OnCompleteListener, BreakInAlertHelper.Callback, LoadTask.Listener, functional.Function, guide.GuidePopup.Listener {

    // Selects which callback body runs for the shared methods
    public final int c;

    // The object the callbacks act on
    public final Object d;

    /**
     * Both fields are final, so one instance keeps the same behavior for its whole life.
     */
    public a_2(Object obj, int what) {
        this.c = what;
        this.d = obj;
    }

    @Override
    public final boolean matches(String str) {
        // Forwards the whole match to the delegate of the wrapped CompositeMatcher.
        CompositeMatcher compositeMatcher = (CompositeMatcher) this.d;
        return compositeMatcher.delegate.matches(str);
    }

    /**
     * Handles a purchase update for the wrapped BillingHelper: the pending purchase listener is
     * called on the main handler, then cleared, so each listener gets at most one result.
     */
    public final void e(com.android.billingclient.api.c_2 billingResult, List list) {
        Logger2 logger2 = BillingHelper.LOG;

        BillingHelper self = (BillingHelper) this.d;
        BillingHelper.PurchaseListener purchaseListener;
        self.getClass();

        Handler handler = ((BillingHelper) self).mainHandler;
        int i = billingResult.a;
        logger2.debug(StringFormatter.concat("PurchasesUpdatedListener responseCode: ", i));
        // Only response code 0 with a non-null list takes the success path; any other code, or a
        // null list, goes to the failure branch below.
        if (i == 0 && list != null) {
            com.android.billingclient.api.Purchase purchase0 = null;
            // An empty list still counts as success and passes a null purchase on; for a list of
            // two purchases only the first is passed.
            if (list.size() > 0) {
                purchase0 = (Purchase) list.get(0);
            }
            purchaseListener = ((BillingHelper) self).purchaseListener;
            if (purchaseListener != null) {
                handler.post(new TaskRunnable(self, purchase0, purchaseListener, i));
                // Cleared after posting; the posted task already holds its own reference, so
                // clearing the field does not cancel it.
                self.purchaseListener = null;
                return;
            }

            // With no listener waiting, a successful update is dropped without any callback.
            return;
        }
        BillingHelper.PurchaseListener purchaseListener0 = ((BillingHelper) self).purchaseListener;
        if (purchaseListener0 != null) {
            // The listener is copied to a local first, so the posted lambda still reaches it after
            // the field is set to null on the next line.
            handler.post(() -> purchaseListener0.onPurchaseFailed(i));
            self.purchaseListener = null;
        }
    }

    @Override
    public final void onItemClick(int position, int id) {
        PrivacyActivity privacyActivity = (PrivacyActivity) this.d;
        int noFlags = 0;
        privacyActivity.getClass();
        // Only item id 1 opens the privacy policy screen; any other id does nothing.
        if (id == 1) {
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(privacyActivity, new Intent(privacyActivity, PrivacyPolicyActivity.class));
        }
    }

    @Override
    public final s_2 createProgressiveMediaExtractor() {
        // Builds the extractor from the wrapped l_2 through the factory method b.
        return u_2.a_2.b((l_2) this.d);
    }

    @Override
    public final void onTitleButtonClicked() {
        AppManagerActivity appManagerActivity = (AppManagerActivity) this.d;
        Logger2 logger2 = AppManagerActivity.LOG;
        appManagerActivity.getClass();
        // The click event is sent with an empty parameter map before the backup manager screen
        // opens.
        AnalyticsManager.getInstance().sendEvent("CLK_AM_BackupManager", new HashMap());
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(appManagerActivity, new Intent(appManagerActivity, AppBackupManagerActivity.class));
    }

    @Override
    public final void onResult(boolean z) {
        // Mode 27 treats the target as an AppPermissionsPresenter; every other mode treats it as a
        // callback to pass the result on to.
        if (this.c == 27) {
            // App permissions: with package access the app's permissions load.
            PhotoListView view = (PhotoListView) ((AppPermissionsPresenter) this.d).view;
            // A false result, or a detached view, leaves the loading state unchanged.
            if (view != null && z) {
                view.setLoading(true);
            }
            return;
        }
        ServiceStarter.Callback callback = (ServiceStarter.Callback) this.d;
        Logger2 logger2 = ServiceStarter.logger;
        // A null wrapped callback makes the result go nowhere.
        if (callback != null) {
            callback.onResult(z);
        }
    }

    @Override
    public final void subscribe(EmitterSource.Emitter emitter) {
        // Builds the usage result on the calling thread and pushes it to the emitter as one value
        // followed by completion.
        UsageStatsHelper helper = UsageStatsHelper.getInstance(((ContextAwareView) this.d).getContext());
        helper.getClass();
        UsageResult result = new UsageResult();
        Calendar instance = Calendar.getInstance();
        // One year back
        instance.add(1, -1);
        Context context = helper.context;
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
        // Without the system service the result stays empty, but it is still emitted, so
        // subscribers always get one value before completion.
        if (usageStatsManager == null) {
            UsageStatsHelper.logger.error("Fail to get UsageStatsManager", null);
        } else {
            // Yearly intervals from one year ago until now
            UsageStatsHelper.collect(context, result, usageStatsManager.queryUsageStats(3, instance.getTimeInMillis(), System.currentTimeMillis()));
        }
        emitter.onNext(result);
        emitter.onComplete();
    }

    @Override
    public final void onEvent() {
        int i = this.c;
        Object obj = this.d;
        // Modes 3 and 6 release the owner of a handle; mode 4 and every unlisted mode cancel a
        // stored callback.
        switch (i) {
            case 3:
                ((Launcher$Handle) obj).this$0.release();
                return;
            case 4:
                ((launcher.Registration) obj).callback.cancel();
                return;
            case 6:
                ((Registry$Handle) obj).this$0.release();
                return;
            default:
                ((Entry) obj).callback.cancel();
                return;
        }
    }

    @Override
    public final void onLoadingChanged(boolean z) {
        // Shows or hides the loading state on the presenter's view, and skips the call when no
        // view is attached.
        PhotoListView photoListView = (PhotoListView) ((AppPermissionsPresenter) this.d).view;
        if (photoListView != null) {
            photoListView.setLoading(z);
        }
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // The committed content goes to the view as received content (AndroidX's default commit
        // listener); read access to the URI is requested first when the keyboard grants it.
        Bundle extras = bundle;
        if (android.os.Build.VERSION.SDK_INT >= 25 && (i & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfoCompat.requestPermission();
            } catch (Exception e) {
                // A failed permission request refuses the content, so the view never gets a URI it
                // cannot read.
                return false;
            }
            // The caller's bundle is copied rather than changed, and a fresh bundle is made when
            // none was passed.
            extras = bundle == null ? new Bundle() : new Bundle(bundle);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (android.os.Parcelable) inputContentInfoCompat.unwrap());
        }
        android.content.ClipData clip = new android.content.ClipData(inputContentInfoCompat.getDescription(),
                new android.content.ClipData.Item(inputContentInfoCompat.getContentUri()));
        androidx.core.view.ContentInfoCompat payload = new androidx.core.view.ContentInfoCompat.Builder(clip, androidx.core.view.ContentInfoCompat.SOURCE_INPUT_METHOD)
                .setLinkUri(inputContentInfoCompat.getLinkUri()).setExtras(extras).build();
        // performReceiveContent returns whatever the view did not consume, so the commit counts as
        // handled when any part was taken; it fails only when the same payload comes back
        // unchanged.
        return androidx.core.view.ViewCompat.performReceiveContent((View) this.d, payload) != payload;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        MiscInfoDebugActivity miscInfoDebugActivity = (MiscInfoDebugActivity) this.d;
        Logger2 logger2 = MiscInfoDebugActivity.logger;
        miscInfoDebugActivity.getClass();
        // A failed token fetch is logged with its exception and leaves the stored token and the
        // shown item unchanged.
        if (!task.isSuccessful()) {
            logger2.error("Fetching FCM registration token failed", task.getException());
            return;
        }
        String result = (String) task.getResult();
        LogUtils.logValue("Refreshed token: ", result, logger2);
        // The token is stored on the activity and also shown as the comment of its list item.
        miscInfoDebugActivity.pushInstanceToken = result;
        miscInfoDebugActivity.pushInstanceTokenItem.setComment(result);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        // On a token failure the error is logged and the periodic user-info update is started
        // anyway.
        PushManager pushManager = (PushManager) this.d;
        Logger2 logger2 = PushManager.log;
        pushManager.getClass();
        String message = android.support.v4.media.b.i(exc, new StringBuilder("getToken: "));
        PushManager.log.error(message, null);
        pushManager.startUpdateUserInfoPeriodicWork();
    }

    /**
     * The bookmark tip of the secure browser was closed (mode 29): it is not shown again.
     */
    @Override
    public final void onGuideDismissed() {
        // Every other mode ignores the dismissal.
        if (this.c == 29) {
            ora.lib.securebrowser.ui.activity.WebBrowserActivity activity = (ora.lib.securebrowser.ui.activity.WebBrowserActivity) this.d;
            activity.getSharedPreferences("secure_browser", Context.MODE_PRIVATE).edit().putBoolean("has_shown_bookmark_tip", true).apply();
            activity.bookmarkTipPopup = null;
        }
    }

    @Override
    public final void onRemoveComplete() {
        // Only logs the removed package name; no other state changes.
        GameApp gameApp = (GameApp) this.d;
        Logger2 logger2 = SelmeMexAnimActivity.logger;
        SelmeMexAnimActivity.logger.debug("==> onRemoveComplete " + gameApp.packageName);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.d;
        SyncScheduler syncScheduler = (SyncScheduler) obj;
        com.google.firebase.messaging.a_2 shared = FirebaseMessaging.o;
        FirebaseMessaging.a_2 autoInit = firebaseMessaging.g;
        boolean booleanValue;
        // The flag is read while holding the lock on autoInit, and a() runs before c is read
        // inside that same lock.
        synchronized (autoInit) {
            autoInit.a();
            Boolean bool = autoInit.c;
            // An explicit flag in c takes precedence; when it is null the value comes from h() on
            // the outer object's field a.
            if (bool != null) {
                booleanValue = bool.booleanValue();
            } else {
                booleanValue = autoInit.this$0.a.h();
            }
        }
        // The scheduler starts only when that flag is true; otherwise the update just ends.
        if (booleanValue) {
            syncScheduler.start();
        }
    }

    @Override
    public final Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.b.a_2 response = (com.google.firebase.remoteconfig.internal.b.a_2) this.d;
        FetchResult fetchResult = (FetchResult) obj;
        int[] table = com.google.firebase.remoteconfig.internal.b.k;
        // Ignores the incoming fetch result and returns an already completed task holding the
        // captured response.
        return Tasks.forResult(response);
    }

    @Override
    public final void onAdReturned() {
        int i = this.c;
        Object obj = this.d;
        // Mode 17 notifies the antivirus screen and mode 24 the junk cleaning screen; every other
        // mode goes to the photo compressing screen.
        switch (i) {
            case 17:
                ((AntivirusAppsActivity) obj).onAdReturned();
                return;
            case 24:
                ((CleanJunkActivity) obj).onAdReturned();
                return;
            default:
                ((PhotoCompressingActivity) obj).onAdReturned();
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.c;
        Object target = this.d;
        switch (i) {
            case 10:
                // Mode 10 groups cursor rows by their first column into the caller's map and
                // returns null.
                Map map = (Map) target;
                Cursor cursor = (Cursor) obj;
                Encoding encoding = SQLiteEventStore.ENCODING;
                // For example, rows (5, a, b), (5, c, d) and (7, e, f) give 5 mapped to the pairs
                // (a, b) and (c, d), and 7 mapped to (e, f); a repeated pair is stored once
                // because a set holds it.
                while (cursor.moveToNext()) {
                    long j = cursor.getLong(0);
                    Set set = (Set) map.get(j);
                    if (set == null) {
                        set = new HashSet();
                        map.put(j, set);
                    }
                    set.add(new SQLiteEventStore.KeyValue(cursor.getString(1), cursor.getString(2)));
                }
                return null;
            default:
                DisguiseLockPresenter disguiseLockPresenter = (DisguiseLockPresenter) target;
                Integer count = (Integer) obj;
                Logger2 logger2 = DisguiseLockPresenter.LOGGER;
                disguiseLockPresenter.getClass();
                // A count of zero or less gives an empty list without asking the lock manager;
                // otherwise the locked apps come from it.
                if (count.intValue() <= 0) {
                    return new ArrayList();
                }
                return disguiseLockPresenter.lockManager.getApps();
        }
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.c;
        Object target = this.d;
        // Each branch passes the target as the event data and the listener being notified to a
        // static dispatch method.
        switch (i) {
            case 1:
                SimpleBasePlayer.x((Tracks) target, (Player.Listener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.e0((AnalyticsListener.EventTime) target, (AnalyticsListener) obj);
                return;
            default:
                com.applovin.exoplayer2.a.a_2.q((com.applovin.exoplayer2.a.b.a_2) target, (com.applovin.exoplayer2.a.b) obj);
                return;
        }
    }

    /**
     * Logs each call before checking the intent, so even a null intent is logged; a null intent
     * then returns without starting anything.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);

    }

}
