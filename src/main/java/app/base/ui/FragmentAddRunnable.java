/*
 * Posted by BaseInterstitialActivity.showAdFragment when a delay is given. It creates the native
 * ad fragment and adds it to the container just as the immediate path does. The new fragment is
 * written into the activity's adFragment field, which onBackPressed and onDestroy later read.
 */
package app.base.ui;

import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import logging.ErrorReporter;

import nativead.NativeAdFragment;

import app.model2.NamePair;

public final class FragmentAddRunnable implements Runnable {
    public final BaseInterstitialActivity activity;
    public final int type;
    public final NamePair adConfig;
    public final com.google.ads.mediation.applovin.b adLoader;
    public final ImageView iconView;
    public final int containerId;

    public FragmentAddRunnable(BaseInterstitialActivity activity, int type, NamePair adConfig, com.google.ads.mediation.applovin.b adLoader, ImageView iconView, int containerId) {
        this.activity = activity;
        this.type = type;
        this.adConfig = adConfig;
        this.adLoader = adLoader;
        this.iconView = iconView;
        this.containerId = containerId;
    }

    @Override
    public void run() {
        BaseInterstitialActivity activity = this.activity;
        // Skips the add on a finishing activity, covering the time between finish and onDestroy
        // removing pending callbacks.
        if (!activity.isFinishing()) {
            activity.adFragment = NativeAdFragment.newInstance(type, adConfig, adLoader, iconView);

            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            try {
                // A failed add is logged and reported, and adFragment keeps the new instance.
                fragmentTransaction.add(containerId, activity.adFragment).commitAllowingStateLoss();
            } catch (Exception e) {
                BaseInterstitialActivity.LOG.error(null, e);
                ErrorReporter.getInstance().report(e);
            }
        }
    }
}
