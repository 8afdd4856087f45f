/*
 * Handles push topic subscriptions and reports the push token as analytics events.
 * requestSubscribe and requestUnsubscribe act at once when started is true; otherwise they queue
 * the topic in the pending sets. An unsubscribe first adds the topic to the list kept by
 * UnsubscribeTopicStore and only then asks Firebase. updateTokenIfNeeded decides whether to call
 * sendTokenToServer, which records the token, time, license and version code that the next
 * decision compares against.
 */
package app.subscription;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.analytics.k0_2;
import androidx.work.BackoffPolicy;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import analytics.AnalyticsManager;

import utils.SystemProperties;

import com.google.firebase.messaging.FirebaseMessaging;
import com.welvelix.common.push.work.PushUpdateUserInfoPeriodicWorker;

import logging.Logger2;
import common.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import license.ProLicenseChecker;

import tasks.UnsubscribeTopicContinuation;

import text.StringFormatter;

public final class PushManager {
    /**
     * Also used by TopicResultListener to log subscription results.
     */
    public static final Logger2 log = new Logger2("PushManager");
    /**
     * Volatile, so the double-checked locking in getInstance sees a fully built object.
     */
    public static volatile PushManager instance;
    /**
     * May be null; every reader then treats the user as not pro, and otherwise casts it to
     * ProLicenseChecker.
     */
    public static LicenseProvider licenseChecker;
    public static PushUpdateListener updateListener;
    @androidx.annotation.NonNull
    public final Context context;
    /**
     * Decides whether topic requests run now or wait in the pending sets.
     */
    public volatile boolean started = false;
    /**
     * Being a set, a topic requested twice before start is stored once; the set is not
     * synchronized.
     */
    public final HashSet pendingSubscribe = new HashSet();
    public final HashSet pendingUnsubscribe = new HashSet();

    public PushManager(@NonNull Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static void subscribeToTopic(String str) {
        String message = android.support.v4.media.c_2.i("Start subscribe topic: ", str);
        log.info(message);
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // TopicResultListener logs the outcome under this topic name.
        messaging.k.onSuccessTask(new androidx.constraintlayout.core.state.a_2(str)).addOnCompleteListener(new TopicResultListener(str));
    }

    /**
     * Only the context from the first successful call is used; later arguments are ignored.
     */
    public static PushManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager(context);
                }
            }
        }
        return instance;
    }

    public final void unsubscribeFromTopic(String str) {
        String message = android.support.v4.media.c_2.i("Start unsubscribeToTopic: ", str);
        log.info(message);
        Context context = this.context;
        ArrayList topicsToUnsubscribe = UnsubscribeTopicStore.getTopicsToUnsubscribe(context);
        // Adding only when absent keeps the list free of duplicates: with [a] stored,
        // unsubscribing a again saves [a].
        if (!topicsToUnsubscribe.contains(str)) {
            topicsToUnsubscribe.add(str);
        }
        // The list is saved before the Firebase request is made.
        UnsubscribeTopicStore.saveTopicsToUnsubscribe(context, topicsToUnsubscribe);
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        messaging.k.onSuccessTask(new UnsubscribeTopicContinuation(str)).addOnCompleteListener(new k0_2(14, this, str));
    }

    public final void refreshLicenseSubscribeStatus(boolean isPro) {
        log.info("==> refreshLicenseSubscribeStatus, isPro:" + isPro);
        String TOPIC_LICENSE_FREE = "license_free";
        String TOPIC_LICENSE_PRO = "license_pro";
        // The user is moved between the two license topics: pro leaves license_free and joins
        // license_pro, free does the reverse.
        if (isPro) {
            requestUnsubscribe(TOPIC_LICENSE_FREE);
            requestSubscribe(TOPIC_LICENSE_PRO);
            return;
        }
        requestUnsubscribe(TOPIC_LICENSE_PRO);
        requestSubscribe(TOPIC_LICENSE_FREE);
    }

    /**
     * Turns the automatic start of push messaging (and its token) on or off.
     */
    public final void setEnabled(boolean enabled) {
        log.info("==> setEnabled: " + enabled);
        FirebaseMessaging.getInstance().g.c = enabled;
    }

    public final void requestSubscribe(String str) {
        if (started) {
            subscribeToTopic(str);
        } else {
            pendingSubscribe.add(str);
        }
    }

    public final void requestUnsubscribe(String str) {
        if (started) {
            unsubscribeFromTopic(str);
        } else {
            pendingUnsubscribe.add(str);
        }
    }

    public final void sendTokenToServer(String str, String str2) {
        // A null or empty token sends nothing and leaves the stored values unchanged.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        HashMap hashMap = new HashMap();
        int length = str.length();
        // The token is sent in chunks of 90 characters
        int chunkCount = (length % 90 == 0 ? 0 : 1) + (length / 90);
        for (int i = 0; i < chunkCount; i++) {
            hashMap.put(StringFormatter.concat("data_", i), str.substring(i * 90, Math.min((i + 1) * 90, length)));
        }
        LicenseProvider license = licenseChecker;
        // A missing license provider counts as free.
        boolean isPro = license != null && ((ProLicenseChecker) license).isPro();
        hashMap.put("is_pro", isPro ? "true" : "false");
        AnalyticsManager.getInstance().sendEvent(str2, hashMap);
        // These stored values are what updateTokenIfNeeded compares later; the version code is
        // saved only when the package lookup succeeds.
        PreferenceStore store = UnsubscribeTopicStore.prefs;
        Context context = this.context;
        store.setString(context, "firebase_token", str);
        store.setLong(System.currentTimeMillis(), context, "send_update_token_timestamp");
        store.setString(context, "dc_license", isPro ? "license_pro" : "license_free");
        SystemProperties.VersionInfo versionInfo = SystemProperties.getPackageVersion(context, context.getPackageName());
        if (versionInfo != null) {
            store.setInt(context, versionInfo.versionCode, "dc_version");
        }
    }

    public final void updateTokenIfNeeded(@NonNull String str) {
        PreferenceStore store = UnsubscribeTopicStore.prefs;
        Context context = this.context;
        // The first call ever sends a "new" event; later calls send an "update" only when one of
        // the checks below finds a change.
        if (!store.getBoolean(context, "send_token_state_for_new_user", false)) {
            sendTokenToServer(str, "th_push_token_new");
            store.setBoolean(context, "send_token_state_for_new_user", true);
        } else {
            LicenseProvider license = licenseChecker;
            // A change of license is reported at once; if nothing is stored yet, the empty default
            // matches neither license string and so counts as a change.
            boolean needsUpdate = !((license != null && ((ProLicenseChecker) license).isPro()) ? "license_pro" : "license_free").equals(store.getString(context, "dc_license", ""));
            if (!needsUpdate) {
                long lastSendTime = store.getLong(0L, context, "send_update_token_timestamp");
                // Token and version are rechecked only a full day after the last send: sent at
                // time T, a call at T + 23h does nothing, and one at T + 24h checks.
                if (System.currentTimeMillis() - lastSendTime >= TimeUnit.DAYS.toMillis(1L)) {
                    String stringValue = store.getString(context, "firebase_token", "");
                    // An empty stored token is not counted as a change, so the check falls through
                    // to the version code.
                    if (!TextUtils.isEmpty(stringValue) && !str.equals(stringValue)) {
                        needsUpdate = true;
                    } else {
                        SystemProperties.VersionInfo versionInfo = SystemProperties.getPackageVersion(context, context.getPackageName());
                        int versionCode = versionInfo != null ? versionInfo.versionCode : 0;
                        int savedVersion = store.getInt(context, 0, "dc_version");
                        // A failed version lookup yields 0, which never triggers an update.
                        if (versionCode > 0 && savedVersion != versionCode) {
                            needsUpdate = true;
                        }
                    }
                }
            }
            if (needsUpdate) {
                sendTokenToServer(str, "th_push_token_update");
            }
        }
    }

    public final void startUpdateUserInfoPeriodicWork() {
        log.info("==> startUpdateUserInfoPeriodicWork");
        // Runs every 8 hours, first after 10 seconds, and retries with exponential backoff
        // starting at 10 seconds.
        PeriodicWorkRequest build = new PeriodicWorkRequest.Builder(PushUpdateUserInfoPeriodicWorker.class, 8L, TimeUnit.HOURS).addTag("push_work_tag_update_user_info").setInitialDelay(10L, TimeUnit.SECONDS).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS).build();
        Context context = this.context;
        // Cancelling by tag first means the KEEP policy does not keep an older request with
        // earlier settings.
        WorkManager.getInstance(context).cancelAllWorkByTag("push_work_tag_update_user_info");
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("push_work_unique_name_update_user_info", ExistingPeriodicWorkPolicy.KEEP, build);
    }
}
