package tasks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import antivirus.IgnoredAppsManager;

import app.model.IgnoredApp;

import model.ListItem;

/**
 * Loads the antivirus ignore list with each app's label.
 */
public final class IgnoreListLoadTask extends AsyncTask<Void, Void, List<ListItem>> {
    public final Context context;
    public LoadListener listener;

    public interface LoadListener {
        void onLoadStart();

        void onLoaded(List<ListItem> items);
    }

    public IgnoreListLoadTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onLoadStart();
        }
    }

    @Override
    protected List<ListItem> doInBackground(Void... voids) {
        PackageManager packageManager = context.getPackageManager();
        List<ListItem> items = new ArrayList<>();
        for (Object object : IgnoredAppsManager.getInstance(context).getIgnoredApps()) {
            IgnoredApp ignoredApp = (IgnoredApp) object;
            String label = ignoredApp.packageName;
            try {
                label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(ignoredApp.packageName, 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                // A removed app is listed under its package name.
            }
            items.add(new ListItem(ignoredApp.packageName, label));
        }
        return items;
    }

    @Override
    protected void onPostExecute(List<ListItem> items) {
        if (listener != null) {
            listener.onLoaded(items);
        }
    }
}
