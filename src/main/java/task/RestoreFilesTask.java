package task;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import contract.FileRecycleBinView;

import ora.lib.whatsappcleaner.model.RecycledFile;

import phone.master.clean.battery.antivirus.ora.R;

import recyclebin.RecycleBinManager;

/**
 * Moves recycled files back to where they came from, with progress on the recycle-bin screen.
 */
public final class RestoreFilesTask extends AsyncTask<Void, Integer, Integer> {
    public final Context context;
    public final List<RecycledFile> files;
    public final RecycleBinManager recycleBinManager;
    public Callback listener;

    /**
     * Set while the screen that started the restore is still there.
     */
    public interface Callback {
    }

    public RestoreFilesTask(Context context, HashSet files) {
        this.context = context;
        this.files = new ArrayList<>((HashSet<RecycledFile>) files);
        this.recycleBinManager = new RecycleBinManager(context);
    }

    private FileRecycleBinView view() {
        return listener != null && context instanceof FileRecycleBinView ? (FileRecycleBinView) context : null;
    }

    @Override
    protected final void onPreExecute() {
        FileRecycleBinView view = view();
        if (view != null) {
            view.showProgress(context.getString(R.string.restoring), files.size());
        }
    }

    @Override
    protected final Integer doInBackground(Void... voids) {
        int deleted = 0;
        for (int i = 0; i < files.size() && !isCancelled(); i++) {
            if (recycleBinManager.restoreFile(files.get(i))) {
                deleted++;
            }
            publishProgress(i + 1);
        }
        return deleted;
    }

    @Override
    protected final void onProgressUpdate(Integer... values) {
        FileRecycleBinView view = view();
        if (view != null) {
            view.updateProgress(values[0]);
        }
    }

    @Override
    protected final void onPostExecute(Integer deleted) {
        FileRecycleBinView view = view();
        if (view != null) {
            view.onRestoreFinished(deleted);
        }
    }
}
