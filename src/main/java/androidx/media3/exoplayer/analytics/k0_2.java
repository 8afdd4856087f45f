/*
 * Acts as one callback type for many unrelated interfaces: an event-store query, a dialog view
 * setup, a break-in result, a debugger screen hook, a topic-unsubscribe completion, task
 * continuations and listener-set events. Every role reads the same owner and payload references
 * and casts them, so the object must be created with the pair that matches the interface it is
 * handed to. Only then(Task) and invoke(Object) consult the type code. It is also used as the
 * app-open ad load callback, whose fields i0_2 reads directly rather than through a method here.
 */
package androidx.media3.exoplayer.analytics;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.source.MediaLoadData;

import app.appopen.MaxAppOpenAdProvider;

import base.BaseSecureActivity;

import breakin.BreakInAlertHelper;

import com.applovin.exoplayer2.an_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.facebook.internal.x_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.welvelix.common.permissionguide.activity.FirstSlideAnimationListener;
import com.welvelix.common.permissionguide.activity.MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledGuideDialogFragment;
import com.welvelix.common.permissionguide.activity.SecondSlideAnimationListener;
import com.welvelix.common.ui.dialog.AlertDialogFragment;

import eventstore.EventStoreConfig;
import eventstore.PersistedEvent;
import persistence.SQLiteEventStore;
import eventstore.SimplePersistedEvent;

import app.ads.LabelProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import job.JobInfo;
import job.PersistedJob;

import logging.Logger;

import ora.lib.appmanager.ui.activity.AppManagerActivity;

import app.core.AdUnlockHelper;

import phone.master.clean.battery.antivirus.ora.R;

import app.ui.backup.AppSelectionView;

import app.subscription.PushManager;
import app.subscription.UnsubscribeTopicStore;

import requests.PendingRequests;

import transport.Priority;

public final class k0_2 implements ListenerSet.Event, MaxAppOpenAdProvider.AdmobAppOpenAdLoader.LoadCallback,
        com.applovin.exoplayer2.l.p_2.a_2, com.applovin.impl.sdk.utils.b.a_2, x_2.a_2,
        SQLiteEventStore.DatabaseCallback, Continuation, AlertDialogFragment.Builder.OnCustomViewCreatedListener,
        OnCompleteListener, BreakInAlertHelper.Listener {
    /**
     * Picks a branch in then(Task) and invoke(Object); the other callbacks ignore it.
     */
    public final int type;
    public final Object owner;
    public final Object payload;

    public k0_2(int type, Object owner, Object payload) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    // Loads the events of the job and the other transport contexts, then attaches their stored metadata
    @Override // eventstore.SQLiteEventStore.DatabaseCallback
    public final Object apply(Object database) {
        SQLiteEventStore eventStore = (SQLiteEventStore) this.owner;
        PersistedJob job = (PersistedJob) this.payload;
        SQLiteDatabase db = (SQLiteDatabase) database;
        EventStoreConfig config = eventStore.config;
        // The job's own transport context is loaded first with the full limit, so its events take
        // priority over those of other contexts.
        ArrayList events = eventStore.loadEvents(db, job, config.getMaxEvents());
        Priority[] contexts = Priority.values();
        // The other contexts fill the remaining room in enum order. Once the limit is reached the
        // loop stops; with a limit of 100 and 100 events already loaded, no further queries run.
        for (Priority transportContext : contexts) {
            if (transportContext != job.getTransportContext()) {
                int remaining = config.getMaxEvents() - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(eventStore.loadEvents(db, job.withTransportContext(transportContext), remaining));
            }
        }
        HashMap hashMap = new HashMap();
        // Builds an IN clause from the ids so that metadata for all loaded events comes back in
        // one query; for example, ids 4, 7 and 9 give event_id IN (4,7,9).
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            sb.append(((PersistedEvent) events.get(i)).getId());
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // The map must end up keyed by event id with sets of name and value pairs, because the
        // loop below reads it that way.
        SQLiteEventStore.readCursor(db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), (String[]) null, (String) null, (String) null, (String) null), new androidx.core.view.inputmethod.a_2(hashMap, 10));
        ListIterator listIterator = events.listIterator();
        // Events without metadata are left as loaded. Those with metadata are replaced in place
        // through the iterator, which keeps the list order.
        while (listIterator.hasNext()) {
            PersistedEvent persistedEvent = (PersistedEvent) listIterator.next();
            if (hashMap.containsKey(persistedEvent.getId())) {
                JobInfo.Builder builder = persistedEvent.getJobInfo().toBuilder();
                for (SQLiteEventStore.KeyValue keyValue : (Set<SQLiteEventStore.KeyValue>) hashMap.get(persistedEvent.getId())) {
                    builder.addMetadata(keyValue.name, keyValue.value);
                }
                // A new event is built around the rebuilt job info, keeping the original id and
                // job.
                listIterator.set(new SimplePersistedEvent(persistedEvent.getId(), persistedEvent.getJob(), builder.build()));
            }
        }
        return events;
    }

    @Override // com.welvelix.common.ui.dialog.AlertDialogFragment.Builder.OnCustomViewCreatedListener
    public final void onCustomViewCreated(View view) {
        MiuiOldAndHuaweiNewAntiKilledGuideDialogFragment fragment = (MiuiOldAndHuaweiNewAntiKilledGuideDialogFragment) this.owner;
        LabelProvider labelProvider = (LabelProvider) this.payload;
        int defaultValue = MiuiOldAndHuaweiNewAntiKilledGuideDialogFragment.DEFAULT_VALUE;
        fragment.getClass();
        // Tints the background with the slide's colour and fills the icon views. The payload
        // arrives as a label provider but must be a PermissionSlide for the cast to hold.
        ImageView backgroundPanel = (ImageView) view.findViewById(R.id.iv_background_panel);
        AdUnlockHelper.PermissionSlide permissionSlide = (AdUnlockHelper.PermissionSlide) labelProvider;
        backgroundPanel.setColorFilter(permissionSlide.getBackgroundColor());
        fragment.hintView = (ImageView) view.findViewById(R.id.iv_lock_icon);
        ((ImageView) view.findViewById(com.ironsource.sdk.mediation.R.id.iv_app_icon))
                .setImageDrawable(ContextCompat.getDrawable(permissionSlide.appContext, R.drawable.ic_launcher_big));
        ((ImageView) view.findViewById(R.id.iv_app)).setImageDrawable(permissionSlide.getIconDrawable());
        // Stores the hint and animated views on the fragment, which both animation listeners
        // receive as their argument.
        fragment.animatedView = view.findViewById(R.id.v_app_screen);
        fragment.slideDownAnimation.setAnimationListener(new FirstSlideAnimationListener(fragment));
        fragment.slideUpAnimation.setAnimationListener(new SecondSlideAnimationListener(fragment));
    }

    @Override // breakin.BreakInAlertHelper.Listener
    public final void onResult(boolean success) {
        BaseSecureActivity activity = (AppManagerActivity) this.owner;
        String packageName = (String) this.payload;
        Logger logger = AppManagerActivity.LOG;
        // Only a successful check adds the package to the presenter's selection; a failed check
        // has no effect.
        if (success) {
            ((AppSelectionView) activity.getPresenter()).addPackage(packageName);
        } else {
            activity.getClass();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        // Forwards the stored pair with the newly created activity, which is cast to the ad unit
        // detail screen.
        com.applovin.impl.mediation.debugger.ui.a.d_2.b((com.applovin.impl.mediation.debugger.b.a.a_2) this.owner, (o_2) this.payload,
                (MaxDebuggerAdUnitDetailActivity) activity);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        PushManager pushManager = (PushManager) this.owner;
        String topic = (String) this.payload;
        Logger logger = PushManager.log;
        pushManager.getClass();
        boolean isSuccessful = task.isSuccessful();
        Logger pushLog = PushManager.log;
        // On success, the topic is removed from the stored list of topics still to unsubscribe,
        // and the list is saved only if it contained the topic. On failure, the topic stays
        // listed.
        if (isSuccessful) {
            pushLog.info("Unsubscribe the topic " + topic + " succeeded");
            Context context = pushManager.context;
            ArrayList topicsToUnsubscribe = UnsubscribeTopicStore.getTopicsToUnsubscribe(context);
            if (topicsToUnsubscribe.remove(topic)) {
                UnsubscribeTopicStore.saveTopicsToUnsubscribe(context, topicsToUnsubscribe);
            }
        } else {
            pushLog.warn("Unsubscribe the topic " + topic + " failed", (Throwable) null);
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Code 10 clears the pending entry for the key and passes the task on unchanged. Any other
        // code hands the task and params to the remote config handler with 0 as the first
        // argument.
        switch (this.type) {
            case 10:
                {
                    PendingRequests pendingRequests = (PendingRequests) this.owner;
                    String key = (String) this.payload;
                    // Locks on the pending-requests object so the removal cannot interleave with
                    // other code that synchronizes on the same object.
                    synchronized (pendingRequests) {
                        pendingRequests.requests.remove(key);
                        return task;
                    }
                }
            default:
                {
                    com.google.firebase.remoteconfig.internal.b remoteConfigHandler = (com.google.firebase.remoteconfig.internal.b) this.owner;
                    Map params = (Map) this.payload;
                    int[] durations = com.google.firebase.remoteconfig.internal.b.k;
                    return remoteConfigHandler.b(0L, task, params);
                }
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        int type = this.type;
        Object payload = this.payload;
        Object owner = this.owner;
        // Codes 0 to 4 go to media3 helpers that take an EventTime. Every other code takes the
        // default branch, which casts the owner to the com.applovin.exoplayer2 event time type.
        switch (type) {
            case 0:
                DefaultAnalyticsCollector.F((AnalyticsListener.EventTime) owner, (MediaLoadData) payload, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.f((AnalyticsListener.EventTime) owner, (PlaybackParameters) payload, (AnalyticsListener) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.S((AnalyticsListener.EventTime) owner, (Exception) payload, (AnalyticsListener) listener);
                return;
            case 3:
                DefaultAnalyticsCollector.s((AnalyticsListener.EventTime) owner, (Tracks) payload, (AnalyticsListener) listener);
                return;
            case 4:
                DefaultAnalyticsCollector.W((AnalyticsListener.EventTime) owner, (DecoderCounters) payload, (AnalyticsListener) listener);
                return;
            default:
                com.applovin.exoplayer2.a.a_2.u((com.applovin.exoplayer2.a.b.a_2) owner, (an_2.a_2) payload,
                        (com.applovin.exoplayer2.a.b) listener);
                return;
        }
    }
}
