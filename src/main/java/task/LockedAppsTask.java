package task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import java.util.HashSet;

import appinfo.AppLockAppInfo;
import lockcore.AppLockController;
import ora.lib.applock.config.ConfigChangeController;

/**
 * Adds the given apps to the locked apps; the result is how many were added.
 */
public class LockedAppsTask extends AsyncTask<Void, Void, Integer> {
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final HashSet items;
    public Listener listener;

    public LockedAppsTask(Context context, HashSet items) {
        this.context = context.getApplicationContext();
        this.items = items == null ? new HashSet() : new HashSet(items);
    }

    @Override
    public Integer doInBackground(Void... voids) {
        AppLockController controller = new AppLockController(context);
        int count = 0;
        for (Object item : items) {
            String packageName = item instanceof AppLockAppInfo ? ((AppLockAppInfo) item).packageName : String.valueOf(item);
            if (controller.lockApp(packageName)) {
                count++;
            }
        }
        if (count > 0) {
            ConfigChangeController.notifyConfigChanged(14, context);
        }
        return count;
    }

    @Override
    public void onPostExecute(Integer count) {
        if (listener != null) {
            listener.onAppsLocked(count);
        }
    }

    public interface Listener {
        void onAppsLocked(int count);
    }
}
