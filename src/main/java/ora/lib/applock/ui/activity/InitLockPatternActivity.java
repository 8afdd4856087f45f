/*
 * Gets the app set from SessionStore in onCreate. When the pattern is confirmed, SaveAppLockTask
 * runs on TaskExecutor; its background step saves the pattern string, locks the apps' package
 * names and writes "inited". Its main-thread step runs only while a callback is attached.
 * onDestroy detaches the callback and cancels the task, so a finished task cannot touch a
 * destroyed activity. navigateToPinSetup instead passes the same set to InitLockPinActivity under
 * that screen's SessionStore key.
 */
package ora.lib.applock.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import d.ContentHost;

import common.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import applock.AppLockManager;
import business.PinHelper;

import session.SessionStore;

import appinfo.AppLockAppInfo;

import h9.BaseTask;

/**
 * First-run pattern setup. It picks up the chosen apps from SessionStore, saves the pattern, locks
 * the apps, marks the lock as inited, then opens the security question screen.
 */
public class InitLockPatternActivity extends ChooseLockPatternActivity implements
        ContentHost {
    public static final int DEFAULT_FLAG = 0;

    public Set<AppLockAppInfo> selectedApps;
    public SaveAppLockTask saveTask;
    public final PatternTaskCallback saveTaskCallback = new PatternTaskCallback();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null if nothing was stored under the key; the save task then skips locking apps.
        selectedApps = (Set) SessionStore.getInstance().get("init_applock_pattern://selected_apps");
    }

    @Override
    public final void onDestroy() {
        // The callback is cleared before cancelling so that onPostExecute, if it still runs, does
        // nothing.
        if (saveTask != null) {
            saveTask.callback = null;
            saveTask.cancel(true);
            saveTask = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPatternConfirmed(String patternMd5) {
        // A new task is made on every confirmation, replacing the saveTask reference.
        saveTask = new SaveAppLockTask(this, patternMd5, selectedApps);
        saveTask.callback = saveTaskCallback;
        TaskExecutor.execute(saveTask, new Void[0]);
    }

    @Override
    public final void navigateToPinSetup() {
        Set<AppLockAppInfo> selectedApps = InitLockPatternActivity.this.selectedApps;
        int i = InitLockPinActivity.DEFAULT_VALUE;
        Intent intent = new Intent(this, InitLockPinActivity.class);
        // The value comes first and the key second in SessionStore.put.
        SessionStore.getInstance().put(selectedApps,
                "init_applock_pin://selected_apps");
        startActivity(intent);
        // Zero resources turn off the transition animation for this switch.
        overridePendingTransition(0, 0);
        finish();
    }

    public final class PatternTaskCallback implements SaveAppLockTask.Callback2 {
        /**
         * onPostExecute casts the callback to this class and uses this activity to launch the next
         * screen and finish.
         */
        final Activity activity = InitLockPatternActivity.this;
    }

    public static final class SaveAppLockTask extends BaseTask {
        public Callback2 callback;
        @SuppressLint("StaticFieldLeak")
        public final Context appContext;
        public final String appLockName;
        public final Set<AppLockAppInfo> selectedApps;

        public SaveAppLockTask(ChooseLockPatternActivity activity, String appLockName, Set selectedApps) {
            super();
            // Only the application context is kept, so the background step never holds the
            // activity.
            appContext = activity.getApplicationContext();
            this.appLockName = appLockName;
            this.selectedApps = selectedApps;
        }

        @Override
        public final Object doInBackground(Object[] params) {
            PinHelper.savePassword(appContext, appLockName);

            if (selectedApps  != null) {
                int selectedApplicationCount = selectedApps.size();
                // Sized to the set. Each entry contributes its packageName, and all are locked in
                // one call.
                List<String> pkgNameList = new ArrayList<>(selectedApplicationCount);
                for (AppLockAppInfo appLockAppInfo : selectedApps) {
                    pkgNameList.add(appLockAppInfo.packageName);
                }
                AppLockManager.getInstance(appContext).lockApps(pkgNameList);
            }

            SharedPreferences sharedPreferences = appContext.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putBoolean("inited", true);
                // apply() writes in the background, so the "inited" flag is committed without
                // blocking this thread.
                editor.apply();
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object pass) {
            // Enables the app lock, starts locking, then opens SecurityQuestionActivity marked as
            // initial setup and closes this screen; nothing runs if the callback was cleared.
            if (callback != null) {
                final Activity activity = ((PatternTaskCallback) callback).activity;
                AppLockManager.getInstance(activity).setAppLockEnabled(true);
                AppLockManager.getInstance(activity).startLocking();

                int requestCode = SecurityQuestionActivity.DEFAULT_VALUE;
                final Intent intent = new Intent(activity, SecurityQuestionActivity.class);
                intent.putExtra("intent_is_init_app_lock", true);
                activity.startActivity(intent);
                activity.finish();
            }
        }

        @Override
        public final void onCancelled() {
        }

        public interface Callback2 {
        }
    }
}
