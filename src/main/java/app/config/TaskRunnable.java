/*
 * Runnable that does one of two unrelated jobs, chosen by type. Type 0 runs one scheduled job: it
 * runs a guarded task on the event store, checks the network, then either dispatches the job or
 * hands it to a RetryTask, and runs the launch callback at the end. Type 1 checks a purchase's
 * signature and reports success or failure to a listener. For a purchase not yet recorded, it also
 * logs revenue estimates and starts a background thread with a value taken from the purchase. The
 * shared fields target, input, callback and attempt hold different types in each branch.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import analytics.AnalyticsManager;
import app.license.BillingHelper;
import app.license.ProVersionChecker;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.common.util.CollectionUtils;
import jobs.Job;
import jobs.PersistedJob;
import persistence.EventStore;
import tasks.BillingProductInfo;
import security.SignatureVerifier;
import sync.TaskException;
import common.TaskExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run: 0 handles a scheduled job, and any other value handles a
     * purchase.
     */
    public final int type;
    public final Object target;
    public final Object input;
    public final Object callback;
    public final int attempt;

    /**
     * attempt is the number of the current try; both the offline path and a TaskException
     * reschedule with attempt + 1.
     */
    public TaskRunnable(ArgsDispatchRunnable scheduler, Job job, int attempt, Runnable launchTask) {
        this.type = 0;
        this.target = scheduler;
        this.input = job;
        this.attempt = attempt;
        this.callback = launchTask;
    }

    /**
     * In this branch, attempt carries the code passed to onPurchaseFailed when the signature check
     * fails.
     */
    public TaskRunnable(BillingHelper billingHelper, Purchase purchase, BillingHelper.PurchaseListener listener, int estIdx) {
        this.type = 1;
        this.target = billingHelper;
        this.input = purchase;
        this.callback = listener;
        this.attempt = estIdx;
    }

    @Override
    public final void run() {
        int i;
        i = this.type;
        final int attemptNumber = this.attempt;
        Object callback = this.callback;
        Object input = this.input;
        Object target = this.target;
        switch (i) {
            case 0:
                ArgsDispatchRunnable scheduler = (ArgsDispatchRunnable) target;
                // The Job given to the constructor must be a PersistedJob for this cast to
                // succeed.
                PersistedJob job = (PersistedJob) input;
                Runnable launchTask = (Runnable) callback;
                TaskExecutor taskExecutor = scheduler.taskExecutor;
                try {
                    EventStore eventStore = scheduler.eventStore;
                    // Fails with NullPointerException before any guarded work if the scheduler has
                    // no event store.
                    Objects.requireNonNull(eventStore);
                    taskExecutor.runGuarded(new androidx.media3.exoplayer.offline.g_2(eventStore, 3));
                    NetworkInfo activeNetwork = ((ConnectivityManager) scheduler.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    // The network counts as available only when there is an active network that
                    // reports itself connected; missing network info counts as offline.
                    boolean isNetworkAvailable = activeNetwork != null && activeNetwork.isConnected();

                    // When offline, the job is not dispatched now but rescheduled through
                    // RetryTask as the next attempt, so attempt 1 becomes 2.
                    if (!isNetworkAvailable) {
                        taskExecutor.runGuarded(new RetryTask(scheduler, job, attemptNumber));
                    } else {
                        scheduler.dispatch(job, attemptNumber);
                    }
                } catch (TaskException e) {
                    scheduler.workerConfig.schedule(job, attemptNumber + 1);
                } finally {
                    launchTask.run();
                }
                break;
            default:
                BillingHelper billingHelper = (BillingHelper) target;
                Purchase purchase = (Purchase) input;
                BillingHelper.PurchaseListener listener = (BillingHelper.PurchaseListener) callback;
                billingHelper.getClass();

                // A null purchase is reported as a failure with the fixed code 6 rather than the
                // stored attempt value.
                if (purchase != null) {
                    String originalJson = purchase.a;
                    String signature = purchase.b;

                    boolean validSignature = false;
                    String publicKey = (String) billingHelper.store.publicKey;

                    // An empty or null public key throws a RuntimeException instead of reporting a
                    // failure to the listener.
                    if (TextUtils.isEmpty(publicKey)) {
                        throw new RuntimeException("Your app's public key is invalid");
                    } else {
                        // An IOException during verification is only logged; validSignature stays
                        // false, so the purchase is treated as bad.
                        try {
                            validSignature = SignatureVerifier.verify(publicKey, originalJson, signature);
                        } catch (IOException e) {
                            Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
                        }

                        if (!validSignature) {
                            String errorMsg = "Got a purchase: " + purchase + "; but signature is bad. Skipping...";
                            BillingHelper.LOG.error(errorMsg, null);
                            listener.onPurchaseFailed(attemptNumber);
                        } else {
                            // Success is reported before the tracking steps, so the listener is
                            // notified even if a later step throws.
                            listener.onPurchased(purchase);
                            String paymentKey = purchase.a();
                            Context ctx = billingHelper.appContext;

                            SharedPreferences prefs = ctx.getSharedPreferences("purchase_track_history_config", 0);
                            // The preference stored under the purchase's key holds the time it was
                            // tracked; 0 or missing means untracked, which keeps the estimate
                            // events from being logged twice for one purchase.
                            long lastTime = prefs == null ? 0 : prefs.getLong(paymentKey, 0);

                            if (lastTime <= 0) {
                                ArrayList<String> skus = purchase.c();
                                // Estimates use only the first SKU and need a matching price entry
                                // in extras; without one, no event is logged and no time is
                                // stored.
                                if (!CollectionUtils.isEmpty(skus) && !billingHelper.extras.isEmpty()) {
                                    String primarySku = skus.get(0);
                                    BillingProductInfo.PriceInfo info = (BillingProductInfo.PriceInfo) billingHelper.extras.get(primarySku);

                                    if (info != null) {
                                        BillingProductInfo.PriceInfo2 priceInfo = info.price;
                                        double price = priceInfo.amount;
                                        SkuDetails skuDetails = info.skuDetails;
                                        String freeTrialPeriod = skuDetails.b.optString("freeTrialPeriod");
                                        // A non-empty freeTrialPeriod in the SKU details marks a
                                        // trial, and the period is added to the event parameters
                                        // only in that case.
                                        boolean hasTrial = !TextUtils.isEmpty(freeTrialPeriod);

                                        if (hasTrial && ProVersionChecker.isEnabled()) {
                                            ProVersionChecker.INSTANCE.getClass();
                                        }

                                        String currency = priceInfo.currencyCode;
                                        String skuType = skuDetails.a();

                                        // Parameters are currency, price, type "iap", SKU type,
                                        // the trial flag and the product id.
                                        HashMap params = android.support.v4.media.c_2.m("currency", currency);
                                        params.put("value", price);
                                        params.put("type", "iap");
                                        params.put("iap_type", skuType);
                                        params.put("is_free_trial", hasTrial);
                                        params.put("product_id", primarySku);

                                        if (hasTrial) {
                                            params.put("free_trial_period", freeTrialPeriod);
                                        }

                                        // The same parameter map is sent under two event names.
                                        AnalyticsManager.getInstance().logEvent("iap_purchase_estimate", params);
                                        AnalyticsManager.getInstance().logEvent("th_revenue_estimate", params);

                                        // Storing the current time marks this purchase as tracked,
                                        // so a later run skips the estimate events.
                                        long now = System.currentTimeMillis();
                                        SharedPreferences writePrefs = ctx.getSharedPreferences("purchase_track_history_config", 0);
                                        SharedPreferences.Editor editor = writePrefs == null ? null : writePrefs.edit();

                                        if (editor != null) {
                                            editor.putLong(paymentKey, now);
                                            editor.apply();
                                        }
                                    }
                                }

                                // This thread is started for every untracked purchase with a valid
                                // signature, even when no price entry was found.
                                String tokenPayload = purchase.b();
                                androidx.constraintlayout.core.state.b proxyDispatcher = new androidx.constraintlayout.core.state.b(20);
                                int valid = 9;
                                Thread t = new Thread(new androidx.media3.common.util.c_2(billingHelper, tokenPayload, proxyDispatcher, valid));
                                t.start();
                            }
                        }
                    }
                } else {
                    listener.onPurchaseFailed(6);
                }
                break;
        }
    }
}
