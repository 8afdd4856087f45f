/*
 * Looks up the device advertising id and the Firebase app instance id for the billing code,
 * blocking the calling worker thread while it waits. getAdvertisingId is static and returns an
 * empty string when the lookup fails. getInstance lazily creates one shared object with
 * double-checked locking. fetchFirebaseUserId caches the Firebase id in userId, so a lookup runs
 * only while no id has been stored. AdIdCallback is the shape that callers such as BillingHelper
 * and PaySubsGaidCallback implement to receive both ids.
 */
package app.license;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import logging.Logger2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AdIdHelper
{
    public static final Logger2 LOG = new Logger2("GoogleIdUtility");
    /**
     * Holds the Firebase app instance id once a lookup succeeds; until then it stays null.
     */
    public String userId;


    /**
     * volatile lets the unlocked first check in getInstance see a fully built object that another
     * thread published.
     */
    public static volatile AdIdHelper instance = null;

    public interface AdIdCallback
    {
        /**
         * userId may be null when the Firebase lookup did not finish or failed.
         */
        @MainThread void onFetchGaidSuccess(@NonNull String gaid, String userId);

        @MainThread void onFetchGaidFailure(String userId);
    }

    @NonNull public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @WorkerThread
    public static String getAdvertisingId(@NonNull Context context)
    {
        com.google.android.gms.ads.identifier.AdvertisingIdClient.Info idInfo =
            null;
        try {
            // Any exception from the Play services lookup is logged, and idInfo stays null.
            idInfo = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            Logger2 logger = LOG;
            logger.error(null, e);
        }
        // An empty result signals failure, and BillingHelper.buildAccountId then falls back to the
        // device id.
        return idInfo != null ? idInfo.getId() : "";
    }

    @NonNull
    public static AdIdHelper getInstance()
    {
        // The second check inside the lock stops two threads that both saw null from each creating
        // an object.
        if (instance == null) {
            synchronized (AdIdHelper.class) {
                if (instance == null) {
                    instance = new AdIdHelper();
                }
            }
        }
        return instance;
    }


    // Waits at most two seconds for the Firebase app instance id.
    @WorkerThread
    public final String fetchFirebaseUserId(@NonNull Context context)
    {
        Logger2 logger = LOG;
        // A stored id skips the lookup; a failed lookup leaves null, so the next call queries
        // again.
        if (userId == null) {
            try {
                CountDownLatch latch = new CountDownLatch(1);
                logger.debug("===> begin query firebase userid ");
                FirebaseAnalytics.getInstance(context).getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>()
                {
                    @Override
                    public final void onComplete(@NonNull Task<String> task1) {
                        // Only a successful task writes userId, and the latch is released either
                        // way so the waiting thread can go on.
                        if (task1.isSuccessful()) {
                            userId = task1.getResult();
                        }
                        Logger2 logger = AdIdHelper.LOG;
                        logger.debug("firebase userid: " + userId);
                        latch.countDown();
                    }
                });
                // The await result is ignored: after the timeout, whatever userId holds is
                // returned, possibly null, and the listener may still set it later.
                latch.await(2L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // On interruption the error is logged and the current userId, possibly null, is
                // returned.
                logger.error(null, e);
            }
        }
        return userId;

    }



}
