/*
 * Runs one-time app setup. On creation it keeps the application context, makes sure a persistent
 * per-user random number exists, starts Stetho when the feature flag allows, and installs the
 * update callback. On first install it records the install time. Its remote-config callbacks are
 * final no-ops.
 */
package app.ads.init;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.stetho.Stetho;
import com.welvelix.common.appupdate.UpdateController;

import java.util.Random;

import app.util.AppUtils;

public final class AppSetupInitializer extends AppLifecycleAdapter {
    public Context appContext;
    public final UpdateController.Callback updateListener = new update.AppUpdateSetup.Callback(this) {
    };

    @Override
    public final void onAppCreate(Application application) {
        SharedPreferences.Editor editor;
        this.appContext = application.getApplicationContext();
        // -1 marks a missing value, and nextInt(100) yields 0 to 99, so once stored the number is
        // never redrawn. For example, a stored 37 stays 37 on every later launch.
        int randomNumber = -1;
        SharedPreferences sharedPreferences2 = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (sharedPreferences2 != null) {
            randomNumber = sharedPreferences2.getInt("user_random_number", -1);
        }
        if (randomNumber < 0) {
            int nextInt = new Random().nextInt(100);
            SharedPreferences sharedPreferences3 = application.getSharedPreferences("main", Context.MODE_PRIVATE);
            if (sharedPreferences3 == null) {
                editor = null;
            } else {
                editor = sharedPreferences3.edit();
            }
            if (editor != null) {
                editor.putInt("user_random_number", nextInt);
                editor.apply();
            }
        }
        if (AppUtils.isFeatureEnabled()) {
            Stetho.initializeWithDefaults(application);
        }
        // The controller holds a single callback field, so this assignment replaces any earlier
        // callback.
        UpdateController.getInstance().callback = this.updateListener;
    }

    @Override
    public final void onFirstInstall(Application application, int versionCode) {
        SharedPreferences.Editor editor;
        // Uses wall-clock milliseconds rather than elapsed time, so the stored install time stays
        // meaningful across reboots.
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences2 = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (sharedPreferences2 == null) {
            editor = null;
        } else {
            editor = sharedPreferences2.edit();
        }
        if (editor != null) {
            editor.putLong("install_time", currentTimeMillis);
            editor.apply();
        }
    }

    @Override
    public final void onRemoteConfigReady(Application application) {
    }

    @Override
    public final void onRemoteConfigRefreshed() {
    }
}
