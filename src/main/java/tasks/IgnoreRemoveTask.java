package tasks;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import app.antivirus.db.AntivirusDatabase;

import model.ListItem;

/**
 * Removes one app from the antivirus ignore list, so the scans check it again.
 */
public final class IgnoreRemoveTask extends AsyncTask<Void, Void, Boolean> {
    public final Context context;
    public final ListItem item;
    public Listener listener;

    public interface Listener {
        void onRemoved(ListItem item, boolean success);
    }

    public IgnoreRemoveTask(Context context, ListItem item) {
        this.context = context.getApplicationContext();
        this.item = item;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        SQLiteDatabase db = AntivirusDatabase.getInstance(context).getWritableDatabase();
        return db.delete("antivirus_ignore_app", "package_name = ?", new String[]{item.packageName}) > 0;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (listener != null) {
            listener.onRemoved(item, success != null && success);
        }
    }
}
