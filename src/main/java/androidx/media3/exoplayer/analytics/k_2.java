/*
 * Shares one owner and payload pair across several callback roles. These are
 * purchase-acknowledgement logging, a track-info factory, a config-store task, a break-in result,
 * a task completion that forwards an intent, and listener-set events. Each method casts the pair
 * to what it expects, so the creator must supply the pair that suits the interface the object is
 * registered with. Only invoke(Object) reads the type code.
 */
package androidx.media3.exoplayer.analytics;

import android.content.Intent;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Metadata;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import base.BaseSecureActivity;

import billing.AcknowledgeListener;

import breakin.BreakInAlertHelper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.license.BillingHelper;

import logging.Logger;

import util.LogUtils;

import metrics.LogEventDropped;

import ora.lib.appmanager.ui.activity.AppManagerActivity;

import app.ui.backup.AppSelectionView;

import requests.IntentHandler;

import common.TaskExecutor;

import upload.ConfigStore;

public final class k_2 implements ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory, TaskExecutor.WorkTask,
        OnCompleteListener, AcknowledgeListener, BreakInAlertHelper.Listener {
    public final int type;
    public final Object owner;
    public final Object payload;

    public k_2(int type, Object owner, Object payload) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // billing.AcknowledgeListener
    public final void onAcknowledged(com.android.billingclient.api.c_2 billingResult) {
        String purchaseToken = (String) this.owner;
        BillingHelper.ResultCallback resultCallback = (BillingHelper.ResultCallback) this.payload;
        Logger logger = BillingHelper.LOG;
        // A response code of 0 is logged as success with the token; any other code is logged as a
        // warning that includes the code and the token.
        int responseCode = billingResult.a;
        Logger billingLog = BillingHelper.LOG;
        if (responseCode == 0) {
            LogUtils.logWithValue("AcknowledgePurchase success, token:", purchaseToken, billingLog);
        } else {
            billingLog.warn("AcknowledgePurchase failed: " + billingResult.a + ", token: " + purchaseToken, (Throwable) null);
        }
        // Success is derived again from the same code for the final log line, which is written as
        // a warning in both outcomes.
        boolean success = billingResult.a == 0;
        ((androidx.constraintlayout.core.state.b) resultCallback).getClass();
        billingLog.warn("Acknowledge purchase: " + purchaseToken + " result: " + success, (Throwable) null);
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        // Passes the stored parameters and string ahead of the per-renderer arguments that the
        // selector supplies.
        return DefaultTrackSelector.f((DefaultTrackSelector.Parameters) this.owner, (String) this.payload, rendererIndex, trackGroup, formatSupport);
    }

    @Override // sync.TaskExecutor.WorkTask
    public final Object execute() {
        ConfigStore configStore = (ConfigStore) this.owner;
        Map<String, Integer> map = (Map) this.payload;
        configStore.getClass();
        // Records one dropped count per map key, with the integer count widened to long and the
        // same reason for every key. An empty map records nothing.
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            configStore.metricsStore.recordDropped((long) entry.getValue().intValue(), LogEventDropped.Reason.INVALID_PAYLOD, entry.getKey());
        }
        return null;
    }

    @Override // breakin.BreakInAlertHelper.Listener
    public final void onResult(boolean success) {
        BaseSecureActivity activity = (AppManagerActivity) this.owner;
        Set packages = (Set) this.payload;
        Logger logger = AppManagerActivity.LOG;
        // Only on success does the presenter show the given packages as excluded; a failed check
        // changes nothing.
        if (success) {
            ((AppSelectionView) activity.getPresenter()).showExcludedPackages(packages);
        } else {
            activity.getClass();
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        IntentHandler intentHandler = (IntentHandler) this.owner;
        Intent intent = (Intent) this.payload;
        int defaultFlag = IntentHandler.DEFAULT_FLAG;
        // Handles the intent whatever the task's outcome, because the task's success is not
        // checked.
        intentHandler.handleIntent(intent);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        int type = this.type;
        Object payload = this.payload;
        Object owner = this.owner;
        // Codes 0 and 1 choose the first two helpers; any other code takes the default branch,
        // which treats the payload as DecoderCounters.
        switch (type) {
            case 0:
                DefaultAnalyticsCollector.w((AnalyticsListener.EventTime) owner, (DeviceInfo) payload, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.I((AnalyticsListener.EventTime) owner, (Metadata) payload, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.P((AnalyticsListener.EventTime) owner, (DecoderCounters) payload, (AnalyticsListener) listener);
                return;
        }
    }
}
