package locksettings;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import applock.AppLockManager;
import model.RemoveApplockEvent;

/**
 * Takes an app out of app lock and tells the lists showing it (RemoveApplockEvent).
 */
public final class AppLockListHelper {

    private AppLockListHelper() {
    }

    public static boolean removeLockedApp(Context context, String packageName) {
        if (AppLockManager.getInstance(context).lockController.unlockApp(packageName)) {
            EventBus.getDefault().post(new RemoveApplockEvent(packageName));
            return true;
        }
        return false;
    }
}
