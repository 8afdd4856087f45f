/*
 * Serves two callbacks from one pair of fields. As an init callback it treats the object as the
 * ads manager and the long as a start timestamp. As a listener event it forwards both to
 * DefaultAnalyticsCollector.y.
 */
package androidx.media3.exoplayer.analytics;

import android.os.SystemClock;

import androidx.media3.common.util.ListenerSet;

import ads.ActivityHolder;

import com.velvotra.core.AdsFacade;
import com.velvotra.core.AdsManager;

public final class b0_2 implements ListenerSet.Event, AdsFacade.InitCallback {
    public final Object d_4;
    public final long c;

    public b0_2(Object collector, long startTime) {
        d_4 = collector;
        c = startTime;
    }

    @Override
    public final void reportInitialized() {
        AdsManager collector = (AdsManager) this.d_4;
        // The start value must come from elapsedRealtime too; for example, start 10000 and now
        // 10350 logs "used 350ms".
        long initializeTime = SystemClock.elapsedRealtime() - c;
        String sb = "AdMediation initialized, used " +
                initializeTime +
                "ms";
        AdsManager.LOG.i(sb);
        // The flag is set before loadAds runs, and ads are loaded here only when an activity is
        // current.
        collector.initialized = true;
        if (ActivityHolder.getInstance().currentActivity != null) {
            collector.loadAds();
        }
    }

    @Override
    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.y((AnalyticsListener.EventTime) d_4, c, (AnalyticsListener) obj);
    }
}
