/*
 * Acts as one callback object for several unrelated interfaces, keeping an owner in d_4, two more
 * objects in e and f, and an int tag in c_4. Each interface method casts the three stored objects
 * to the types its own path needs, so an instance is only usable through the interface it was
 * built for. apply turns cursor rows of drop reasons into per-transport groups, then reads a
 * stored upload time and the database size to fill and return a summary. onResult chains a second
 * service start after a first one, and onPaidEvent forwards ad revenue to a logger.
 */
package androidx.media3.exoplayer.analytics;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ads.AdType;

import admob.AdmobRevenueLogger;
import app.appopen.MaxAppOpenAdProvider;

import logging.Logger;

import service.ServiceStarter;

import u3.a_2;

import y3.e_2;

public final class r_2 implements ListenerSet.Event, OnPaidEventListener, com.applovin.exoplayer2.l.p_2.a_2,
        com.applovin.impl.sdk.utils.b.a_2, y3.p_2.a_2, ServiceStarter.Callback {
    /**
     * Only invoke reads this tag: 0 selects the media3 analytics path and any other value selects
     * the other listener library.
     */
    public final int c_4;
    public final Object d_4;
    public final Object e;
    public final Object f;

    /**
     * Arguments are stored untyped, so a mismatch with the method later called only shows up there
     * as a ClassCastException.
     */
    public r_2(Object owner, Object primary, Object secondary, int type) {
        this.c_4 = type;
        this.d_4 = owner;
        this.e = primary;
        this.f = secondary;
    }

    @Override // y3.p_2.a_2
    public Object apply(Object input) {
        y3.p_2 store = (y3.p_2) this.d_4;
        Map hashMap = (Map) this.e;
        a_2.a_3 globalState = (a_2.a_3) this.f;
        // Each row must give a string in column 0, an int reason code in column 1 and a long in
        // column 2.
        Cursor cursor = (Cursor) input;
        o3.b sharedConstant = y3.p_2.h;
        // Group the dropped-event counts by transport name.
        while (cursor.moveToNext()) {
            String transportName = cursor.getString(0);
            int reason = cursor.getInt(1);
            // Code 0 stays REASON_UNKNOWN silently, 1 to 6 map to named reasons, and any other
            // value is logged and treated as unknown: reason 3 gives CACHE_FULL, reason 9 logs and
            // gives REASON_UNKNOWN.
            u3.c_2.a_2 type = u3.c_2.a_2.REASON_UNKNOWN;
            if (reason != 0) {
                if (reason == 1) {
                    type = u3.c_2.a_2.MESSAGE_TOO_OLD;
                } else if (reason == 2) {
                    type = u3.c_2.a_2.CACHE_FULL;
                } else if (reason == 3) {
                    type = u3.c_2.a_2.PAYLOAD_TOO_BIG;
                } else if (reason == 4) {
                    type = u3.c_2.a_2.MAX_RETRIES_REACHED;
                } else if (reason == 5) {
                    type = u3.c_2.a_2.INVALID_PAYLOD;
                } else if (reason == 6) {
                    type = u3.c_2.a_2.SERVER_ERROR;
                } else {
                    v3.a_2.a("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", reason);
                }
            }
            long _id = cursor.getLong(2);
            // The first row for a name creates its list and later rows append, so rows keep cursor
            // order within each transport.
            if (!hashMap.containsKey(transportName)) {
                hashMap.put(transportName, new ArrayList());
            }
            ((List) hashMap.get(transportName)).add(new u3.c_2(_id, type));
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            int batchConstant = u3.d_2.c;
            new ArrayList();
            // Yields one batch per distinct transport name, each wrapping its list in an
            // unmodifiable view.
            u3.d_2 batch = new u3.d_2((String) entry.getKey(), Collections.unmodifiableList((List) entry.getValue()));
            globalState.b.add(batch);
        }
        // The current time is read before the transaction and becomes the second value of the
        // stored state.
        long now = store.d.a();
        SQLiteDatabase db = store.e();
        db.beginTransaction();
        u3.f_2 state;
        try {
            Cursor rawQuery = db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
            try {
                // The result of moveToNext is ignored, so the table must already hold a row for
                // getLong(0) to succeed.
                rawQuery.moveToNext();
                state = new u3.f_2(rawQuery.getLong(0), now);
            } finally {
                rawQuery.close();
            }
            db.setTransactionSuccessful();
        } finally {
            // The nested finally blocks close the cursor and end the transaction even when the
            // read throws; without setTransactionSuccessful having run, endTransaction rolls back.
            db.endTransaction();
        }
        globalState.a = state;
        // Database size in bytes is page count times page size, for example 250 pages of 4096
        // bytes give 1,024,000.
        u3.b metricsHolder = new u3.b(new u3.e_2(store.e().compileStatement("PRAGMA page_count").simpleQueryForLong() * store.e().compileStatement("PRAGMA page_size").simpleQueryForLong(), e_2.a.b_3));
        globalState.c = metricsHolder;
        globalState.d = store.g.get();
        return new a_2(globalState.a, Collections.unmodifiableList(globalState.b), globalState.c, globalState.d);
    }

    /**
     * The callback gets true only when the first stage reports success and the follow-up
     * startService also returns true; a false first stage skips the second attempt.
     */
    @Override // ServiceStarter.Callback
    public void onResult(boolean started) {
        ServiceStarter starter = (ServiceStarter) this.d_4;
        Intent intent = (Intent) this.e;
        ServiceStarter.Callback callback = (ServiceStarter.Callback) this.f;
        Logger logger = ServiceStarter.log;
        logger.log("==> doStartBackgroundService, doStartForegroundService callback: " + started);
        if (started) {
            callback.onResult(ServiceStarter.startService(starter.context, intent));
        } else {
            callback.onResult(false);
        }
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        switch (this.c_4) {
            case 0:
                DefaultAnalyticsCollector.R((AnalyticsListener.EventTime) this.d_4, (LoadEventInfo) this.e, (MediaLoadData) this.f, (AnalyticsListener) listener);
                return;
            default:
                com.applovin.exoplayer2.a.a_2.l((com.applovin.exoplayer2.a.b.a_2) this.d_4, (com.applovin.exoplayer2.v_2) this.e, (com.applovin.exoplayer2.c.h_2) this.f, (com.applovin.exoplayer2.a.b) listener);
                return;
        }
    }

    @Override // com.applovin.impl.sdk.utils.b.a_2
    public void onActivityCreated(Activity activity) {
        // The activity is cast to the keywords activity, so any other activity type passed here
        // throws.
        com.applovin.impl.mediation.debugger.ui.a.c_2.b((com.applovin.impl.mediation.debugger.b.a.a_2) this.d_4, (com.applovin.impl.mediation.debugger.ui.d.a_2) this.e, (com.applovin.impl.sdk.o_2) this.f, (MaxDebuggerWaterfallKeywordsActivity) activity);
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public void onPaidEvent(AdValue adValue) {
        MaxAppOpenAdProvider.AdmobAppOpenAdLoader loader = (MaxAppOpenAdProvider.AdmobAppOpenAdLoader) this.d_4;
        AppOpenAd appOpenAd = (AppOpenAd) this.e;
        String label = (String) this.f;
        // The ad unit id and response info come from the stored ad, the label from f, and the last
        // argument is always null.
        AdmobRevenueLogger.logPaidEvent(loader.context, AdType.AppOpen, appOpenAd.getAdUnitId(), appOpenAd.getResponseInfo(), adValue, label, null);
    }
}
