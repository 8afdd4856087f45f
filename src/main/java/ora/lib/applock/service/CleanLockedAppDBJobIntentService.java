package ora.lib.applock.service;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import org.greenrobot.eventbus.EventBus;

import lockdata.LockedAppDao;
import logging.Logger2;
import model.RemoveApplockEvent;
import ora.lib.applock.config.ConfigChangeController;

/**
 * Deletes the locked-app rows of apps that are no longer installed.
 */
public class CleanLockedAppDBJobIntentService extends JobIntentService {
    public static final Logger2 LOG = new Logger2("CleanLockedAppDBJobIntentService");

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        LockedAppDao dao = new LockedAppDao(getApplicationContext());
        PackageManager pm = getPackageManager();
        int removed = 0;
        for (String packageName : dao.getLockedPackages()) {
            try {
                pm.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                removed += dao.unlock(packageName);
                EventBus.getDefault().post(new RemoveApplockEvent(packageName));
            }
        }
        LOG.info("Removed locked apps that are no longer installed: " + removed);
        if (removed > 0) {
            ConfigChangeController.notifyConfigChanged(14, getApplicationContext());
        }
    }
}
