package task;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import contract.FileRecycleBinView;

import ora.lib.whatsappcleaner.model.RecycledFile;

import recyclebin.RecycleBinManager;

/**
 * Applies one recycle-bin action to each of the given files, with progress on the recycle-bin screen.
 */
public abstract class RecycledFilesTask extends AsyncTask<Void, Integer, Integer> {
    public final Context context;
    public final List<RecycledFile> files;
    public final RecycleBinManager recycleBinManager;
    /** Set while the screen that started the task is still there. */
    public Object listener;

    protected RecycledFilesTask(Context context, HashSet files) {
        this.context = context;
        this.files = new ArrayList<>((HashSet<RecycledFile>) files);
        this.recycleBinManager = new RecycleBinManager(context);
    }

    /** The progress title. */
    protected abstract String progressText();

    /** True when the action succeeded for the file. */
    protected abstract boolean apply(RecycledFile file);

    protected abstract void onFinished(FileRecycleBinView view, int done);

    private FileRecycleBinView view() {
        return listener != null && context instanceof FileRecycleBinView ? (FileRecycleBinView) context : null;
    }

    @Override
    protected final void onPreExecute() {
        FileRecycleBinView view = view();
        if (view != null) {
            view.showProgress(progressText(), files.size());
        }
    }

    @Override
    protected final Integer doInBackground(Void... voids) {
        int done = 0;
        for (int i = 0; i < files.size() && !isCancelled(); i++) {
            if (apply(files.get(i))) {
                done++;
            }
            publishProgress(i + 1);
        }
        return done;
    }

    @Override
    protected final void onProgressUpdate(Integer... values) {
        FileRecycleBinView view = view();
        if (view != null) {
            view.updateProgress(values[0]);
        }
    }

    @Override
    protected final void onPostExecute(Integer done) {
        FileRecycleBinView view = view();
        if (view != null) {
            onFinished(view, done);
        }
    }
}
