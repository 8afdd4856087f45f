/*
 * Ends the initial PIN setup and saves the lock configuration. The apps chosen on an earlier
 * screen come in through SessionStore. Once the PIN is confirmed, a background task saves the PIN,
 * the locked package names and an "inited" flag. When it finishes, if the activity is still
 * attached, the lock is enabled and the security question screen opens in initial-setup mode.
 * Switching to pattern setup passes the same app set on through SessionStore, and onDestroy
 * detaches and cancels any running save.
 */
package ora.lib.applock.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.safedk.android.utils.Logger;

import common.TaskExecutor;

import asynctask.BaseAsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import applock.AppLockManager;
import business.PinHelper;

import session.SessionStore;

import appinfo.AppLockAppInfo;

public class InitLockPinActivity extends ChooseLockPinActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * May be null if nothing was stored under the key, in which case the task saves no locked
     * apps.
     */
    public Set<AppLockAppInfo> selectedApps;
    /**
     * The save in flight, kept so onDestroy can detach and cancel it.
     */
    public InitLockPinActivity.SaveAppLockTask saveTask;
    public final SaveLockPinListener saveTaskCallback = new SaveLockPinListener();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionStore sessionStore = SessionStore.getInstance();
        // Unchecked cast of whatever the previous screen stored under this key.
        selectedApps = (Set) sessionStore.get("init_applock_pin://selected_apps");
    }

    @Override
    public final void onDestroy() {
        // The callback is cleared before cancelling because onTaskFinished only acts on a non-null
        // callback, so a destroyed activity is never started from or finished.
        SaveAppLockTask task = saveTask;
        if (task != null) {
            task.callback = null;
            task.cancel(true);
            saveTask = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPinConfirmed(String string) {
        // The task keeps only the application context, together with the PIN and the app set.
        SaveAppLockTask saveAppLockTask = new SaveAppLockTask(this, string,
                selectedApps);
        saveTask = saveAppLockTask;
        saveAppLockTask.callback = saveTaskCallback;
        TaskExecutor.execute(saveAppLockTask, new Void[0]);
    }

    @Override
    public final void goToPatternSetup() {
        Set<AppLockAppInfo> set;
        final int n = InitLockPatternActivity.DEFAULT_FLAG;
        Intent intent = new Intent(this, InitLockPatternActivity.class);
        SessionStore sessionStore;
        (sessionStore = SessionStore.getInstance()).put(set = selectedApps, "init_applock_pattern://selected_apps");
        startActivityLogged(this, intent);
        // Passing 0 for both animations switches off the transition between the two setup screens.
        this.overridePendingTransition(0, 0);
        // Finishing takes the PIN screen off the back stack.
        this.finish();
    }

    // Logs the call before starting the activity; a null intent is ignored
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    // Gives the save task access to this activity once the lock has been set up
    public final class SaveLockPinListener implements SaveAppLockTask.Callback2 {
        /**
         * onTaskFinished casts the callback to this class to reach the activity, so any callback
         * set on the task must be a SaveLockPinListener.
         */
        public final Activity activity = InitLockPinActivity.this;
    }

    /**
     * Writes the setup to storage off the main thread, then finishes the flow through the callback
     * on completion.
     */
    public static final class SaveAppLockTask extends
            BaseAsyncTask<Void, Void, Void> {
        public Callback2 callback;
        @SuppressLint("StaticFieldLeak")
        public final Context appContext;
        public final String pin;
        public final Set<AppLockAppInfo> selectedApps;

        public SaveAppLockTask(Context context, String string,
                               Set<AppLockAppInfo> set) {
            // Only the application context is kept, so the task outlives the activity without
            // holding it.
            appContext = context.getApplicationContext();
            pin = string;
            selectedApps = set;
        }

        @Override
        public final void onTaskFinished(final Void void1) {
            // A null callback means the activity was destroyed, so the saved result needs no
            // further UI steps.
            if (callback != null) {
                final Activity activity = (((SaveLockPinListener) callback).activity);
                // The enabled flag is set on the manager before save persists it.
                AppLockManager.getInstance(activity).setLockEnabled(true);
                AppLockManager.getInstance(activity).save();
                int value = SecurityQuestionActivity.DEFAULT_VALUE;
                final Intent intent = new Intent((Context) activity, SecurityQuestionActivity.class);
                // Tells SecurityQuestionActivity it is part of initial setup, which makes its Skip
                // option visible.
                intent.putExtra("intent_is_init_app_lock", true);
                startActivityLogged(activity, intent);
                activity.finish();
            }
        }

        @Override
        public final void onTaskStart() {
            if (callback != null) {
                callback.getClass();
            }
        }

        @Override
        public final Void runInBackground(final Void... array) {
            final Context appContext = this.appContext;
            PinHelper.savePin(appContext, pin);
            final Set<AppLockAppInfo> selectedApps = this.selectedApps;
            if (selectedApps != null) {
                // Example: two selected apps give a list of their two package names, in the set's
                // iteration order.
                final ArrayList list = new ArrayList<String>(selectedApps.size());
                final Iterator<AppLockAppInfo> iterator = selectedApps.iterator();
                while (iterator.hasNext()) {
                    list.add(iterator.next().packageName);
                }
                AppLockManager.getInstance(appContext).saveLockedApps(list);
            }
            // Sets "inited" in the "app_lock" preferences; apply writes to disk asynchronously.
            final SharedPreferences sharedPreferences = appContext.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            final SharedPreferences.Editor edit;
            if (sharedPreferences == null) {
                edit = null;
            } else {
                edit = sharedPreferences.edit();
            }
            if (edit != null) {
                edit.putBoolean("inited", true);
                edit.apply();
            }
            return null;
        }

        // Logs the call before starting the activity; a null intent is ignored
        public static void startActivityLogged(Activity activity, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            activity.startActivity(intent);
        }

        /**
         * Marker interface with no methods; the task reads its listener through a cast instead.
         */
        public interface Callback2 {
        }
    }
}
