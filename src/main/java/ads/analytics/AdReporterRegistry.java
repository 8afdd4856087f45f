/*
 * Holds the fixed list of impression listeners, built eagerly in the constructor, and declares the
 * callback they implement.
 */
package ads.analytics;

import android.app.Application;

import java.util.ArrayList;

import adevent.AdImpressionInfo;

import logging.Logger2;

public final class AdReporterRegistry {

    public static final Logger2 LOG = Logger2.create(AdReporterRegistry.class);

    public static volatile AdReporterRegistry instance = null;
    public final ArrayList<AdImpressionListener> reporters;

    /**
     * Eight reporters are created here, and the list keeps this insertion order; adding or
     * reordering a reporter means editing this constructor.
     */
    public AdReporterRegistry() {
        reporters = new ArrayList<>();
        reporters.add(new AdReporterOne());
        reporters.add(new AdReporterTwo());
        reporters.add(new AdReporterThree());
        reporters.add(new AdReporterFour());
        reporters.add(new AdImpressionReporter());
        reporters.add(new TaichiRevenueReporter());
        reporters.add(new AdReporterFive());
        reporters.add(new AdReporterSix());
    }


    /**
     * Receives the application and the impression details; the implementations shown return early
     * for impressions without a positive value.
     */
    public interface AdImpressionListener {

        void onAdImpression(Application application, AdImpressionInfo info);
    }
}
