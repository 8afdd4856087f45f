package task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

import app.data.DisguiseAppItem;
import applock.AppLockManager;

/**
 * Loads the locked apps with their disguise flag for the disguise lock screen.
 */
public class LockCheckTask extends AsyncTask<Void, Void, List<DisguiseAppItem>> {
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public Listener listener;

    public LockCheckTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public List<DisguiseAppItem> doInBackground(Void... voids) {
        return AppLockManager.getInstance(context).loadApps();
    }

    @Override
    public void onPostExecute(List<DisguiseAppItem> items) {
        if (listener != null) {
            listener.onItemsLoaded(items);
        }
    }

    public interface Listener {
        void onItemsLoaded(List<DisguiseAppItem> items);
    }
}
