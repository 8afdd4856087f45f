package ads.analytics;

import android.app.Application;

import adevent.AdImpressionInfo;
import logging.Logger2;

/**
 * One of the impression reporters the registry creates. The code gives no destination for its reports, so it
 * records each paid impression in the log.
 */
public final class AdReporterThree implements AdReporterRegistry.AdImpressionListener {
    public static final Logger2 LOG = Logger2.create(AdReporterThree.class);

    @Override
    public final synchronized void onAdImpression(Application application, AdImpressionInfo info) {
        if (info.value <= 0) {
            return;
        }
        LOG.debug("Ad impression: " + info);
    }
}
