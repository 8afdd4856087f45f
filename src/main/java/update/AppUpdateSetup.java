package update;

import android.content.Context;

import com.welvelix.common.appupdate.UpdateController;

import app.ads.init.AppSetupInitializer;

/**
 * The app's side of the update check: AppSetupInitializer installs a {@link Callback} on
 * {@link UpdateController}, through which the update check and its screens reach the application
 * context.
 */
public final class AppUpdateSetup {
    private AppUpdateSetup() {
    }

    public static class Callback implements UpdateController.Callback {
        public final AppSetupInitializer setup;

        public Callback(AppSetupInitializer setup) {
            this.setup = setup;
        }

        @Override
        public Context getContext() {
            return setup.appContext;
        }
    }
}
